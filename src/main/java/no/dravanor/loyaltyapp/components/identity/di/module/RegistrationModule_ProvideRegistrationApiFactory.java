/*
 * Dagger factory for the Retrofit registration API. get() takes AppConfig from its provider and
 * lets RegistrationModule build a client around the config's base URL and OkHttp client.
 */
package no.dravanor.loyaltyapp.components.identity.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.dravanor.loyaltyapp.components.identity.AppConfig;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationApi;

/**
 * Provides the RegistrationApi from RegistrationModule.provideRegistrationApi(...).
 */
public final class RegistrationModule_ProvideRegistrationApiFactory implements Factory<RegistrationApi> {
    private final RegistrationModule module;
    /**
     * Read on each get(), so a change in the provided config shows up in the next API built.
     */
    private final Provider<AppConfig> configProvider;

    public RegistrationModule_ProvideRegistrationApiFactory(final RegistrationModule module, final Provider<AppConfig> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    public static Factory<RegistrationApi> create(final RegistrationModule module, final Provider<AppConfig> configProvider) {
        return new RegistrationModule_ProvideRegistrationApiFactory(module, configProvider);
    }

    @Override
    public RegistrationApi get() {
        // Nothing is cached: every get() builds a new Retrofit instance and API proxy, so repeated
        // calls pay that cost again.
        return Preconditions.checkNotNull(module.provideRegistrationApi(configProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
