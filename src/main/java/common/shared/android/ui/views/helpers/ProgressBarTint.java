package common.shared.android.ui.views.helpers;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.widget.ProgressBar;

/**
 * Tints a progress bar with the theme's accent colour, so loading indicators match the screen
 * whatever the platform's default.
 */
public final class ProgressBarTint {
    private ProgressBarTint() {
    }

    public static void apply(ProgressBar progressBar, Context context) {
        // A layout without a progress bar can pass null; nothing happens then.
        if (progressBar == null) {
            return;
        }
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorAccent, value, true)) {
            ColorStateList tint = ColorStateList.valueOf(value.data);
            // Both tints are set, so the colour holds whether the bar is indeterminate or shows
            // progress.
            progressBar.setIndeterminateTintList(tint);
            progressBar.setProgressTintList(tint);
        }
    }
}
