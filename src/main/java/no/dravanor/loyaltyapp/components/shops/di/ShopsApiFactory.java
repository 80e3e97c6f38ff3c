/*
 * Produces the ShopsDataSource used to reach the shops API. Each get() fetches a Retrofit from its
 * provider, and NetworkModule passes it to the host's NetworkComponent.shopsApi, so the host
 * creates the data source from that Retrofit. A new Retrofit lookup happens on every call, and a
 * null data source from the host becomes a NullPointerException.
 */
package no.dravanor.loyaltyapp.components.shops.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.shops.model.ShopsDataSource;

import retrofit2.Retrofit;

public final class ShopsApiFactory implements Factory<ShopsDataSource> {
    private final NetworkModule module;

    private final Provider<Retrofit> retrofitProvider;

    public ShopsApiFactory(
            final NetworkModule module,
            final Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static Factory<ShopsDataSource> create(
            final NetworkModule module,
            final Provider<Retrofit> retrofitProvider) {
        return new ShopsApiFactory(module, retrofitProvider);
    }

    @Override
    public ShopsDataSource get() {
        ShopsDataSource proxyInstance = module.provideShopsApi(retrofitProvider.get());
        Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
        return proxyInstance;
    }
}
