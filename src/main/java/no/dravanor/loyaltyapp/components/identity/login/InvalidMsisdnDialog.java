package no.dravanor.loyaltyapp.components.identity.login;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import no.dravanor.loyaltyapp.components.identity.R;

/**
 * Tells that the entered phone number is no number of a supported country.
 */
public class InvalidMsisdnDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built in onCreateDialog, so the dialog is re-created with the fragment after recreation.
        // The button only dismisses it.
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.login_invalid_msisdn)
                .setPositiveButton(R.string.auth_dialog_done, null)
                .create();
    }
}
