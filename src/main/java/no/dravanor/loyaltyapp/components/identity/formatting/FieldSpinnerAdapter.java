package no.dravanor.loyaltyapp.components.identity.formatting;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Spinner adapter of a form field's choices, with its own item and drop-down layouts (each a
 * TextView showing the item's text).
 */
public class FieldSpinnerAdapter<T> extends ArrayAdapter<T> {
    public FieldSpinnerAdapter(Context context, List<T> items, int itemLayout, int dropdownLayout) {
        // No text view id is given, so ArrayAdapter needs the root of each layout to be a
        // TextView: itemLayout for the closed spinner, dropdownLayout for the open list.
        super(context, itemLayout, items);
        setDropDownViewResource(dropdownLayout);
    }
}
