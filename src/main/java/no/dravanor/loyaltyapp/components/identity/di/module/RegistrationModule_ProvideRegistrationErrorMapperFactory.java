/*
 * Dagger factory for the registration error mapper, which RegistrationModule builds from
 * translated texts, an API error reader and AppConfig. The three providers are stored at
 * construction and read only in get(). The reader provider can itself be the ApiErrorReader
 * factory, in which case each mapper gets a reader of its own. The result is checked for null
 * before it is returned.
 */
package no.dravanor.loyaltyapp.components.identity.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.dravanor.loyaltyapp.components.identity.ApiErrorReader;
import no.dravanor.loyaltyapp.components.identity.AppConfig;
import no.dravanor.loyaltyapp.components.identity.crypto.IdentityTranslations;
import no.dravanor.loyaltyapp.components.identity.service.RegistrationErrorMapper;

/**
 * Provides the RegistrationErrorMapper from RegistrationModule.provideRegistrationErrorMapper(...).
 */
public final class RegistrationModule_ProvideRegistrationErrorMapperFactory implements Factory<RegistrationErrorMapper> {
    private final RegistrationModule module;
    /**
     * Source of the translated texts the mapper uses for the messages it builds.
     */
    private final Provider<IdentityTranslations> translationsProvider;
    /**
     * Supplies the reader passed into the mapper. When it is backed by provideApiErrorReader, each
     * get() here yields a mapper with a new reader.
     */
    private final Provider<ApiErrorReader> errorReaderProvider;
    /**
     * Config handed to the mapper as well as to the service that uses the mapper.
     */
    private final Provider<AppConfig> configProvider;

    public RegistrationModule_ProvideRegistrationErrorMapperFactory(final RegistrationModule module, final Provider<IdentityTranslations> translationsProvider, final Provider<ApiErrorReader> errorReaderProvider, final Provider<AppConfig> configProvider) {
        this.module = module;
        this.translationsProvider = translationsProvider;
        this.errorReaderProvider = errorReaderProvider;
        this.configProvider = configProvider;
    }

    public static Factory<RegistrationErrorMapper> create(final RegistrationModule module, final Provider<IdentityTranslations> translationsProvider, final Provider<ApiErrorReader> errorReaderProvider, final Provider<AppConfig> configProvider) {
        return new RegistrationModule_ProvideRegistrationErrorMapperFactory(module, translationsProvider, errorReaderProvider, configProvider);
    }

    @Override
    public RegistrationErrorMapper get() {
        // The argument order follows the module method: translations, reader, then config. A null
        // result becomes a NullPointerException with the message below.
        return Preconditions.checkNotNull(module.provideRegistrationErrorMapper(translationsProvider.get(), errorReaderProvider.get(), configProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
