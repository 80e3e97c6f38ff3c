/*
 * Inflates category chips from a shared layout and gives each one its text and a checked-change
 * listener.
 */
package no.dravanor.loyaltyapp.components.shops.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import no.dravanor.loyaltyapp.components.shops.ShopsLayouts;

public class ChipFactory {

    private LayoutInflater inflater;

    public ChipFactory(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public Chip createChip(ViewGroup parent, String category,
                           CompoundButton.OnCheckedChangeListener listener) {
        // With attachToRoot false, the chip gets the parent's layout params, but the caller must
        // add it to the parent itself.
        Chip chip = (Chip) inflater.inflate(ShopsLayouts.chip, parent, false);
        chip.setText(category);
        chip.setOnCheckedChangeListener(listener);
        return chip;
    }
}
