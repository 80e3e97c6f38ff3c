package no.dravanor.loyaltyapp.components.offers.views.offers;

import java.util.List;

import no.dravanor.loyaltyapp.components.offers.api.rro.OfferRRO;

/**
 * The offers list screen as its presenter drives it.
 */
public interface OffersListView {

    void showLoading();

    /**
     * append: the offers are the next page of the ones shown.
     */
    void showOffers(List<OfferRRO> offers, boolean append);

    void showEmpty();

    /**
     * Shown only when the first page fails; a failed later page keeps the offers already shown and
     * lets the next scroll retry.
     */
    void showError();

    /**
     * More pages may follow; the next scroll to the end asks for them.
     */
    void enableLoadMore();

    void setLikedFilter(boolean likedOnly);

    void setGridSize(int columns);

    /**
     * position: the offer's place in the list (its image is the shared element), or -1.
     */
    void openOffer(int offerId, int position);
}
