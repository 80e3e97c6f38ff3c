package app.dialog.nfc;

/**
 * Result callback passed to NfcController.requestTag for one tag request.
 */
public interface ScanResultListener {
    void onSuccess();
    void onFailure();
}
