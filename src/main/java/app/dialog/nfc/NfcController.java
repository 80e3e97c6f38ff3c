/*
 * Contract for NFC lifecycle hooks and for starting or cancelling a tag request.
 */
package app.dialog.nfc;

public interface NfcController {
    void onResume();
    void onPause();
    void requestTag(String dialogMessage, ScanResultListener callback);
    void cancelRequest(String dialogMessage);
}
