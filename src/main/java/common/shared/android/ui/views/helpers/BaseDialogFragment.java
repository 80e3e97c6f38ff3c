package common.shared.android.ui.views.helpers;

import android.app.Dialog;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the identity's input dialogs: prepareDialog opens the keyboard with the dialog and keeps
 * a touch outside from closing it (the typed text would be lost).
 */
public class BaseDialogFragment extends DialogFragment {
    protected void prepareDialog(Dialog dialog) {
        dialog.setCanceledOnTouchOutside(false);
        // Before the dialog has a window, setting the keyboard state is skipped.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }
}
