/*
 * Re-exports the offers module's carbon layout resource id as a constant.
 */
package app.loyalty.android.components.offers;

import no.dravanor.loyaltyapp.components.offers.R;

/**
 * Layouts of the offers screens.
 */
public final class LayoutIds {
    public static final int carbon_layout = R.layout.offers_carbon_layout;

    private LayoutIds() {
    }
}
