package app.client.feature.modules.scanning;

import no.dravanor.loyaltyapp.components.offers.R;

/**
 * Views of the scan result pop-up.
 */
public final class ViewIds {
    /**
     * Re-exports the offers module's view id. The class holds constants only.
     */
    public static final int closeButton = R.id.closeButton;

    private ViewIds() {
    }
}
