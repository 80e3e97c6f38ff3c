/*
 * Dagger factory for the phone-number parser. get() reads AppConfig from its provider and returns
 * the parser that config holds, through RegistrationModule.provideMsisdnParser.
 */
package no.dravanor.loyaltyapp.components.identity.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.dravanor.loyaltyapp.components.identity.AppConfig;
import no.dravanor.loyaltyapp.components.identity.msisdn.MsisdnParser;

/**
 * Provides the MsisdnParser from RegistrationModule.provideMsisdnParser(...).
 */
public final class RegistrationModule_ProvideMsisdnParserFactory implements Factory<MsisdnParser> {
    private final RegistrationModule module;
    /**
     * AppConfig is fetched fresh on each get(), so the parser returned follows whatever config the
     * provider yields at that time.
     */
    private final Provider<AppConfig> configProvider;

    public RegistrationModule_ProvideMsisdnParserFactory(final RegistrationModule module, final Provider<AppConfig> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    public static Factory<MsisdnParser> create(final RegistrationModule module, final Provider<AppConfig> configProvider) {
        return new RegistrationModule_ProvideMsisdnParserFactory(module, configProvider);
    }

    @Override
    public MsisdnParser get() {
        // If AppConfig returns no parser, the null is turned into a NullPointerException here, so
        // callers never receive a null parser.
        return Preconditions.checkNotNull(module.provideMsisdnParser(configProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
