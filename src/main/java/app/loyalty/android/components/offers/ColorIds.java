/*
 * Re-exports two colour resource ids of the offers module's R class under shorter names.
 */
package app.loyalty.android.components.offers;

import no.dravanor.loyaltyapp.components.offers.R;

/**
 * Colours of the offer details screen.
 */
public final class ColorIds {
    public static final int activate_enabled = R.color.offers_activate_enabled;
    public static final int activate_disabled = R.color.offers_activate_disabled;

    private ColorIds() {
    }
}
