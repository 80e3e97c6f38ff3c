package no.dravanor.loyaltyapp.components.offers.views.offers;

import app.dialog.nfc.ScanResultListener;

import no.dravanor.loyaltyapp.components.offers.views.offerDetails.OfferDetailsView;

/**
 * What the offer details screen asks of its presenter.
 */
public interface OffersPresenterContract {

    void attachView(OfferDetailsView view);

    /**
     * Stops every pending request and flushes analytics; call it when the screen goes away.
     */
    void detachView();

    /**
     * Shows the loading state and fetches the offer whose id the deps hold.
     */
    void loadOffer();

    void onResume();

    /**
     * A code read from the shop's NFC tag.
     */
    void onCodeScanned(String code);

    /**
     * Activates the shown offer; the code is null for an offer that needs none, and the page
     * address for an offer activated through the web.
     */
    void activateWithCode(String code);

    void likeOffer(int offerId, boolean liked);

    void showInfo();

    void activateOffer();

    /**
     * Activates the shown offer with a scanned code and tells the listener how it went.
     */
    void checkCode(String code, ScanResultListener listener);
}
