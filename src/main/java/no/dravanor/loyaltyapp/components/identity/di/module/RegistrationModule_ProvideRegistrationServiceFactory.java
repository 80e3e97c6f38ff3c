/*
 * Dagger factory for the registration service. get() resolves the screen navigator, the error
 * mapper and AppConfig, then lets RegistrationModule build a new service from them. The mapper
 * provider can be the error-mapper factory, which in turn resolves translations, a reader and
 * config. One get() here can therefore build a whole chain of new objects.
 */
package no.dravanor.loyaltyapp.components.identity.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.dravanor.loyaltyapp.components.identity.AppConfig;
import no.dravanor.loyaltyapp.components.identity.ScreenNavigator;
import no.dravanor.loyaltyapp.components.identity.service.RegistrationErrorMapper;
import no.dravanor.loyaltyapp.components.identity.service.RegistrationService;

/**
 * Provides the RegistrationService from RegistrationModule.provideRegistrationService(...).
 */
public final class RegistrationModule_ProvideRegistrationServiceFactory implements Factory<RegistrationService> {
    private final RegistrationModule module;
    /**
     * Supplies the navigator the service uses to move between screens; it is tied to the activity
     * the navigator's provider returns.
     */
    private final Provider<ScreenNavigator> screenNavigatorProvider;
    /**
     * Supplies the mapper that turns API errors into what the service shows; each get() may
     * produce a new one.
     */
    private final Provider<RegistrationErrorMapper> errorMapperProvider;
    /**
     * Config passed alongside; the error mapper's own config comes through its own provider.
     */
    private final Provider<AppConfig> configProvider;

    public RegistrationModule_ProvideRegistrationServiceFactory(final RegistrationModule module, final Provider<ScreenNavigator> screenNavigatorProvider, final Provider<RegistrationErrorMapper> errorMapperProvider, final Provider<AppConfig> configProvider) {
        this.module = module;
        this.screenNavigatorProvider = screenNavigatorProvider;
        this.errorMapperProvider = errorMapperProvider;
        this.configProvider = configProvider;
    }

    public static Factory<RegistrationService> create(final RegistrationModule module, final Provider<ScreenNavigator> screenNavigatorProvider, final Provider<RegistrationErrorMapper> errorMapperProvider, final Provider<AppConfig> configProvider) {
        return new RegistrationModule_ProvideRegistrationServiceFactory(module, screenNavigatorProvider, errorMapperProvider, configProvider);
    }

    @Override
    public RegistrationService get() {
        // Arguments go in the module's order: navigator, mapper, config. A null result becomes a
        // NullPointerException with the message below.
        return Preconditions.checkNotNull(module.provideRegistrationService(screenNavigatorProvider.get(), errorMapperProvider.get(), configProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
