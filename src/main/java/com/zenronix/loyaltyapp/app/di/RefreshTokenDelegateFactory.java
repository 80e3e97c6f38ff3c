/*
 * Adapts AppModule.provideOperationHost to Dagger's Factory interface, yielding the OperationHost
 * type that ShopsFactory and PusherFactory take through their providers. Four providers are
 * stored. Each get() resolves them in the order RefreshTokenApi, Context, MsisdnParser,
 * OAuthHandler, passes them to the module and returns its result after a null check. When the
 * first provider is a RefreshTokenApiFactory, a get() here also pulls the HTTP client and Gson
 * through it.
 */
package com.zenronix.loyaltyapp.app.di;

import android.content.Context;

import com.zenronix.loyaltyapp.app.di.module.AppModule;
import com.zenronix.loyaltyapp.app.oauth.OAuthHandler;
import com.zenronix.loyaltyapp.app.oauth.RefreshTokenApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.flow.OperationHost;
import no.dravanor.loyaltyapp.components.identity.msisdn.MsisdnParser;

/**
 * Builds the token refresh delegate that requests retry through.
 * A new call to the module on every get(); sharing is left to the DoubleCheck around it.
 */
public final class RefreshTokenDelegateFactory implements Factory<OperationHost> {
    private final AppModule module;

    private final Provider<RefreshTokenApi> refreshTokenApiProvider;

    private final Provider<Context> contextProvider;

    private final Provider<MsisdnParser> msisdnParserProvider;

    private final Provider<OAuthHandler> oAuthHandlerProvider;

    /**
     * Holds the providers only; constructing this factory does not create any of its dependencies.
     */
    public RefreshTokenDelegateFactory(
            AppModule module,
            Provider<RefreshTokenApi> refreshTokenApiProvider,
            Provider<Context> contextProvider,
            Provider<MsisdnParser> msisdnParserProvider,
            Provider<OAuthHandler> oAuthHandlerProvider) {
        this.module = module;
        this.refreshTokenApiProvider = refreshTokenApiProvider;
        this.contextProvider = contextProvider;
        this.msisdnParserProvider = msisdnParserProvider;
        this.oAuthHandlerProvider = oAuthHandlerProvider;
    }

    @Override
    public OperationHost get() {
        // The class name says delegate, but the returned type is OperationHost; the module method,
        // not this class, decides which implementation stands behind it.
        return Preconditions.checkNotNull(
                module.provideOperationHost(
                        refreshTokenApiProvider.get(),
                        contextProvider.get(),
                        msisdnParserProvider.get(),
                        oAuthHandlerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OperationHost> create(
            AppModule module,
            Provider<RefreshTokenApi> refreshTokenApiProvider,
            Provider<Context> contextProvider,
            Provider<MsisdnParser> msisdnParserProvider,
            Provider<OAuthHandler> oAuthHandlerProvider) {
        return new RefreshTokenDelegateFactory(module, refreshTokenApiProvider, contextProvider, msisdnParserProvider, oAuthHandlerProvider);
    }
}
