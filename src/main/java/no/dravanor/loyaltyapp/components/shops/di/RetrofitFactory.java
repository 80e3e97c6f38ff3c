package no.dravanor.loyaltyapp.components.shops.di;

import no.dravanor.loyaltyapp.components.shops.ShopsConfig;

import retrofit2.Retrofit;

/**
 * Builds the Retrofit instance on each get() call from the three providers; it keeps no cached
 * instance.
 */
public final class RetrofitFactory implements j.b.b<Retrofit> {
    private final NetworkModule2 module;
    private final l.a.a<ShopsConfig> shopApi;
    private final l.a.a<p.x> httpClient;
    private final l.a.a<i.d.b.f_2> converterFactory;

    public RetrofitFactory(NetworkModule2 module, l.a.a<ShopsConfig> shopApi, l.a.a<p.x> httpClient, l.a.a<i.d.b.f_2> converterFactory) {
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
        j.b.d.b(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    /**
     * Static creator matching the constructor; each call yields a new factory.
     */
    public static j.b.b<Retrofit> create(NetworkModule2 module, l.a.a<ShopsConfig> shopApi, l.a.a<p.x> httpClient, l.a.a<i.d.b.f_2> converterFactory) {
        return new RetrofitFactory(module, shopApi, httpClient, converterFactory);
    }
}
