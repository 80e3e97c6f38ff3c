package no.dravanor.loyaltyapp.components.shops.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Exposes the host-supplied p.u from NetworkModule.
 */
public final class HttpClientFactory implements Factory<p.u> {

    private final NetworkModule module;

    public HttpClientFactory(final NetworkModule module) {
        this.module = module;
    }

    public static Factory<p.u> create(final NetworkModule module) {
        return new HttpClientFactory(module);
    }

    @Override
    public p.u get() {
        p.u proxyInstance = module.provideOkHttpClient();
        // Throws if the host component returns null.
        Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
        return proxyInstance;
    }
}
