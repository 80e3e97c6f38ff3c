/*
 * An immutable holder for five presenter dependencies. The constructor stores each argument in a
 * final field, and each getter hands that field back unchanged. Nothing is copied, checked for
 * null or defaulted, so whatever the caller passes is exactly what the presenter receives.
 */
package no.dravanor.loyaltyapp.components.offers.views.offers;

import no.dravanor.loyaltyapp.components.offers.api.interactors.OfferFiltersInteractor;
import no.dravanor.loyaltyapp.components.offers.api.interactors.OfferInteractor;
import no.dravanor.loyaltyapp.components.offers.api.interactors.OffersListInteractor;
import no.dravanor.loyaltyapp.components.offers.tools.display.OfferDisplayMapper;

/**
 * The rest of what OffersPresenter needs: the loading interactors, the display mapper and the id
 * of the offer the screen was opened for (0 for the list).
 */
public final class OffersPresenterDeps {

    private final OffersListInteractor listInteractor;
    private final OfferInteractor offerInteractor;
    private final OfferFiltersInteractor filtersInteractor;
    private final OfferDisplayMapper displayMapper;
    /**
     * The class puts no range on this value. Any int, negative ones included, is kept and returned
     * as given, so deciding what a given id means is left to the reader of getOfferId.
     */
    private final int offerId;

    /**
     * There is no validation here, so a null interactor or mapper only fails later, when the
     * presenter first uses it.
     */
    public OffersPresenterDeps(OffersListInteractor listInteractor, OfferInteractor offerInteractor, OfferFiltersInteractor filtersInteractor, OfferDisplayMapper displayMapper, int offerId) {
        this.listInteractor = listInteractor;
        this.offerInteractor = offerInteractor;
        this.filtersInteractor = filtersInteractor;
        this.displayMapper = displayMapper;
        this.offerId = offerId;
    }

    public OffersListInteractor getListInteractor() {
        return listInteractor;
    }

    public OfferInteractor getOfferInteractor() {
        return offerInteractor;
    }

    public OfferFiltersInteractor getFiltersInteractor() {
        return filtersInteractor;
    }

    public OfferDisplayMapper getDisplayMapper() {
        return displayMapper;
    }

    public int getOfferId() {
        return offerId;
    }
}
