package no.dravanor.loyaltyapp.components.identity.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.dravanor.loyaltyapp.components.identity.AppConfig;
import no.dravanor.loyaltyapp.components.identity.ScreenNavigator;
import no.dravanor.loyaltyapp.components.identity.service.IdentityService;
import no.dravanor.loyaltyapp.components.identity.service.ProfileService;

/**
 * Provides the ProfileService from RegistrationModule.provideProfileService(...).
 */
public final class RegistrationModule_ProvideProfileServiceFactory implements Factory<ProfileService> {
    private final RegistrationModule module;
    private final Provider<ScreenNavigator> screenNavigatorProvider;
    private final Provider<IdentityService> identityServiceProvider;
    private final Provider<AppConfig> configProvider;

    public RegistrationModule_ProvideProfileServiceFactory(final RegistrationModule module, final Provider<ScreenNavigator> screenNavigatorProvider, final Provider<IdentityService> identityServiceProvider, final Provider<AppConfig> configProvider) {
        this.module = module;
        this.screenNavigatorProvider = screenNavigatorProvider;
        this.identityServiceProvider = identityServiceProvider;
        this.configProvider = configProvider;
    }

    public static Factory<ProfileService> create(final RegistrationModule module, final Provider<ScreenNavigator> screenNavigatorProvider, final Provider<IdentityService> identityServiceProvider, final Provider<AppConfig> configProvider) {
        return new RegistrationModule_ProvideProfileServiceFactory(module, screenNavigatorProvider, identityServiceProvider, configProvider);
    }

    @Override
    public ProfileService get() {
        return Preconditions.checkNotNull(module.provideProfileService(screenNavigatorProvider.get(), identityServiceProvider.get(), configProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
