package no.dravanor.loyaltyapp.components.identity.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import no.dravanor.loyaltyapp.components.identity.ApiClient;

/**
 * Provides the ApiClient from RegistrationModule.provideApiClient(...).
 */
public final class RegistrationModule_ProvideApiClientFactory implements Factory<ApiClient> {
    private final RegistrationModule module;

    public RegistrationModule_ProvideApiClientFactory(final RegistrationModule module) {
        this.module = module;
    }

    public static Factory<ApiClient> create(final RegistrationModule module) {
        return new RegistrationModule_ProvideApiClientFactory(module);
    }

    @Override
    public ApiClient get() {
        return Preconditions.checkNotNull(module.provideApiClient(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
