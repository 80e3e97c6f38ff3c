/*
 * Assembles the shops HTTP client on each get(). It reads the ShopsConfig and the host's
 * Interceptor from their providers. RetrofitModule then copies the config's base OkHttpClient
 * through newBuilder and appends the host interceptor, then a LanguageInterceptor built from the
 * config. Because newBuilder works on a copy, the config's own client is left unchanged, and each
 * call produces a separate client.
 */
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

    private final RetrofitModule module;

    private final Provider<ShopsConfig> configProvider;

    private final Provider<Interceptor> interceptorProvider;

    public OkHttpClientFactory(
            final RetrofitModule module,
            final Provider<ShopsConfig> configProvider,
            final Provider<Interceptor> interceptorProvider) {
        this.module = module;
        this.configProvider = configProvider;
        this.interceptorProvider = interceptorProvider;
    }

    public static Factory<OkHttpClient> create(final RetrofitModule module,
                                               final Provider<ShopsConfig> configProvider,
                                               final Provider<Interceptor> interceptorProvider) {
        return new OkHttpClientFactory(module, configProvider, interceptorProvider);
    }

    @Override
    public OkHttpClient get() {
        // The host interceptor is added before the language one, so it runs first on outgoing
        // requests.
        OkHttpClient proxyInstance = module.provideOkHttpClient(configProvider.get(), interceptorProvider.get());
        Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
        return proxyInstance;
    }
}
