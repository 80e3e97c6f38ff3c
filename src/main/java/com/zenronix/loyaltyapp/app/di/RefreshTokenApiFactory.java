/*
 * Adapts AppModule.provideRefreshTokenApi to Dagger's Factory interface: get() resolves the
 * OkHttpClient and then Gson, hands both to the module and returns the RefreshTokenApi it builds,
 * rejecting null. The factory holds no state beyond the module and the two providers.
 */
package com.zenronix.loyaltyapp.app.di;

import com.google.gson.Gson;
import com.zenronix.loyaltyapp.app.di.module.AppModule;
import com.zenronix.loyaltyapp.app.oauth.RefreshTokenApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Builds the token refresh API on the shared client.
 * A new call to the module on every get(); sharing is left to the DoubleCheck around it.
 */
public final class RefreshTokenApiFactory implements Factory<RefreshTokenApi> {
    private final AppModule module;

    private final Provider<OkHttpClient> okHttpClientProvider;

    private final Provider<Gson> gsonProvider;

    /**
     * Stores the providers without resolving them, so the client and Gson are requested only when
     * get() runs.
     */
    public RefreshTokenApiFactory(
            AppModule module,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<Gson> gsonProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public RefreshTokenApi get() {
        // The client is fetched before Gson, and every call goes to the module again.
        return Preconditions.checkNotNull(
                module.provideRefreshTokenApi(okHttpClientProvider.get(), gsonProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RefreshTokenApi> create(
            AppModule module,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<Gson> gsonProvider) {
        return new RefreshTokenApiFactory(module, okHttpClientProvider, gsonProvider);
    }
}
