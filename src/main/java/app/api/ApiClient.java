package app.api;

import app.deeplink.matching.DeepLinkResolver;
import app.loyalty.android.components.offers.OfferConfig;
import app.tracking.api.OfferTracker;

import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;
import no.dravanor.loyaltyapp.components.identity.flow.NavigatorFactory;
import no.dravanor.loyaltyapp.components.identity.flow.OperationHost;
import no.dravanor.loyaltyapp.components.identity.flow.PostLogoutOperation;

import okhttp3.OkHttpClient;

import platform.loyalty.sdk.core.content.ContentConfig;

import shared.core.app.common.navigation.main.delegate.NavigationDelegateFactory;

/**
 * The app's client of the loyalty API's member content: the config that the offers screens read
 * (the app hands it out as its content config).
 */
public final class ApiClient extends OfferConfig implements ContentConfig {

    /**
     * ApiClient adds nothing to OfferConfig. It extends it because AppDependencies casts the app's
     * content config to OfferConfig, and that cast only works if this class is both. Every
     * argument is passed to OfferConfig as given.
     */
    public ApiClient(NavigationDelegateFactory navigationDelegateFactory, OkHttpClient okHttpClient, AuthProvider authProvider, PostLogoutOperation postLogoutOperation, DeepLinkResolver deepLinkResolver, OperationHost operationHost, NavigatorFactory navigatorFactory, OfferTracker analytics, String apiBaseUrl, String apiKey) {
        super(navigationDelegateFactory, okHttpClient, authProvider, postLogoutOperation, deepLinkResolver, operationHost, navigatorFactory, analytics, apiBaseUrl, apiKey);
    }
}
