package com.zenronix.loyaltyapp.app.oauth;

import com.google.gson.Gson;

import no.dravanor.loyaltyapp.components.identity.api.rro.StatusRRO;
import no.dravanor.loyaltyapp.components.identity.api.rro.TokenRRO;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The back end's token refresh: a refresh token for new tokens; 401 when the refresh token is
 * unknown or expired.
 */
public interface RefreshTokenApi {
    @POST("identity/v1/token/refresh")
    Call<TokenRRO> refresh(@Body StatusRRO request);

    /**
     * Retrofit needs a baseUrl ending in "/". The relative path above is then resolved under the
     * base URL's path.
     */
    static RefreshTokenApi create(OkHttpClient client, Gson gson, String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(RefreshTokenApi.class);
    }
}
