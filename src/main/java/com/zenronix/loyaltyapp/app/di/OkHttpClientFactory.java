package com.zenronix.loyaltyapp.app.di;

import com.zenronix.loyaltyapp.app.di.module.AppModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

/**
 * Provides the HTTP client shared across the app.
 * A new call to the module on every get(); sharing is left to the DoubleCheck around it.
 */
public final class OkHttpClientFactory implements Factory<OkHttpClient> {
    private final AppModule module;

    public OkHttpClientFactory(AppModule module) {
        this.module = module;
    }

    /**
     * Takes no inputs and asks the module again on each call. A null client throws
     * NullPointerException with the message below.
     */
    @Override
    public OkHttpClient get() {
        return Preconditions.checkNotNull(
                module.provideOkHttpClient(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OkHttpClient> create(AppModule module) {
        return new OkHttpClientFactory(module);
    }
}
