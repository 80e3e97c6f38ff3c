package no.dravanor.loyaltyapp.components.offers.api;

import java.util.Map;

import io.reactivex.Single;

import no.dravanor.loyaltyapp.components.networking2.response.ListResponse;
import no.dravanor.loyaltyapp.components.offers.api.rro.OfferFiltersRRO;
import no.dravanor.loyaltyapp.components.offers.api.rro.OfferRRO;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The offers endpoints of the loyalty API. Null query values are left out of the request.
 */
public interface OffersApi {

    /**
     * Tags and shops are comma-separated; liked=true keeps only the member's liked offers.
     */
    @GET("mobile/offers")
    Single<ListResponse<OfferRRO>> getOffers(@Query("page") int page, @Query("per_page") int perPage, @Query("tags") String tags, @Query("shops") String shops, @Query("collection_id") Integer collectionId, @Query("liked") Boolean liked);

    /**
     * The filters come without paging or query values.
     */
    @GET("mobile/offers/filters")
    Single<OfferFiltersRRO> getFilters();

    /**
     * The id goes in the path; the answer has the same shape as a list item.
     */
    @GET("mobile/offers/{id}")
    Single<OfferRRO> getOffer(@Path("id") int offerId);

    /**
     * Body {"liked": true|false}; answers the updated offer.
     */
    @POST("mobile/offers/{id}/like")
    Single<OfferRRO> likeOffer(@Path("id") int offerId, @Body Map<String, Object> body);

    /**
     * Body {"code": ...} (null when the offer needs no code); answers the offer with its new usage.
     */
    @POST("mobile/offers/{id}/activate")
    Single<OfferRRO> activateOffer(@Path("id") int offerId, @Body Map<String, Object> body);

    /**
     * Body {"events": [...]}.
     */
    @POST("mobile/offers/clicked")
    Single<ResponseBody> sendClickedOffers(@Body Map<String, Object> body);
}
