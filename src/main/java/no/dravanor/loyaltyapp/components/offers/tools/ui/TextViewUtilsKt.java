/*
 * Shows a TextView with the given text, or hides it when the text is null or empty, using the
 * given visibility or GONE by default.
 */
package no.dravanor.loyaltyapp.components.offers.tools.ui;

import android.view.View;
import android.widget.TextView;

public final class TextViewUtilsKt {

    public static final void setTextOrHide(
            TextView view,
            String text,
            int hiddenVisibility
    ) {
        // When hiding, only the visibility changes and the view keeps its previous text.
        if (text == null || text.length() == 0) {
            view.setVisibility(hiddenVisibility);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }

    public static void setTextOrHide(TextView view, String text) {
        setTextOrHide(view, text, View.GONE);
    }
}
