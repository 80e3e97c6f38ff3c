/*
 * Turns the list screen's filters into query values for one page of offers: lists become
 * comma-separated text, unset filters become null so the query leaves them out, and the page size
 * is fixed.
 */
package no.dravanor.loyaltyapp.components.offers.api.interactors;

import android.text.TextUtils;

import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import no.dravanor.loyaltyapp.components.identity.flow.OperationHost;
import no.dravanor.loyaltyapp.components.networking2.response.ListResponse;
import no.dravanor.loyaltyapp.components.offers.api.OffersApi;
import no.dravanor.loyaltyapp.components.offers.api.rro.OfferRRO;

import shared.app.core.common.data.request.BaseRequest;

/**
 * Loads one page of the offers list with the chosen filters.
 */
public final class OffersListInteractor extends BaseRequest<ListResponse<OfferRRO>> {

    public static final int PAGE_SIZE = 10;

    private final OffersApi api;

    public OffersListInteractor(OffersApi api, OperationHost operationHost) {
        super(operationHost);
        this.api = api;
    }

    /**
     * Pages count from 1. Empty filter lists and a zero collection id filter nothing.
     */
    public Single<ListResponse<OfferRRO>> getOffers(int page, List<String> tags, List<String> shops, int collectionId, boolean likedOnly) {
        // Example: page 2, tags [a, b], no shops, collection 0 and likedOnly false send page=2,
        // per_page=10 and tags=a,b only; likedOnly false sends no liked parameter at all, never
        // liked=false.
        return api.getOffers(page, PAGE_SIZE, joined(tags), joined(shops), collectionId == 0 ? null : collectionId, likedOnly ? Boolean.TRUE : null)
                .compose(commonTransformer())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static String joined(List<String> values) {
        // A null or empty list gives null, so the parameter is dropped rather than sent empty.
        return values == null || values.isEmpty() ? null : TextUtils.join(",", values);
    }
}
