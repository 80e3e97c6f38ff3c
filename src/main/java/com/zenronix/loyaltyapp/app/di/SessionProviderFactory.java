/*
 * Adapts IdentityModule.provideSessionProvider to Dagger's Factory interface, producing the
 * AuthProvider type that LogoutOperationFactory, PusherFactory and ShopsFactory take as an
 * argument. Each get() resolves the Context and then the MsisdnParser, passes both to the module
 * and rejects a null result.
 */
package com.zenronix.loyaltyapp.app.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;
import no.dravanor.loyaltyapp.components.identity.msisdn.MsisdnParser;

/**
 * Provides the session stored on the device.
 */
public final class SessionProviderFactory implements Factory<AuthProvider> {
    private final IdentityModule module;
    private final Provider<Context> contextProvider;
    private final Provider<MsisdnParser> msisdnParserProvider;

    public SessionProviderFactory(final IdentityModule module, final Provider<Context> contextProvider, final Provider<MsisdnParser> msisdnParserProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.msisdnParserProvider = msisdnParserProvider;
    }

    public static Factory<AuthProvider> create(final IdentityModule module, final Provider<Context> contextProvider, final Provider<MsisdnParser> msisdnParserProvider) {
        return new SessionProviderFactory(module, contextProvider, msisdnParserProvider);
    }

    @Override
    public AuthProvider get() {
        // Calling get() twice calls the module twice; any single shared session has to come from
        // scoping outside this class.
        return Preconditions.checkNotNull(module.provideSessionProvider(contextProvider.get(), msisdnParserProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
