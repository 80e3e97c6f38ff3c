package core.lib.android.common.ui.helpers;

import android.widget.Button;

/**
 * Shows that a button's action is under way: the button is disabled until hide.
 */
public final class ButtonLoading {
    private ButtonLoading() {
    }

    /**
     * Only the enabled state changes. Every outcome must call hide, or the button stays disabled.
     */
    public static void show(Button button) {
        button.setEnabled(false);
    }

    public static void hide(Button button) {
        button.setEnabled(true);
    }
}
