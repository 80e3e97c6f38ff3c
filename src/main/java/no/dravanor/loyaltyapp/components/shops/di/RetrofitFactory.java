package no.dravanor.loyaltyapp.components.shops.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.shops.ShopsConfig;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Builds the Retrofit instance on each get() call from the three providers; it keeps no cached
 * instance.
 */
public final class RetrofitFactory implements Factory<Retrofit> {
    private final NetworkModule2 module;
    private final Provider<ShopsConfig> shopApi;
    private final Provider<OkHttpClient> httpClient;
    private final Provider<Gson> converterFactory;

    public RetrofitFactory(NetworkModule2 module, Provider<ShopsConfig> shopApi, Provider<OkHttpClient> httpClient, Provider<Gson> converterFactory) {
        this.module = module;
        this.shopApi = shopApi;
        this.httpClient = httpClient;
        this.converterFactory = converterFactory;
    }

    @Override
    public Retrofit get() {
        Retrofit result = module.provideRetrofit(shopApi.get(), httpClient.get(), converterFactory.get());
        // A null result from provideRetrofit is rejected here with this message instead of
        // reaching callers.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    /**
     * Static creator matching the constructor; each call yields a new factory.
     */
    public static Factory<Retrofit> create(NetworkModule2 module, Provider<ShopsConfig> shopApi, Provider<OkHttpClient> httpClient, Provider<Gson> converterFactory) {
        return new RetrofitFactory(module, shopApi, httpClient, converterFactory);
    }
}
