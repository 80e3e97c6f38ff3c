package no.dravanor.loyaltyapp.components.offers.tools.extensions;

import android.content.Context;

import no.dravanor.loyaltyapp.components.offers.R;

/**
 * Usage texts for the activation dialog.
 */
public final class UsageTexts {

    private UsageTexts() {
    }

    /**
     * How often the offer can be used; a count below 1 means no limit.
     */
    public static CharSequence maxUsesText(int maxUses, Context context) {
        // For example, 1 gives the once text, 3 gives the format text with 3, and 0 or -1 give the
        // unlimited text.
        if (maxUses == 1) {
            return context.getString(R.string.offers_max_uses_once);
        } else if (maxUses > 1) {
            // String.format here uses the device's default locale.
            return String.format(context.getString(R.string.offers_max_uses_format), maxUses);
        }
        return context.getString(R.string.offers_max_uses_unlimited);
    }
}
