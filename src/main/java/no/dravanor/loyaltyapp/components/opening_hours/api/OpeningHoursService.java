/*
 * Retrofit interface with a single GET on the root of the base URL, emitting the parsed
 * opening-hours response as an RxJava Observable.
 */
package no.dravanor.loyaltyapp.components.opening_hours.api;

import no.dravanor.loyaltyapp.components.opening_hours.api.model.OpeningHoursResponse;
import retrofit2.http.GET;
import rx.Observable;

public interface OpeningHoursService {
    @GET("/")
    Observable<OpeningHoursResponse> getShoppingMall();
}
