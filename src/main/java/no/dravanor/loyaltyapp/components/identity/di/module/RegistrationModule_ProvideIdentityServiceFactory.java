package no.dravanor.loyaltyapp.components.identity.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.dravanor.loyaltyapp.components.identity.ApiClient;
import no.dravanor.loyaltyapp.components.identity.AppConfig;
import no.dravanor.loyaltyapp.components.identity.crypto.IdentityCrypto;
import no.dravanor.loyaltyapp.components.identity.service.IdentityService;

/**
 * Provides the IdentityService from RegistrationModule.provideIdentityService(...).
 */
public final class RegistrationModule_ProvideIdentityServiceFactory implements Factory<IdentityService> {
    private final RegistrationModule module;
    private final Provider<IdentityCrypto> cryptoProvider;
    private final Provider<ApiClient> apiClientProvider;
    private final Provider<AppConfig> configProvider;

    public RegistrationModule_ProvideIdentityServiceFactory(final RegistrationModule module, final Provider<IdentityCrypto> cryptoProvider, final Provider<ApiClient> apiClientProvider, final Provider<AppConfig> configProvider) {
        this.module = module;
        this.cryptoProvider = cryptoProvider;
        this.apiClientProvider = apiClientProvider;
        this.configProvider = configProvider;
    }

    public static Factory<IdentityService> create(final RegistrationModule module, final Provider<IdentityCrypto> cryptoProvider, final Provider<ApiClient> apiClientProvider, final Provider<AppConfig> configProvider) {
        return new RegistrationModule_ProvideIdentityServiceFactory(module, cryptoProvider, apiClientProvider, configProvider);
    }

    @Override
    public IdentityService get() {
        return Preconditions.checkNotNull(module.provideIdentityService(cryptoProvider.get(), apiClientProvider.get(), configProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
