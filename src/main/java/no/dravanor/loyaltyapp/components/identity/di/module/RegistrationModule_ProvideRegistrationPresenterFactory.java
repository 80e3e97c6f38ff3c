/*
 * Dagger factory for the sign-up presenter. It holds one provider for each of the twelve
 * parameters of RegistrationModule.provideRegistrationPresenter. On each get() it reads every
 * provider once and passes the values to that method in the same order. Nothing is resolved at
 * construction, so the cost and any failure of building the presenter's inputs fall on get(). Each
 * call returns a new presenter, checked for null.
 */
package no.dravanor.loyaltyapp.components.identity.di.module;

import app.tracking.api.LoginTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.dravanor.loyaltyapp.components.identity.AppConfig;
import no.dravanor.loyaltyapp.components.identity.interests.IdentityPreferences;
import no.dravanor.loyaltyapp.components.identity.magicLink.MagicLinkHelper;
import no.dravanor.loyaltyapp.components.identity.persistence.ProfileSaver;
import no.dravanor.loyaltyapp.components.identity.profile.property.ProfilePropertyUpdater;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationApi;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationPresenter;
import no.dravanor.loyaltyapp.components.identity.registration.data.RegistrationInteractor;
import no.dravanor.loyaltyapp.components.identity.registration.data.RegistrationStore;
import no.dravanor.loyaltyapp.components.identity.service.RegistrationService;
import no.dravanor.loyaltyapp.components.identity.tracking.IdentityTracker;
import org.greenrobot.eventbus.EventBus;

/**
 * Provides the RegistrationPresenter from RegistrationModule.provideRegistrationPresenter(...).
 */
public final class RegistrationModule_ProvideRegistrationPresenterFactory implements Factory<RegistrationPresenter> {
    /**
     * Module whose method decides which of the resolved values reach the presenter's constructor.
     */
    private final RegistrationModule module;
    /**
     * The providers are declared in the module method's parameter order. get() passes their values
     * positionally, so adding a module parameter needs a field here, a constructor and create()
     * slot, and a matching place in the call below.
     */
    private final Provider<RegistrationInteractor> interactorProvider;
    private final Provider<RegistrationStore> storeProvider;
    private final Provider<RegistrationApi> apiProvider;
    private final Provider<EventBus> eventBusProvider;
    /**
     * Read on every get() like the others, so the graph must be able to supply this type for the
     * factory to work.
     */
    private final Provider<MagicLinkHelper> magicLinkHelperProvider;
    private final Provider<LoginTracker> loginTrackerProvider;
    private final Provider<ProfileSaver> profileSaverProvider;
    private final Provider<RegistrationService> registrationServiceProvider;
    private final Provider<IdentityPreferences> preferencesProvider;
    private final Provider<IdentityTracker> identityTrackerProvider;
    private final Provider<ProfilePropertyUpdater> propertyUpdaterProvider;
    /**
     * AppConfig is resolved on each get(), even though the presenter receives no config from the
     * module.
     */
    private final Provider<AppConfig> configProvider;

    /**
     * Stores the module and providers only. No provider is called here, so a binding that would
     * fail shows up on the first get(), not at construction.
     */
    public RegistrationModule_ProvideRegistrationPresenterFactory(final RegistrationModule module, final Provider<RegistrationInteractor> interactorProvider, final Provider<RegistrationStore> storeProvider, final Provider<RegistrationApi> apiProvider, final Provider<EventBus> eventBusProvider, final Provider<MagicLinkHelper> magicLinkHelperProvider, final Provider<LoginTracker> loginTrackerProvider, final Provider<ProfileSaver> profileSaverProvider, final Provider<RegistrationService> registrationServiceProvider, final Provider<IdentityPreferences> preferencesProvider, final Provider<IdentityTracker> identityTrackerProvider, final Provider<ProfilePropertyUpdater> propertyUpdaterProvider, final Provider<AppConfig> configProvider) {
        this.module = module;
        this.interactorProvider = interactorProvider;
        this.storeProvider = storeProvider;
        this.apiProvider = apiProvider;
        this.eventBusProvider = eventBusProvider;
        this.magicLinkHelperProvider = magicLinkHelperProvider;
        this.loginTrackerProvider = loginTrackerProvider;
        this.profileSaverProvider = profileSaverProvider;
        this.registrationServiceProvider = registrationServiceProvider;
        this.preferencesProvider = preferencesProvider;
        this.identityTrackerProvider = identityTrackerProvider;
        this.propertyUpdaterProvider = propertyUpdaterProvider;
        this.configProvider = configProvider;
    }

    /**
     * Static form of the constructor with the same argument order. No two of the twelve providers
     * share a type, so the compiler rejects a swapped pair.
     */
    public static Factory<RegistrationPresenter> create(final RegistrationModule module, final Provider<RegistrationInteractor> interactorProvider, final Provider<RegistrationStore> storeProvider, final Provider<RegistrationApi> apiProvider, final Provider<EventBus> eventBusProvider, final Provider<MagicLinkHelper> magicLinkHelperProvider, final Provider<LoginTracker> loginTrackerProvider, final Provider<ProfileSaver> profileSaverProvider, final Provider<RegistrationService> registrationServiceProvider, final Provider<IdentityPreferences> preferencesProvider, final Provider<IdentityTracker> identityTrackerProvider, final Provider<ProfilePropertyUpdater> propertyUpdaterProvider, final Provider<AppConfig> configProvider) {
        return new RegistrationModule_ProvideRegistrationPresenterFactory(module, interactorProvider, storeProvider, apiProvider, eventBusProvider, magicLinkHelperProvider, loginTrackerProvider, profileSaverProvider, registrationServiceProvider, preferencesProvider, identityTrackerProvider, propertyUpdaterProvider, configProvider);
    }

    @Override
    public RegistrationPresenter get() {
        // Each get() calls every provider exactly once, in parameter order, then calls the module.
        // A new presenter results each time, and a null from the module becomes a
        // NullPointerException.
        return Preconditions.checkNotNull(module.provideRegistrationPresenter(interactorProvider.get(), storeProvider.get(), apiProvider.get(), eventBusProvider.get(), magicLinkHelperProvider.get(), loginTrackerProvider.get(), profileSaverProvider.get(), registrationServiceProvider.get(), preferencesProvider.get(), identityTrackerProvider.get(), propertyUpdaterProvider.get(), configProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
