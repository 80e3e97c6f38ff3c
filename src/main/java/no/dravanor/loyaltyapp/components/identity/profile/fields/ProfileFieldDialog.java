/*
 * Shows a one-line text dialog for a single profile value. newInstance packs the property key and
 * the dialog title into the arguments, and setCallback supplies the receiver. onCreateDialog
 * builds an AlertDialog around the input field, where OK passes the trimmed text and the key to
 * the callback and Cancel only closes.
 */
package no.dravanor.loyaltyapp.components.identity.profile.fields;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import common.shared.android.ui.views.helpers.BaseDialogFragment;
import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.components.identity.StringRes;
import no.dravanor.loyaltyapp.components.identity.pickers.CallbackSettable;
import no.dravanor.loyaltyapp.components.identity.pickers.PickerCallback;

/**
 * Asks for one new value of a profile property (e.g. a licence plate) and hands it to its
 * callback under the property's key; an empty entry is not handed on.
 */
public class ProfileFieldDialog extends BaseDialogFragment implements CallbackSettable<String> {
    private static final String KEY = "no.dravanor.loyaltyapp.identity.profile.FIELD_KEY";
    private static final String TITLE = "no.dravanor.loyaltyapp.identity.profile.FIELD_TITLE";

    /**
     * Not kept in the arguments, so it must be set again after the dialog is recreated; while it
     * is null, OK closes the dialog without reporting anything.
     */
    private PickerCallback<String> callback;

    public static ProfileFieldDialog newInstance(String key, String title) {
        ProfileFieldDialog dialog = new ProfileFieldDialog();
        Bundle arguments = new Bundle();
        arguments.putString(KEY, key);
        arguments.putString(TITLE, title);
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public void setCallback(PickerCallback<String> callback) {
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.identity_dialog_profile_field, null);
        final EditText input = view.findViewById(R.id.identity_field_input);
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(getArguments().getString(TITLE))
                .setView(view)
                .setPositiveButton(StringRes.ok, (d, which) -> {
                    // Trimmed before the emptiness check, so an entry of only spaces is dropped
                    // and "  AB 123 " reaches the callback as "AB 123".
                    String value = input.getText().toString().trim();
                    if (!value.isEmpty() && callback != null) {
                        callback.onValueSelected(value, getArguments().getString(KEY));
                    }
                })
                .setNegativeButton(StringRes.cancel, null)
                .create();
        // Called after create() and before the dialog is returned, so the base class works on the
        // finished dialog.
        prepareDialog(dialog);
        return dialog;
    }
}
