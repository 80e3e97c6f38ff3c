/*
 * Hands out the identity feature's objects, each built by the IdentityModule given to the Builder.
 * Seven of them are made on first request inside a synchronized getter and cached in a field: the
 * app config, API, consent manager, preferences, storage, registration store and profile
 * repository. The other getters either build a new object per call or pass straight through to the
 * module. The app config is the root, and most getters reach it through getAppConfig, so the first
 * call to most of them loads it. Nested calls between synchronized getters don't deadlock because
 * Java's monitor lock is reentrant.
 */
package no.dravanor.loyaltyapp.components.identity.di.component;

import android.content.Context;

import app.tracking.api.LoginTracker;
import dagger.internal.Preconditions;
import no.dravanor.loyaltyapp.components.identity.AppConfig;
import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.ConsentsRecheckConfig;
import no.dravanor.loyaltyapp.components.identity.api.IdentityApi;
import no.dravanor.loyaltyapp.components.identity.consents.ConsentManager;
import no.dravanor.loyaltyapp.components.identity.crypto.IdentityTranslations;
import no.dravanor.loyaltyapp.components.identity.forced_profile_update.ForcedProfileUpdateHelper;
import no.dravanor.loyaltyapp.components.identity.interests.IdentityPreferences;
import no.dravanor.loyaltyapp.components.identity.interests.IdentityStorage;
import no.dravanor.loyaltyapp.components.identity.parking.licenseplate.LicensePlatesView;
import no.dravanor.loyaltyapp.components.identity.profile.interactor.ProfilePropertyUpdater;
import no.dravanor.loyaltyapp.components.identity.profile.interactor.ProfileRepository;
import no.dravanor.loyaltyapp.components.identity.registration.domain.RegistrationInteractor;
import no.dravanor.loyaltyapp.components.identity.registration.domain.RegistrationStore;
import no.dravanor.loyaltyapp.components.identity.tracking.IdentityTracker;
import no.dravanor.loyaltyapp.components.identity.di.module.IdentityModule;
import no.dravanor.loyaltyapp.components.identity.login.LoginService;
import no.dravanor.loyaltyapp.components.identity.login.TermsAndConditionsActivity;
import no.dravanor.loyaltyapp.components.identity.magicLink.MagicLinkHelper;
import no.dravanor.loyaltyapp.components.identity.profile.AnalyticsConsentHandler;
import no.dravanor.loyaltyapp.components.identity.profile.interactor.ProfileSaver;
import no.dravanor.loyaltyapp.components.identity.profile.interactor.UpdateProfileInteractor;
import org.greenrobot.eventbus.EventBus;
import platform.loyalty.sdk.core.config.store.RightOptionsMenuHandler;

/**
 * The identity graph: one instance of each object for the process, created on first use.
 */
public final class DaggerIdentityComponent implements IdentityComponent {
    /**
     * The factory of everything here; set by the Builder and not null.
     */
    private final IdentityModule module;
    /**
     * This field and the six below stay null until their getter first runs, and are then returned
     * on every later call.
     */
    private AppConfig appConfig;
    private IdentityApi identityApi;
    private ConsentManager consentManager;
    private IdentityPreferences identityPreferences;
    private IdentityStorage identityStorage;
    private RegistrationStore registrationStore;
    private ProfileRepository profileRepository;

    private DaggerIdentityComponent(Builder builder) {
        this.module = builder.module;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Context getContext() {
        return module.provideContext();
    }

    @Override
    public LoginTracker getAnalyticsTracker() {
        // This getter and getLoginTracker both read the same getter of the cached config.
        return getAppConfig().getLoginTracker();
    }

    @Override
    public LoginTracker getLoginTracker() {
        return getAppConfig().getLoginTracker();
    }

    @Override
    public synchronized IdentityApi getIdentityApi() {
        // Built from the cached config; a second thread waits on the lock and then finds the field
        // already set.
        if (identityApi == null) {
            identityApi = module.provideIdentityApi(getAppConfig());
        }
        return identityApi;
    }

    @Override
    public EventBus getEventBus() {
        // Not cached here; the module returns EventBus.getDefault(), so callers get the library's
        // single default bus anyway.
        return module.provideEventBus();
    }

    @Override
    public Authenticator getAuthenticator() {
        return getAppConfig().getAuthenticator();
    }

    @Override
    public synchronized AppConfig getAppConfig() {
        if (appConfig == null) {
            // A null config throws a NullPointerException with this message and leaves the field
            // null, so the next call asks the module again.
            appConfig = Preconditions.checkNotNull(module.provideAppConfig(),
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return appConfig;
    }

    @Override
    public RightOptionsMenuHandler getRightOptionsMenuHandler() {
        // Not cached; the module reads it from the application on each call.
        return module.provideRightOptionsMenuHandler();
    }

    @Override
    public synchronized ConsentManager getConsentManager() {
        if (consentManager == null) {
            consentManager = module.provideConsentManager(getAppConfig());
        }
        return consentManager;
    }

    @Override
    public ForcedProfileUpdateHelper getForcedProfileUpdateHelper() {
        // A new helper per call, over the cached profile repository.
        return new ForcedProfileUpdateHelper(getProfileRepository());
    }

    @Override
    public MagicLinkHelper getMagicLinkHelper() {
        // A new LoginService and helper per call, over the cached API and config.
        return new MagicLinkHelper(new LoginService(getIdentityApi(), getAppConfig()));
    }

    @Override
    public IdentityTracker getIdentityTracker() {
        // A new tracker per call around the config's login tracker.
        return module.provideIdentityTracker(getAppConfig());
    }

    @Override
    public IdentityTranslations getIdentityTranslations() {
        return module.provideIdentityTranslations();
    }

    @Override
    public synchronized IdentityStorage getIdentityStorage() {
        if (identityStorage == null) {
            // getIdentityPreferences is called for the argument, so the storage and the profile
            // repository share one preferences instance.
            identityStorage = module.provideIdentityStorage(getIdentityApi(), getAppConfig(),
                    getIdentityPreferences(), getEventBus());
        }
        return identityStorage;
    }

    @Override
    public synchronized IdentityPreferences getIdentityPreferences() {
        if (identityPreferences == null) {
            // Built on the cached API and the default event bus.
            identityPreferences = module.provideIdentityPreferences(getIdentityApi(), getEventBus());
        }
        return identityPreferences;
    }

    @Override
    public RegistrationInteractor getRegistrationInteractor() {
        // A new interactor per call.
        return module.provideRegistrationInteractor(getAppConfig());
    }

    @Override
    public synchronized RegistrationStore getRegistrationStore() {
        if (registrationStore == null) {
            // Cached, so every caller of this component sees one store.
            registrationStore = module.provideRegistrationStore();
        }
        return registrationStore;
    }

    @Override
    public synchronized ProfileRepository getProfileRepository() {
        if (profileRepository == null) {
            // Uses the same cached API, config and preferences as the storage.
            profileRepository = module.provideProfileRepository(getIdentityApi(), getAppConfig(),
                    getIdentityPreferences());
        }
        return profileRepository;
    }

    @Override
    public ProfilePropertyUpdater getProfilePropertyUpdater() {
        // A new updater per call, unlike the cached repository.
        return module.provideProfilePropertyUpdater(getIdentityApi(), getAppConfig());
    }

    @Override
    public LicensePlatesView getLicensePlatesView() {
        // A new plate view per call.
        return module.provideLicensePlatesView(getIdentityApi(), getAppConfig());
    }

    @Override
    public ProfileSaver getProfileSaver() {
        // A new saver and a new AnalyticsConsentHandler on each call; the refresh-token delegate
        // comes from the cached config.
        return new ProfileSaver(getIdentityApi(), getAuthenticator(),
                getAppConfig().getRefreshTokenDelegate(), getEventBus(), new AnalyticsConsentHandler(getContext()));
    }

    @Override
    public UpdateProfileInteractor getUpdateProfileInteractor() {
        // Same API, authenticator and delegate as the saver, without the event bus and consent
        // handler, and also new per call.
        return new UpdateProfileInteractor(getIdentityApi(), getAuthenticator(),
                getAppConfig().getRefreshTokenDelegate());
    }

    @Override
    public ConsentsRecheckConfig getConsentsRecheckConfig() {
        // Read from the config on each call.
        return getAppConfig().consentsRecheckConfig();
    }

    @Override
    public void injectTermsActivity(TermsAndConditionsActivity termsAndConditionsActivity) {
        // The terms screen gets the config's login tracker through the analytics getter.
        termsAndConditionsActivity.loginTracker = getAnalyticsTracker();
    }

    public static final class Builder {
        private IdentityModule module;

        private Builder() {
        }

        public Builder module(IdentityModule module) {
            // Rejects null at once with a NullPointerException.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public IdentityComponent build() {
            if (module == null) {
                // Reached only when module() was never called.
                throw new IllegalStateException(IdentityModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerIdentityComponent(this);
        }
    }
}
