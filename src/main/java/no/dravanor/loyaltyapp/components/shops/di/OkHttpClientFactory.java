package no.dravanor.loyaltyapp.components.shops.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.shops.ShopsConfig;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Builds the shops OkHttpClient from ShopsConfig and the host's Interceptor.
 */
public final class OkHttpClientFactory implements Factory<OkHttpClient> {

    private final NetworkModule2 module;

    private final Provider<ShopsConfig> shopsProvider;

    private final Provider<Interceptor> httpClientProvider;

    public OkHttpClientFactory(
            final NetworkModule2 module,
            final Provider<ShopsConfig> shopsProvider,
            final Provider<Interceptor> httpClientProvider) {
        this.module = module;
        this.shopsProvider = shopsProvider;
        this.httpClientProvider = httpClientProvider;
    }

    public static Factory<OkHttpClient> create(final NetworkModule2 module,
                                               final Provider<ShopsConfig> shopsProvider,
                                               final Provider<Interceptor> httpClientProvider) {
        return new OkHttpClientFactory(module, shopsProvider, httpClientProvider);
    }

    @Override
    public OkHttpClient get() {
        // Each call builds a new client from the config's shared client.
        OkHttpClient proxyInstance = module.provideOkHttpClient(shopsProvider.get(), httpClientProvider.get());
        // Rejects a null client.
        Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
        return proxyInstance;
    }
}
