package com.zenronix.loyaltyapp.app.di;

import android.content.Context;

import com.zenronix.loyaltyapp.app.di.module.AppModule;
import com.zenronix.loyaltyapp.app.oauth.OAuthHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the OAuth handler over the application context.
 * A new call to the module on every get(); sharing is left to the DoubleCheck around it.
 */
public final class OAuthHandlerFactory implements Factory<OAuthHandler> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    /**
     * The context is held as a Provider and only fetched in get().
     */
    public OAuthHandlerFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    /**
     * Fetches the context on each call and passes it to the module. A null handler throws
     * NullPointerException with the message below.
     */
    @Override
    public OAuthHandler get() {
        return Preconditions.checkNotNull(
                module.provideOAuthHandler(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OAuthHandler> create(
            AppModule module,
            Provider<Context> contextProvider) {
        return new OAuthHandlerFactory(module, contextProvider);
    }
}
