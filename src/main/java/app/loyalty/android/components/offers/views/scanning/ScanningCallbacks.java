package app.loyalty.android.components.offers.views.scanning;

import app.dialog.nfc.DismissListener;

/**
 * What the scan panel tells its screen: a code typed in, the camera started, and (as the dismiss
 * listener of the result pop-up) the pop-up closed.
 */
public interface ScanningCallbacks extends DismissListener {

    /**
     * The code arrives trimmed and never empty; the panel drops blank input.
     */
    void onCodeEntered(String code);

    void onScanningStarted();
}
