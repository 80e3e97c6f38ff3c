/*
 * Wraps RetrofitModule.provideGson as a Factory. Each get() makes a fresh Gson that writes and
 * reads only fields marked with @Expose. A null result would fail with NullPointerException.
 */
package no.dravanor.loyaltyapp.components.shops.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Gson built by RetrofitModule.
 */
public final class GsonFactory implements Factory<Gson> {
    private final RetrofitModule module;

    public GsonFactory(final RetrofitModule module) {
        this.module = module;
    }

    public static Factory<Gson> create(final RetrofitModule module) {
        return new GsonFactory(module);
    }

    @Override
    public Gson get() {
        Gson proxyInstance = module.provideGson();
        Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
        return proxyInstance;
    }
}
