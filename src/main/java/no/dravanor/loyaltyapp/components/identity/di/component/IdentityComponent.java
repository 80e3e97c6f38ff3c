/*
 * Lists what the identity dependency graph hands out: the identity API client, authentication,
 * storage and preferences, trackers, the event bus, registration and profile interactors,
 * configuration, consent handling and a forced profile update helper. Callers obtain the graph
 * through IdentityComponentHolder, which builds it with an IdentityModule around the Application,
 * and then pull dependencies through these accessors. The terms and conditions screen is the one
 * object whose fields this interface fills directly.
 */
package no.dravanor.loyaltyapp.components.identity.di.component;

import android.content.Context;

import app.tracking.api.LoginTracker;
import platform.loyalty.sdk.core.config.store.RightOptionsMenuHandler;

import no.dravanor.loyaltyapp.components.identity.AppConfig;
import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.ConsentsRecheckConfig;
import no.dravanor.loyaltyapp.components.identity.api.IdentityApi;
import no.dravanor.loyaltyapp.components.identity.consents.ConsentManager;
import no.dravanor.loyaltyapp.components.identity.crypto.IdentityTranslations;
import no.dravanor.loyaltyapp.components.identity.forced_profile_update.ForcedProfileUpdateHelper;
import no.dravanor.loyaltyapp.components.identity.interests.IdentityPreferences;
import no.dravanor.loyaltyapp.components.identity.interests.IdentityStorage;
import no.dravanor.loyaltyapp.components.identity.login.TermsAndConditionsActivity;
import no.dravanor.loyaltyapp.components.identity.magicLink.MagicLinkHelper;
import no.dravanor.loyaltyapp.components.identity.parking.licenseplate.LicensePlatesView;
import no.dravanor.loyaltyapp.components.identity.profile.interactor.ProfilePropertyUpdater;
import no.dravanor.loyaltyapp.components.identity.profile.interactor.ProfileRepository;
import no.dravanor.loyaltyapp.components.identity.registration.domain.RegistrationInteractor;
import no.dravanor.loyaltyapp.components.identity.registration.domain.RegistrationStore;
import no.dravanor.loyaltyapp.components.identity.tracking.IdentityTracker;
import no.dravanor.loyaltyapp.components.identity.profile.interactor.ProfileSaver;
import no.dravanor.loyaltyapp.components.identity.profile.interactor.UpdateProfileInteractor;

import org.greenrobot.eventbus.EventBus;

/**
 * Identity component graph.
 */
public interface IdentityComponent {
    Context getContext();

    /**
     * Both this and getLoginTracker return LoginTracker; which instance each yields depends on the
     * graph's bindings, so callers should not assume the two return the same object.
     */
    LoginTracker getAnalyticsTracker();

    LoginTracker getLoginTracker();

    IdentityTracker getIdentityTracker();

    IdentityApi getIdentityApi();

    IdentityTranslations getIdentityTranslations();

    IdentityStorage getIdentityStorage();

    IdentityPreferences getIdentityPreferences();

    EventBus getEventBus();

    Authenticator getAuthenticator();

    MagicLinkHelper getMagicLinkHelper();

    RegistrationInteractor getRegistrationInteractor();

    RegistrationStore getRegistrationStore();

    ProfileRepository getProfileRepository();

    ProfilePropertyUpdater getProfilePropertyUpdater();
    ProfileSaver getProfileSaver();

    UpdateProfileInteractor getUpdateProfileInteractor();

    AppConfig getAppConfig();

    RightOptionsMenuHandler getRightOptionsMenuHandler();

    LicensePlatesView getLicensePlatesView();

    ConsentsRecheckConfig getConsentsRecheckConfig();

    ConsentManager getConsentManager();

    ForcedProfileUpdateHelper getForcedProfileUpdateHelper();

    /**
     * Unlike the accessors above, this returns nothing and instead writes dependencies into the
     * fields of the activity passed in.
     */
    void injectTermsActivity(TermsAndConditionsActivity termsAndConditionsActivity);
}
