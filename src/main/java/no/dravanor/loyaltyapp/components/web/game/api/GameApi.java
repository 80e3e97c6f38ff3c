/*
 * Declares Retrofit GET calls for the game list, one for guests and one for members. Each call
 * sends a fixed X-Product-Name header.
 */
package no.dravanor.loyaltyapp.components.web.game.api;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;

public interface GameApi {

    @Headers("X-Product-Name: android")
    @GET("members/guest/games")
    Observable<Response<GamesResponse>> getGamesForUnauthorized();

    /**
     * The token string is sent verbatim as the Authorization header value.
     */
    @Headers("X-Product-Name: android")
    @GET("members/me/games")
    Observable<Response<GamesResponse>> getGamesForAuthorized(@Header("Authorization") String token);
}
