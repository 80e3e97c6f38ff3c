/*
 * Shows platform toasts from a string resource or from ready text, with the duration the caller
 * gives.
 */
package core.lib.android.common.ui.helpers;

import android.content.Context;
import android.widget.Toast;

public final class Toasts {
    private Toasts() {
    }

    /**
     * textRes must be a string resource id.
     */
    public static void show(Context context, int textRes, int duration) {
        Toast.makeText(context, textRes, duration).show();
    }

    public static void showText(Context context, CharSequence text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
