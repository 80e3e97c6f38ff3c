/*
 * Fetches the offer filters, passes them through the base request's common transformer and
 * delivers them on the Android main thread for the screen to use.
 */
package no.dravanor.loyaltyapp.components.offers.api.interactors;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import no.dravanor.loyaltyapp.components.identity.flow.OperationHost;
import no.dravanor.loyaltyapp.components.offers.api.OffersApi;
import no.dravanor.loyaltyapp.components.offers.api.rro.OfferFiltersRRO;

import shared.app.core.common.data.request.BaseRequest;

/**
 * Loads the tags and shops the offers list can be filtered by.
 */
public final class OfferFiltersInteractor extends BaseRequest<OfferFiltersRRO> {

    private final OffersApi api;

    public OfferFiltersInteractor(OffersApi api, OperationHost operationHost) {
        super(operationHost);
        this.api = api;
    }

    public Single<OfferFiltersRRO> getFilters() {
        // Nothing is cached here; each subscription makes a new request.
        return api.getFilters().compose(commonTransformer()).observeOn(AndroidSchedulers.mainThread());
    }
}
