package no.dravanor.loyaltyapp.components.identity.di.component;

import android.content.Context;

import app.tracking.api.LoginTracker;
import platform.loyalty.sdk.core.config.store.ConfigStore;

import no.dravanor.loyaltyapp.components.identity.AppConfig;
import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.api.IdentityApi;
import no.dravanor.loyaltyapp.components.identity.consents.ConsentManager;
import no.dravanor.loyaltyapp.components.identity.login.TermsAndConditionsActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Identity component graph. Several getter names differ from their return types, for example
 * getIdentityManager returns IdentityApi and getIdentityNavigator returns AppConfig; callers are
 * bound to these names as they stand.
 */
public interface IdentityComponent {
    Context getContext();

    LoginTracker getAnalyticsTracker();

    LoginTracker getFormatTracker();

    IdentityApi getIdentityManager();

    EventBus getEventBus();

    Authenticator getAuthenticator();

    AppConfig getIdentityNavigator();

    /**
     * Returns ConfigStore despite the parking-oriented name.
     */
    ConfigStore getParkingSessionStore();

    ConsentManager getConsentManager();

    /**
     * The only member-injection entry point here; other screens pull dependencies through the
     * getters above.
     */
    void injectTermsActivity(TermsAndConditionsActivity termsAndConditionsActivity);
}
