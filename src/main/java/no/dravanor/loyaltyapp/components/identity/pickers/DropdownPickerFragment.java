/*
 * Shows an AlertDialog of options whose state lives in a boolean array, one entry per option,
 * restored from saved state or else from the arguments. newInstance packs the config and the
 * initial array into the arguments, and onCreate reads them back. The listeners edit the array and
 * then call notifySelection, which maps the array to an Option through getSelectedOption and hands
 * it to the callback set through setCallback. The dialog works in single-choice or multi-choice
 * mode, with an optional clear button, as the config decides.
 */
package no.dravanor.loyaltyapp.components.identity.pickers;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import common.shared.android.ui.views.helpers.BaseDialogFragment;
import no.dravanor.loyaltyapp.components.identity.StringRes;
import no.dravanor.loyaltyapp.components.identity.profile.options.Option;

/**
 * A configurable pickers modal.
 *
 */
public class DropdownPickerFragment extends BaseDialogFragment
        implements CallbackSettable<Option> {
    private static final String FIELD_CONFIG = "no.dravanor.loyaltyapp.dropdown_picker.FIELD_CONFIG";
    private static final String FIELD_SELECTION = "no.dravanor.loyaltyapp.dropdown_picker.FIELD_SELECTION";

    private DropdownConfig config;
    private PickerCallback<Option> callback;
    private boolean[] selection;
    /**
     * Reports after every toggle, so the field updates while the dialog is still open, not only on
     * confirm.
     */
    private DialogInterface.OnMultiChoiceClickListener multiChoiceListener = new DialogInterface.OnMultiChoiceClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which, boolean isChecked) {
            selection[which] = isChecked;
            notifySelection();
        }
    };
    /**
     * Clearing first keeps at most one entry true, so getSelectedOption returns exactly the tapped
     * option, which is then reported before the dialog closes.
     */
    private DialogInterface.OnClickListener singleChoiceListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(final DialogInterface dialog, int which) {
            clearSelection();
            selection[which] = true;
            notifySelection();
            dialog.dismiss();
        }
    };

    /**
     * Handles both the positive and neutral buttons, and any button reports the current selection.
     * Only the neutral button on a clearable config empties the array and the list's checks, so
     * the field then receives null.
     */
    private DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (config.isClearable() && which == AlertDialog.BUTTON_NEUTRAL) {
                clearSelection();
                clearListSelection(dialog);
            }
            notifySelection();
        }
    };

    private void clearListSelection(DialogInterface dialog) {
        ListView listview = ((AlertDialog) dialog).getListView();
        for (int i = 0; i < listview.getCount(); i++) {
            listview.setItemChecked(i, false);
        }
    }

    private void clearSelection() {
        for (int i = 0; i < selection.length; i++) {
            selection[i] = false;
        }
    }

    /**
     * Returns the first checked index, or -1 for none, which the single-choice list takes as no
     * item checked.
     */
    private int indexOfSelected() {
        int result = -1;
        for (int i = 0; i < selection.length; i++) {
            if (selection[i]) {
                result = i;
                break;
            }
        }
        return result;
    }

    /**
     * Creates the fragment with the given configuration and initial selection.
     *
     * @param config     The configuration for the fragment.
     * @param selection  The initially checked options.
     * @return A new dropdown picker.
     */
    public static DropdownPickerFragment newInstance(DropdownConfig config,
                                                     boolean[] selection) {
        DropdownPickerFragment fragment = new DropdownPickerFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(FIELD_CONFIG, config);
        bundle.putBooleanArray(FIELD_SELECTION, selection);
        fragment.setArguments(bundle);

        return fragment;
    }

    private void notifySelection() {
        if (callback != null) {
            // callback can be null while the field is paused, and then the selection is not
            // delivered.
            callback.onValueSelected(getSelectedOption(), config.getFieldName());
        }
    }

    private void setupClearButton(final Dialog dialog) {
        final AlertDialog alertDialog = (AlertDialog) dialog;
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialogInterface) {
                // Replacing the button's click listener after the dialog is shown bypasses the
                // default handling that dismisses on click, so clearing leaves the dialog open.
                alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        buttonListener.onClick(dialogInterface, AlertDialog.BUTTON_NEUTRAL);
                    }
                });
            }
        });
    }

    /**
     * Returns the currently selected option in this modal.
     *
     * @return The currently selected option or <code>null</code> if none is selected.
     */
    public Option getSelectedOption() {
        Option option = null;
        // The loop does not stop early, so the last true entry wins; for [true, false, true] the
        // option at index 2 is returned, while indexOfSelected would return 0.
        for (int i = 0; i < selection.length; i++) {
            if (selection[i]) {
                option = config.getOptions().get(i);
            }
        }
        return option;
    }

    @Override
    public void setCallback(PickerCallback<Option> callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        config = getArguments().getParcelable(FIELD_CONFIG);

        // newInstance always stores a config, so this only fails when the fragment was given other
        // arguments.
        if (config == null) {
            throw new IllegalStateException("Fragment config is not set!");
        }

        // Saved state wins so that toggles made before recreation survive, and the arguments only
        // supply the initial selection.
        if (savedInstanceState != null) {
            selection = savedInstanceState.getBooleanArray(FIELD_SELECTION);
        } else {
            selection = getArguments().getBooleanArray(FIELD_SELECTION);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(config.getTitle());
        final boolean singleChoiceDialog = config.isSingleChoice();
        if (singleChoiceDialog) {
            // Not cancelable, so the dialog closes through an item tap, and taps outside it do
            // nothing.
            builder.setSingleChoiceItems(config.getOptionLabels(), indexOfSelected(),
                    singleChoiceListener).setCancelable(false);
        } else {
            builder.setMultiChoiceItems(config.getOptionLabels(), selection,
                    multiChoiceListener).setCancelable(true)
                    .setPositiveButton(StringRes.dropdown_picker_positive, buttonListener);
        }
        if (config.isClearable()) {
            builder.setNeutralButton(StringRes.dropdown_picker_clear, buttonListener);
        }

        AlertDialog dialog = builder.create();
        prepareDialog(dialog);
        if (config.isClearable()) {
            setupClearButton(dialog);
        }

        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the live array, which onCreate reads back ahead of the arguments.
        outState.putBooleanArray(FIELD_SELECTION, selection);
    }
}
