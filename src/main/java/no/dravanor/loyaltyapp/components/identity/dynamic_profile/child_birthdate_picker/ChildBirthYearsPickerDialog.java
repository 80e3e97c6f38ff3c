/*
 * Shows a dialog fragment with a year picker. The title and the years already chosen travel in the
 * fragment's arguments, so they survive the fragment being re-created. onCreateDialog lists the
 * chosen years, preselects the last one, and on OK hands the picked year and KEY to the callback
 * given through setCallback. The callback is a plain field, so a re-created dialog has none until
 * setCallback is called again.
 */
package no.dravanor.loyaltyapp.components.identity.dynamic_profile.child_birthdate_picker;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.components.identity.StringRes;
import no.dravanor.loyaltyapp.components.identity.pickers.CallbackSettable;
import no.dravanor.loyaltyapp.components.identity.pickers.ChildBirthYearPicker;
import no.dravanor.loyaltyapp.components.identity.pickers.PickerCallback;

/**
 * Picks one child's birth year on a year wheel (2000 to next year). The years already chosen are
 * listed above the wheel; picking one of them again takes it out of the list.
 */
public class ChildBirthYearsPickerDialog extends DialogFragment implements CallbackSettable<Integer> {
    /**
     * Passed with every selected value so that a receiver shared by several pickers can tell that
     * this one answered.
     */
    public static final String KEY = "child_birth_years";
    private static final String TITLE = "no.dravanor.loyaltyapp.identity.child_birth_years.TITLE";
    private static final String YEARS = "no.dravanor.loyaltyapp.identity.child_birth_years.YEARS";

    private PickerCallback<Integer> callback;

    /**
     * years may be null or empty. The dialog then lists nothing and starts the wheel at the
     * picker's current year.
     */
    public static ChildBirthYearsPickerDialog newInstance(String title, int[] years) {
        ChildBirthYearsPickerDialog dialog = new ChildBirthYearsPickerDialog();
        Bundle arguments = new Bundle();
        arguments.putString(TITLE, title);
        arguments.putIntArray(YEARS, years);
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public void setCallback(PickerCallback<Integer> callback) {
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.identity_dialog_child_birth_years, null);
        final ChildBirthYearPicker picker = view.findViewById(R.id.identity_child_birth_year_picker);
        int[] years = getArguments().getIntArray(YEARS);
        StringBuilder chosen = new StringBuilder();
        // Joins the years with ", ": {2015, 2018} gives "2015, 2018", and a null array leaves the
        // text empty.
        for (int i = 0; years != null && i < years.length; i++) {
            chosen.append(i == 0 ? "" : ", ").append(years[i]);
        }
        ((TextView) view.findViewById(R.id.identity_child_birth_years_chosen)).setText(chosen);
        // Preselects the last listed year only when it lies between the picker's min and max. For
        // {2015, 2018} the wheel starts at 2018; for an empty or out-of-range list it starts at
        // currentYear.
        if (years != null && years.length > 0 && years[years.length - 1] >= picker.getMinValue()
                && years[years.length - 1] <= picker.getMaxValue()) {
            picker.setValue(years[years.length - 1]);
        } else {
            picker.setValue(picker.currentYear);
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(getArguments().getString(TITLE))
                .setView(view)
                .setPositiveButton(StringRes.ok, (dialog, which) -> {
                    // With no callback set, OK only closes the dialog and the picked year is
                    // dropped.
                    if (callback != null) {
                        callback.onValueSelected(picker.getValue(), KEY);
                    }
                })
                .setNegativeButton(StringRes.cancel, null)
                .create();
    }
}
