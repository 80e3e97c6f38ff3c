/*
 * Stand-in for BottomSheetCallback of Michael Bel's BottomSheet library (org.michaelbel.bottomsheet),
 * which no registry serves: told when the sheet has been shown and when it is dismissed.
 */
package org.michaelbel.bottomsheet;

public interface BottomSheetCallback {

    void onShown();

    void onDismissed();
}
