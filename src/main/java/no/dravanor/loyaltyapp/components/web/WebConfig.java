/*
 * Holds, as an immutable bundle, the app-side collaborators that the web and games screens read:
 * navigation, the session source, an operation host, page tracking, the HTTP client, the logout
 * step, deep-link matching and the API base address. Every field is final and set once by the
 * constructor. Each getter returns its field as given, with no null check or copy.
 */
package no.dravanor.loyaltyapp.components.web;

import app.deeplink.matching.DeepLinkResolver;
import app.tracking.api.WebpageTracker;

import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;
import no.dravanor.loyaltyapp.components.identity.flow.OperationHost;
import no.dravanor.loyaltyapp.components.identity.flow.PostLogoutOperation;

import okhttp3.OkHttpClient;

import shared.core.app.common.navigation.main.delegate.NavigationDelegateFactory;

/**
 * What the web screens and the games get from the app.
 */
public final class WebConfig {

    private final NavigationDelegateFactory navigationDelegateFactory;
    private final AuthProvider authProvider;
    private final OperationHost operationHost;
    private final WebpageTracker analytics;
    private final OkHttpClient okHttpClient;
    private final PostLogoutOperation unauthorizedAction;
    private final DeepLinkResolver deepLinkResolver;
    private final String apiBaseUrl;

    /**
     * No argument is checked, so a null passed here only surfaces where a caller uses the matching
     * getter. GameActivityModule, for example, calls getNavigationDelegateFactory().create(...)
     * directly.
     */
    public WebConfig(NavigationDelegateFactory navigationDelegateFactory, AuthProvider authProvider, OperationHost operationHost, WebpageTracker analytics, OkHttpClient okHttpClient, PostLogoutOperation unauthorizedAction, DeepLinkResolver deepLinkResolver, String apiBaseUrl) {
        this.navigationDelegateFactory = navigationDelegateFactory;
        this.authProvider = authProvider;
        this.operationHost = operationHost;
        this.analytics = analytics;
        this.okHttpClient = okHttpClient;
        this.unauthorizedAction = unauthorizedAction;
        this.deepLinkResolver = deepLinkResolver;
        this.apiBaseUrl = apiBaseUrl;
    }

    public NavigationDelegateFactory getNavigationDelegateFactory() {
        return navigationDelegateFactory;
    }

    public AuthProvider getAuthProvider() {
        return authProvider;
    }

    public OperationHost getOperationHost() {
        return operationHost;
    }

    public WebpageTracker getAnalytics() {
        return analytics;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Run when the server answers that the member's session is no longer valid (HTTP 460): logs
     * the member out.
     */
    public PostLogoutOperation getUnauthorizedAction() {
        return unauthorizedAction;
    }

    public DeepLinkResolver getDeepLinkResolver() {
        return deepLinkResolver;
    }

    /**
     * Ends with a slash.
     */
    public String getApiBaseUrl() {
        // GameActivityModule passes this to Retrofit.Builder.baseUrl, which rejects a base URL
        // whose path lacks the trailing slash.
        return apiBaseUrl;
    }
}
