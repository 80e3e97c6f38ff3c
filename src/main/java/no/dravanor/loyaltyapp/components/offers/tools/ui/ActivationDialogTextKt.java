/*
 * Builds the activation dialog text by filling the two placeholders of a localized Phrase pattern
 * with the seconds count and its unit word, both in bold.
 */
package no.dravanor.loyaltyapp.components.offers.tools.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import com.squareup.phrase.Phrase;

import no.dravanor.loyaltyapp.components.offers.R;

public final class ActivationDialogTextKt {

    public static final CharSequence getActivationDialogText(int seconds, Context context) {
        String dialogPattern = context.getString(R.string.offers_activation_dialog);

        SpannableString secondsValue = new SpannableString(String.valueOf(seconds));
        SpannableString secondsText =
                new SpannableString(context.getString(R.string.offers_activation_dialog_seconds));
        // Each span covers its whole string with flags 0. Phrase keeps spans on substituted
        // values, so only the inserted parts of the pattern are bold.
        secondsValue.setSpan(new StyleSpan(Typeface.BOLD), 0, secondsValue.length(), 0);
        secondsText.setSpan(new StyleSpan(Typeface.BOLD), 0, secondsText.length(), 0);

        return Phrase
                .from(dialogPattern)
                .put("seconds_value_do_not_translate", secondsValue)
                .put("seconds_text_do_not_translate", secondsText)
                .format();
    }
}
