/*
 * Two calls on one offer, fetching it by id and activating it with an optional code, each passed
 * through the base request's common transformer and observed on the Android main thread.
 */
package no.dravanor.loyaltyapp.components.offers.api.interactors;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import no.dravanor.loyaltyapp.components.identity.flow.OperationHost;
import no.dravanor.loyaltyapp.components.offers.api.OffersApi;
import no.dravanor.loyaltyapp.components.offers.api.rro.OfferRRO;

import shared.app.core.common.data.request.BaseRequest;

/**
 * Loads one offer and activates it.
 */
public final class OfferInteractor extends BaseRequest<OfferRRO> {

    private final OffersApi api;

    public OfferInteractor(OffersApi api, OperationHost operationHost) {
        super(operationHost);
        this.api = api;
    }

    public Single<OfferRRO> getOffer(int offerId) {
        return api.getOffer(offerId).compose(commonTransformer()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The server checks the code; a wrong one fails with an HTTP error.
     */
    public Single<OfferRRO> activateOffer(int offerId, String code) {
        Map<String, Object> body = new HashMap<>();
        // The key is always put in the map, holding null when no code is given.
        body.put("code", code);
        return api.activateOffer(offerId, body).compose(commonTransformer()).observeOn(AndroidSchedulers.mainThread());
    }
}
