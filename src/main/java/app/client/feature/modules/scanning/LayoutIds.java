package app.client.feature.modules.scanning;

import no.dravanor.loyaltyapp.components.offers.R;

/**
 * Layout of the scan result pop-up (app.dialog.nfc.PopUpDialog).
 */
public final class LayoutIds {
    /**
     * Re-exports the offers module's layout id under this package's name.
     */
    public static final int popUpDialog = R.layout.offers_pop_up_dialog;

    private LayoutIds() {
    }
}
