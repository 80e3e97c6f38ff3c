/*
 * Defines what a presenter can ask an offer details screen to do. It can show and refresh an
 * offer, report like and progress states, show toasts and activation dialogs, and open or close
 * the scanning panel and tag reading. The nested helper class lets callers leave out trailing
 * optional arguments of three methods by passing a bitmask. Each helper then puts a fixed default
 * in place of every left-out argument and calls the interface method on the given view.
 */
package no.dravanor.loyaltyapp.components.offers.views.offerDetails;

import no.dravanor.loyaltyapp.components.offers.api.rro.OfferRRO;
import no.dravanor.loyaltyapp.components.offers.tools.customViews.OfferDetailsProgressView;
import no.dravanor.loyaltyapp.components.offers.tools.display.OfferDisplay;

public interface OfferDetailsView {
    /**
     * When this is called through updateOfferWithDefaults with the forceUpdateImage bit set, the
     * flag arrives as true.
     */
    void updateOffer(OfferRRO offer, boolean forceUpdateImage);

    void showOffer(OfferRRO offer, OfferDisplay displayModel, int icon);

    void shareOfferUrl(String url);

    void onOfferLoaded(OfferRRO offerRRO);

    void setState(OfferDetailsState state);

    void setLiked(boolean isLiked);

    void onLikeToggled(boolean success);

    void setProgressState(OfferDetailsProgressView.State offerDetailsProgressState);

    void showErrorMessage();

    void showInfoMessage();

    void showSuccessMessage();

    /**
     * usedTimes is an Integer so that it can be null. code, confirmMessage, title and usedTimes
     * may be left out through showDialogToActivateWithDefaults, and then arrive as null.
     */
    void showDialogToActivate(int maxUses, boolean isUnlimitedUse, String code, String confirmMessage, String title, Integer usedTimes);

    void showDialogToActivateInWebView(boolean isUnlimitedUse, String webPageUrl, String confirmMessage, String title, Integer usedTimes);

    void onExternalUrl(String url);

    void closeScreen();

    void stopScanning();

    void openScanPanel();

    /**
     * Changes visibility for slide up panel
     * @param visible if panel is visible or not
     */
    void setSlideUpVisible(boolean visible);

    void showSlideUpForOffer();

    /**
     * Static helpers that fill in default arguments from the bitmask omittedMask, where bit 1 << n
     * marks parameter n as omitted, and then call the interface method.
     */
    public final class OfferDetailsViewDefaults {
        public static void showDialogToActivateWithDefaults(OfferDetailsView offerDetailsView, int maxUses, boolean isUnlimitedUse, String code, String confirmMessage, String title, Integer usedTimes, int omittedMask, Object superCallMarker) {
            // A non-null superCallMarker means a super call with defaults, which is rejected here;
            // callers must always pass null.
            if (superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showDialogToActivate");
            }
            // Bit n stands for parameter n. maxUses (bit 0) and isUnlimitedUse (bit 1) have no
            // default, so the checks start at 4 for code. For example, mask 48 (16 + 32) nulls
            // title and usedTimes and keeps code and confirmMessage.
            if ((omittedMask & 4) != 0) {
                code = null;
            }
            if ((omittedMask & 8) != 0) {
                confirmMessage = null;
            }
            if ((omittedMask & 16) != 0) {
                title = null;
            }
            if ((omittedMask & 32) != 0) {
                usedTimes = null;
            }
            offerDetailsView.showDialogToActivate(maxUses, isUnlimitedUse, code, confirmMessage, title, usedTimes);
        }

        public static void showDialogToActivateInWebViewWithDefaults(OfferDetailsView offerDetailsView, boolean isUnlimitedUse, String webPageUrl, String confirmMessage, String title, Integer usedTimes, int omittedMask, Object superCallMarker) {
            if (superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showDialogToActivateInWebView");
            }
            // Here isUnlimitedUse is parameter 0, so webPageUrl is bit 2 and usedTimes is bit 16.
            // The same argument name has a different bit than in showDialogToActivateWithDefaults.
            if ((omittedMask & 2) != 0) {
                webPageUrl = null;
            }
            if ((omittedMask & 4) != 0) {
                confirmMessage = null;
            }
            if ((omittedMask & 8) != 0) {
                title = null;
            }
            if ((omittedMask & 16) != 0) {
                usedTimes = null;
            }
            offerDetailsView.showDialogToActivateInWebView(isUnlimitedUse, webPageUrl, confirmMessage, title, usedTimes);
        }

        public static void updateOfferWithDefaults(OfferDetailsView offerDetailsView, OfferRRO offer, boolean forceUpdateImage, int omittedMask, Object superCallMarker) {
            if (superCallMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateOffer");
            }
            // Bit 2 is forceUpdateImage. Unlike the other defaults it becomes true rather than
            // null, so mask 2 forces the image refresh whatever flag was passed.
            if ((omittedMask & 2) != 0) {
                forceUpdateImage = true;
            }
            offerDetailsView.updateOffer(offer, forceUpdateImage);
        }
    }
}
