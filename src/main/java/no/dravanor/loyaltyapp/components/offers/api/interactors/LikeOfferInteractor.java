/*
 * Sends the liked flag for one offer and answers the offer as the server returns it, passed
 * through the base request's common transformer and delivered on the Android main thread.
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
 * Likes or unlikes an offer for the logged-in member.
 */
public final class LikeOfferInteractor extends BaseRequest<OfferRRO> {

    private final OffersApi api;

    public LikeOfferInteractor(OffersApi api, OperationHost operationHost) {
        super(operationHost);
        this.api = api;
    }

    public Single<OfferRRO> likeOffer(int offerId, boolean liked) {
        Map<String, Object> body = new HashMap<>();
        body.put("liked", liked);
        // observeOn comes after the transformer, so subscribers get the result on the main thread.
        return api.likeOffer(offerId, body).compose(commonTransformer()).observeOn(AndroidSchedulers.mainThread());
    }
}
