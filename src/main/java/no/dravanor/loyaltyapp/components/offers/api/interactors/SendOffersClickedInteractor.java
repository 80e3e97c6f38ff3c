/*
 * Wraps the click events in an events body, posts them, passes the answer through the base
 * request's common transformer and delivers the raw response body on the Android main thread.
 */
package no.dravanor.loyaltyapp.components.offers.api.interactors;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import no.dravanor.loyaltyapp.components.identity.flow.OperationHost;
import no.dravanor.loyaltyapp.components.offers.api.OffersApi;
import no.dravanor.loyaltyapp.components.offers.api.rro.OfferEventRRO;

import okhttp3.ResponseBody;

import shared.app.core.common.data.request.BaseRequest;

/**
 * Sends the offer clicks collected on the device (OfferPreferences) to the server.
 */
public final class SendOffersClickedInteractor extends BaseRequest<ResponseBody> {

    private final OffersApi api;

    public SendOffersClickedInteractor(OffersApi api, OperationHost operationHost) {
        super(operationHost);
        this.api = api;
    }

    public Single<ResponseBody> sendClickedOffers(List<OfferEventRRO> events) {
        Map<String, Object> body = new HashMap<>();
        // The list goes into the body as given, so an empty list still makes a request with an
        // empty events array.
        body.put("events", events);
        return api.sendClickedOffers(body).compose(commonTransformer()).observeOn(AndroidSchedulers.mainThread());
    }
}
