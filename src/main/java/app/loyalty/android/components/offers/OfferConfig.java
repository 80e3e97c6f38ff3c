/*
 * Holds the ten values the offers feature needs from the host app, set once in the constructor and
 * read back through final getters. ApiClient extends it, and ComponentFactory reads it to build
 * the offers API, navigation, presenter and web activation pieces. No value is checked here, and
 * ComponentFactory only null-checks the operation host, so a null elsewhere surfaces wherever that
 * value is first used.
 */
package app.loyalty.android.components.offers;

import app.deeplink.matching.DeepLinkResolver;
import app.tracking.api.OfferTracker;

import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;
import no.dravanor.loyaltyapp.components.identity.flow.NavigatorFactory;
import no.dravanor.loyaltyapp.components.identity.flow.OperationHost;
import no.dravanor.loyaltyapp.components.identity.flow.PostLogoutOperation;

import okhttp3.OkHttpClient;

import shared.core.app.common.navigation.main.delegate.NavigationDelegateFactory;

/**
 * What the offers screens get from the app: the server, the session, navigation and analytics.
 */
public class OfferConfig {

    private final NavigationDelegateFactory navigationDelegateFactory;
    private final OkHttpClient okHttpClient;
    private final AuthProvider authProvider;
    private final PostLogoutOperation postLogoutOperation;
    private final DeepLinkResolver deepLinkResolver;
    private final OperationHost operationHost;
    private final NavigatorFactory navigatorFactory;
    private final OfferTracker analytics;
    private final String apiBaseUrl;
    private final String apiKey;

    /**
     * Only references are stored; any argument, null included, is kept as given.
     */
    public OfferConfig(NavigationDelegateFactory navigationDelegateFactory, OkHttpClient okHttpClient, AuthProvider authProvider, PostLogoutOperation postLogoutOperation, DeepLinkResolver deepLinkResolver, OperationHost operationHost, NavigatorFactory navigatorFactory, OfferTracker analytics, String apiBaseUrl, String apiKey) {
        this.navigationDelegateFactory = navigationDelegateFactory;
        this.okHttpClient = okHttpClient;
        this.authProvider = authProvider;
        this.postLogoutOperation = postLogoutOperation;
        this.deepLinkResolver = deepLinkResolver;
        this.operationHost = operationHost;
        this.navigatorFactory = navigatorFactory;
        this.analytics = analytics;
        this.apiBaseUrl = apiBaseUrl;
        this.apiKey = apiKey;
    }

    /**
     * The getters are final, so a subclass such as ApiClient cannot change what is handed out.
     */
    public final NavigationDelegateFactory getNavigationDelegateFactory() {
        return navigationDelegateFactory;
    }

    public final OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public final AuthProvider getAuthProvider() {
        return authProvider;
    }

    /**
     * Run when the server no longer accepts the member's session.
     */
    public final PostLogoutOperation getPostLogoutOperation() {
        return postLogoutOperation;
    }

    public final DeepLinkResolver getDeepLinkResolver() {
        return deepLinkResolver;
    }

    /**
     * ComponentFactory requires this to be non-null and throws a NullPointerException on first use
     * if it is not.
     */
    public final OperationHost getOperationHost() {
        return operationHost;
    }

    public final NavigatorFactory getNavigatorFactory() {
        return navigatorFactory;
    }

    /**
     * ComponentFactory reads this as the tracker behind the offer analytics of each offers graph.
     */
    public final OfferTracker getAnalytics() {
        return analytics;
    }

    /**
     * Ends with a slash.
     */
    public final String getApiBaseUrl() {
        return apiBaseUrl;
    }

    public final String getApiKey() {
        return apiKey;
    }
}
