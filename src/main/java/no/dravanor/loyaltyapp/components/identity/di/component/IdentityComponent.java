package no.dravanor.loyaltyapp.components.identity.di.component;

import android.content.Context;

import core.loyalty.shared.common.analytics.events.AnalyticsTracker;
import core.loyalty.shared.common.analytics.formats.FormatTracker;
import core.loyalty.shared.common.config.store.ConfigStore;

import no.dravanor.loyaltyapp.components.identity.AppConfig;
import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.ConsentsRecheckConfig;
import no.dravanor.loyaltyapp.components.identity.api.IdentityApi;
import no.dravanor.loyaltyapp.components.identity.consents.ConsentManager;
import no.dravanor.loyaltyapp.components.identity.crypto.IdentityCrypto;
import no.dravanor.loyaltyapp.components.identity.forced_profile_update.ForcedProfileUpdateHelper;
import no.dravanor.loyaltyapp.components.identity.interests.IdentityPreferences;
import no.dravanor.loyaltyapp.components.identity.interests.IdentityStorage;
import no.dravanor.loyaltyapp.components.identity.login.TermsAndConditionsActivity;
import no.dravanor.loyaltyapp.components.identity.login.credentials.LoginCredentialsStore;
import no.dravanor.loyaltyapp.components.identity.login.flow.LoginFlowDelegate;
import no.dravanor.loyaltyapp.components.identity.login.flow.LoginFlowStore;
import no.dravanor.loyaltyapp.components.identity.login.session.LoginSessionHelper;
import no.dravanor.loyaltyapp.components.identity.login.token.LoginTokenHelper;
import no.dravanor.loyaltyapp.components.identity.magicLink.MagicLinkHelper;
import no.dravanor.loyaltyapp.components.identity.parking.licenseplate.LicensePlatesView;
import no.dravanor.loyaltyapp.components.identity.profile.interactor.ProfileFormSchemaInteractor;
import no.dravanor.loyaltyapp.components.identity.profile.interactor.ProfilePropertyUpdater;
import no.dravanor.loyaltyapp.components.identity.profile.interactor.ProfileRepository;
import no.dravanor.loyaltyapp.components.identity.profile.interactor.ProfileSaver;
import no.dravanor.loyaltyapp.components.identity.profile.interactor.ProfileUpdateStore;
import no.dravanor.loyaltyapp.components.identity.profile.interactor.UpdateProfileInteractor;
import no.dravanor.loyaltyapp.components.identity.registration.domain.RegistrationInteractor;
import no.dravanor.loyaltyapp.components.identity.registration.domain.RegistrationStore;
import no.dravanor.loyaltyapp.components.identity.tracking.IdentityTracker;

import org.greenrobot.eventbus.EventBus;

/**
 * Identity component graph. Several getter names differ from their return types, for example
 * getIdentityManager returns IdentityApi and getIdentityNavigator returns AppConfig; callers are
 * bound to these names as they stand.
 */
public interface IdentityComponent {
    Context getContext();

    AnalyticsTracker getAnalyticsTracker();

    FormatTracker getFormatTracker();

    IdentityTracker getIdentityTracker();

    IdentityApi getIdentityManager();

    IdentityCrypto getIdentityCrypto();

    IdentityStorage getIdentityStorage();

    IdentityPreferences getIdentityPreferences();

    EventBus getEventBus();

    Authenticator getAuthenticator();

    MagicLinkHelper getMagicLinkHelper();

    LoginFlowStore getLoginFlowStore();

    LoginFlowDelegate getLoginFlowDelegate();

    LoginTokenHelper getLoginTokenHelper();

    LoginSessionHelper getLoginSessionHelper();

    LoginCredentialsStore getLoginCredentialsStore();

    RegistrationInteractor getRegistrationInteractor();

    RegistrationStore getRegistrationStore();

    ProfileUpdateStore getProfileUpdateStore();

    ProfileSaver getProfileSaver();

    ProfileRepository getProfileRepository();

    ProfilePropertyUpdater getProfilePropertyUpdater();

    UpdateProfileInteractor getUpdateProfileInteractor();

    ProfileFormSchemaInteractor getProfileInteractor();

    AppConfig getIdentityNavigator();

    /**
     * Returns ConfigStore despite the parking-oriented name.
     */
    ConfigStore getParkingSessionStore();

    /**
     * Returns LicensePlatesView despite the store-oriented name.
     */
    LicensePlatesView getLicensePlatesStore();

    /**
     * Returns ConsentsRecheckConfig despite the notifier-oriented name.
     */
    ConsentsRecheckConfig getIdentityNotifier();

    ConsentManager getConsentManager();

    ForcedProfileUpdateHelper getForcedProfileUpdateHelper();

    /**
     * The only member-injection entry point here; other screens pull dependencies through the
     * getters above.
     */
    void injectTermsActivity(TermsAndConditionsActivity termsAndConditionsActivity);
}
