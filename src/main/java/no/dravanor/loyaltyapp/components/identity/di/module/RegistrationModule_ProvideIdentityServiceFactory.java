package no.dravanor.loyaltyapp.components.identity.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.dravanor.loyaltyapp.components.identity.ApiErrorReader;
import no.dravanor.loyaltyapp.components.identity.AppConfig;
import no.dravanor.loyaltyapp.components.identity.crypto.IdentityTranslations;
import no.dravanor.loyaltyapp.components.identity.service.IdentityService;

/**
 * Provides the IdentityService from RegistrationModule.provideIdentityService(...).
 */
public final class RegistrationModule_ProvideIdentityServiceFactory implements Factory<IdentityService> {
    private final RegistrationModule module;
    private final Provider<IdentityTranslations> translationsProvider;
    private final Provider<ApiErrorReader> errorReaderProvider;
    private final Provider<AppConfig> configProvider;

    public RegistrationModule_ProvideIdentityServiceFactory(final RegistrationModule module, final Provider<IdentityTranslations> translationsProvider, final Provider<ApiErrorReader> errorReaderProvider, final Provider<AppConfig> configProvider) {
        this.module = module;
        this.translationsProvider = translationsProvider;
        this.errorReaderProvider = errorReaderProvider;
        this.configProvider = configProvider;
    }

    public static Factory<IdentityService> create(final RegistrationModule module, final Provider<IdentityTranslations> translationsProvider, final Provider<ApiErrorReader> errorReaderProvider, final Provider<AppConfig> configProvider) {
        return new RegistrationModule_ProvideIdentityServiceFactory(module, translationsProvider, errorReaderProvider, configProvider);
    }

    @Override
    public IdentityService get() {
        return Preconditions.checkNotNull(module.provideIdentityService(translationsProvider.get(), errorReaderProvider.get(), configProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
