/*
 * Callback that PopUpDialog invokes from onDismiss whenever the dialog closes.
 */
package app.dialog.nfc;

public interface DismissListener {
    void onDismissed();
}
