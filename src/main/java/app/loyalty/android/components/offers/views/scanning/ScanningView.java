package app.loyalty.android.components.offers.views.scanning;

import app.dialog.nfc.ScanResultListener;

/**
 * The screen that hosts the scan panel: it checks a scanned code (activating the offer with it)
 * and hides the panel.
 */
public interface ScanningView {

    /**
     * The listener hears whether the code activated the offer.
     */
    void startScanning(String code, ScanResultListener listener);

    /**
     * Hides the scan panel; the panel itself never calls this.
     */
    void hideSlideUp();
}
