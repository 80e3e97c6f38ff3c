/*
 * Builds the offers network client from OfferConfig. A Gson with a custom offer reader feeds a
 * Retrofit instance whose HTTP client adds the offers request headers. provideOffersApi takes the
 * Gson from provideGson, so that deserializer is what turns response bodies into OfferRRO.
 * Settings share the config's auth provider.
 */
package app.loyalty.android.components.offers.di.module;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.loyalty.android.components.offers.OfferConfig;

import common.shared.core.lib.settings.Settings;

import no.dravanor.loyaltyapp.components.offers.api.OffersApi;
import no.dravanor.loyaltyapp.components.offers.api.OffersRequestHeaders;
import no.dravanor.loyaltyapp.components.offers.api.rro.OfferRRO;
import no.dravanor.loyaltyapp.components.offers.api.serializer.OfferRRODeserializer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The offers API client and the web settings of the offers screens.
 */
public final class OffersModule {

    /**
     * Offers are read with OfferRRODeserializer, which keeps each offer's raw JSON too.
     */
    public Gson provideGson() {
        return new GsonBuilder().registerTypeAdapter(OfferRRO.class, new OfferRRODeserializer()).create();
    }

    public OffersApi provideOffersApi(OfferConfig config, Gson gson) {
        // The client comes from newBuilder on the config's OkHttpClient, so the header interceptor
        // applies only to offers calls and not to the shared client. RxJava2CallAdapterFactory
        // lets OffersApi methods return RxJava 2 types.
        return new Retrofit.Builder()
                .baseUrl(config.getApiBaseUrl())
                .client(config.getOkHttpClient().newBuilder()
                        .addInterceptor(new OffersRequestHeaders(config.getApiKey(), config.getAuthProvider()))
                        .build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(OffersApi.class);
    }

    public Settings provideSettings(OfferConfig config) {
        return new Settings(config.getAuthProvider());
    }
}
