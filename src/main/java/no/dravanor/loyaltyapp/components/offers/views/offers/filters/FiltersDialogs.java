/*
 * Builds an alert dialog with one checkbox group for each FilterType. Each group is filled from
 * the host activity's FiltersManager, with a box for every available value and the currently
 * selected values pre-checked. The boxes are kept by type so the buttons can read them back. Apply
 * writes each type's checked labels into the manager, and clear sets every type to null. Both
 * buttons then call the host's onFiltersChanged.
 */
package no.dravanor.loyaltyapp.components.offers.views.offers.filters;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import no.dravanor.loyaltyapp.components.offers.R;

/**
 * Lets the member choose the tags and shops the offers list is filtered by. The host activity
 * holds the filters and reloads the list when they change.
 */
public final class FiltersDialogs extends DialogFragment {

    /**
     * Lets callers write FiltersDialogs.Companion.newInstance().
     */
    public static final Companion Companion = new Companion();

    /**
     * Implemented by the activity that shows this dialog.
     */
    public interface Host {
        FiltersManager getFiltersManager();

        void onFiltersChanged();
    }

    /**
     * Filled by addChoices during onCreateDialog for both types. The button handlers read it back,
     * so it must be complete before either button can fire.
     */
    private final Map<FilterType, List<CheckBox>> checkBoxes = new EnumMap<>(FilterType.class);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Throws ClassCastException if the activity does not implement Host.
        final Host host = (Host) requireActivity();
        final FiltersManager manager = host.getFiltersManager();
        View content = LayoutInflater.from(requireContext()).inflate(R.layout.offers_filters_dialog, null);
        addChoices(content.findViewById(R.id.offers_filters_tags), FilterType.TAGS, manager);
        addChoices(content.findViewById(R.id.offers_filters_shops), FilterType.SHOPS, manager);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.offers_filters_title)
                .setView(content)
                .setPositiveButton(R.string.offers_filters_apply, (dialog, which) -> {
                    for (FilterType type : FilterType.values()) {
                        // An empty checked list is passed through as is.
                        // FiltersManager.setSelectedValues treats empty like null and removes the
                        // type, so unchecking everything clears that filter.
                        manager.setSelectedValues(type, checkedValues(type));
                    }
                    host.onFiltersChanged();
                })
                .setNegativeButton(R.string.offers_filters_clear, (dialog, which) -> {
                    for (FilterType type : FilterType.values()) {
                        // Null removes the type's selection, so hasSelection is false afterwards.
                        manager.setSelectedValues(type, null);
                    }
                    host.onFiltersChanged();
                })
                .create();
    }

    private void addChoices(LinearLayout group, FilterType type, FiltersManager manager) {
        List<String> selected = manager.getSelectedValues(type);
        List<CheckBox> boxes = new ArrayList<>();
        for (String value : manager.getAvailableValues(type)) {
            CheckBox box = new CheckBox(requireContext());
            box.setText(value);
            // A value counts as chosen only if it appears in the manager's selection. Null means
            // nothing of this type is chosen, so every box starts unchecked.
            box.setChecked(selected != null && selected.contains(value));
            group.addView(box);
            boxes.add(box);
        }
        // With no available values, a placeholder label is shown instead of boxes. The type still
        // maps to an empty list, so applying later clears it.
        if (boxes.isEmpty()) {
            TextView none = new TextView(requireContext());
            none.setText(R.string.offers_filters_none);
            group.addView(none);
        }
        checkBoxes.put(type, boxes);
    }

    private List<String> checkedValues(FilterType type) {
        List<String> values = new ArrayList<>();
        // Each box's label is its value. Reading the text back yields exactly the strings from
        // getAvailableValues.
        for (CheckBox box : checkBoxes.get(type)) {
            if (box.isChecked()) {
                values.add(box.getText().toString());
            }
        }
        return values;
    }

    public static final class Companion {
        private Companion() {
        }

        public FiltersDialogs newInstance() {
            return new FiltersDialogs();
        }
    }
}
