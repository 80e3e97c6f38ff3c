/*
 * Adapts IdentityModule.provideMsisdnParser to Dagger's Factory interface; the parser takes no
 * dependencies, so get() just calls the module and rejects a null result.
 */
package com.zenronix.loyaltyapp.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import no.dravanor.loyaltyapp.components.identity.msisdn.MsisdnParser;

/**
 * Provides the phone number formats the session and the token refresh read numbers with.
 */
public final class MsisdnParserFactory implements Factory<MsisdnParser> {
    private final IdentityModule module;

    public MsisdnParserFactory(final IdentityModule module) {
        this.module = module;
    }

    public static Factory<MsisdnParser> create(final IdentityModule module) {
        return new MsisdnParserFactory(module);
    }

    @Override
    public MsisdnParser get() {
        // Each call asks the module again; whether the same parser comes back depends on the
        // module.
        return Preconditions.checkNotNull(module.provideMsisdnParser(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
