package com.zenronix.loyaltyapp.app.di;

import com.zenronix.loyaltyapp.app.oauth.OAuthHandler;

import app.api.ApiClient;
import app.deeplink.matching.DeepLinkResolver;
import app.tracking.impl.OfferTrackerImpl;

import no.dravanor.loyaltyapp.components.dmp.tracker.EventTracker;
import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;
import no.dravanor.loyaltyapp.components.identity.flow.NavigatorFactory;
import no.dravanor.loyaltyapp.components.identity.flow.OperationHost;
import no.dravanor.loyaltyapp.components.identity.flow.PostLogoutOperation;

import okhttp3.OkHttpClient;

import shared.core.app.common.navigation.main.delegate.NavigationDelegateFactory;

/**
 * Builds the API client of the member content (the offers' config).
 */
public final class ApiClientModule {

    /**
     * The key with which the app identifies itself to the loyalty API (header X-Api-Key).
     */
    static final String API_KEY = "loyalty-android-0f3a9c";

    /**
     * The OAuth handler is not needed here: expired tokens are refreshed through the operation
     * host.
     */
    public ApiClient provideApiClient(NavigationDelegateFactory navigationDelegateFactory, OkHttpClient okHttpClient, AuthProvider authProvider, OAuthHandler oAuthHandler, PostLogoutOperation postLogoutOperation, DeepLinkResolver deepLinkResolver, OperationHost operationHost, NavigatorFactory navigatorFactory, EventTracker eventTracker) {
        // ApiClient takes its arguments by position; the base URL and the key are the last two
        // Strings, so swapping them still compiles. Each call wraps the event tracker in a new
        // OfferTrackerImpl and reads the base URL through AppSettings.
        return new ApiClient(navigationDelegateFactory, okHttpClient, authProvider, postLogoutOperation, deepLinkResolver, operationHost, navigatorFactory, new OfferTrackerImpl(eventTracker), AppSettings.apiBaseUrl(), API_KEY);
    }
}
