package com.zenronix.loyaltyapp.app.di;

import com.zenronix.loyaltyapp.app.oauth.OAuthHandler;

import app.core.locale.SystemLocaleProvider;
import app.deeplink.matching.DeepLinkResolver;
import no.dravanor.loyaltyapp.components.dmp.tracker.EventTracker;
import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;
import no.dravanor.loyaltyapp.components.identity.flow.OperationHost;
import no.dravanor.loyaltyapp.components.pusher.PushConfig;
import okhttp3.OkHttpClient;

/**
 * The push component's settings: push tokens are registered with the app's back end (the setting
 * api.base.url), for the member whose session the auth provider holds; a 401 is refreshed through
 * the operation host. Messages are shown in the device's language.
 */
public final class PusherModule {
    /**
     * Holds the same value as the project slug and the geofence file slug. Each is its own
     * constant, so changing one leaves the others as they are.
     */
    private static final String API_LOYALTY_CLUB = "galeria-mosty";
    private static final String API_CLIENT_AUTHORIZATION = "loyalty-app-android";
    private static final String USER_AGENT = "LoyaltyApp/1.0 (Android)";
    private static final String FIREBASE_PROJECT_SLUG = "galeria-mosty";
    /** No large icon of its own: the notification shows the push icon. */
    private static final int NO_LARGE_ICON = -1;

    /**
     * The OAuth handler is not needed here: the member's token comes with the session of the auth
     * provider.
     */
    public PushConfig providePushConfig(DeepLinkResolver deepLinkResolver, EventTracker eventTracker,
            OkHttpClient okHttpClient, OAuthHandler oauthHandler, OperationHost operationHost,
            AuthProvider authProvider) {
        // The arguments are positional Strings. The club and the project slug take the two equal
        // values, and the base URL sits between the client authorization and the user agent, so a
        // swap still compiles. The base URL is read when the config is built.
        return new PushConfig(new SystemLocaleProvider(), deepLinkResolver, eventTracker, okHttpClient,
                API_LOYALTY_CLUB, API_CLIENT_AUTHORIZATION, AppSettings.apiBaseUrl(), USER_AGENT, authProvider,
                operationHost, FIREBASE_PROJECT_SLUG, NO_LARGE_ICON);
    }
}
