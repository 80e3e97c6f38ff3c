/*
 * Re-exports string resource ids of the offers module's R class under the same names, so code in
 * this package can use them without importing that R class. The values are int resource ids, not
 * texts; a screen turns them into text through its resources.
 */
package app.loyalty.android.components.offers;

import no.dravanor.loyaltyapp.components.offers.R;

/**
 * Texts of the offer details screen.
 */
public final class StringIds {
    public static final int offers_carbon_title = R.string.offers_carbon_title;
    public static final int offers_activation_unlimited = R.string.offers_activation_unlimited;
    public static final int offers_activation_unlimited_once = R.string.offers_activation_unlimited_once;
    public static final int offers_activation_dialog_title = R.string.offers_activation_dialog_title;
    public static final int offers_web_activation_message = R.string.offers_web_activation_message;
    public static final int offers_success = R.string.offers_success;
    public static final int offers_error = R.string.offers_error;
    public static final int offers_info = R.string.offers_info;
    public static final int offers_share_text = R.string.offers_share_text;
    public static final int offers_share_title = R.string.offers_share_title;

    private StringIds() {
    }
}
