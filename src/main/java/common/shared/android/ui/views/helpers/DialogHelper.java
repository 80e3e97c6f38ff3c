package common.shared.android.ui.views.helpers;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.widget.Button;

/**
 * Gives a shown platform dialog's buttons the theme's accent colour (the platform dialogs keep
 * their own colours otherwise).
 */
public final class DialogHelper {
    private DialogHelper() {
    }

    /** Call once the dialog is shown: its buttons exist only then. */
    public static void styleButtons(AlertDialog dialog) {
        TypedValue value = new TypedValue();
        // Without a colorAccent in the theme, the buttons keep the platform colours.
        if (!dialog.getContext().getTheme().resolveAttribute(androidx.appcompat.R.attr.colorAccent, value, true)) {
            return;
        }
        // Only the buttons the dialog has are styled. getButton returns null for the others.
        for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE,
                DialogInterface.BUTTON_NEUTRAL}) {
            Button button = dialog.getButton(which);
            if (button != null) {
                // The resolveRefs flag is true, so references are followed and data holds the
                // colour value.
                button.setTextColor(value.data);
            }
        }
    }
}
