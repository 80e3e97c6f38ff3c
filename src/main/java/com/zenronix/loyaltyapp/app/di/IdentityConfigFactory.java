/*
 * Supplies the identity component's AppConfig by resolving nine providers and handing their values
 * to IdentityModule.provideIdentityConfig, which appends the back-end base URL from AppSettings.
 * The constructor and create() only store references. Every get() asks all nine providers again
 * and builds a new AppConfig. A null from the module becomes an exception.
 */
package com.zenronix.loyaltyapp.app.di;

import app.tracking.api.LoginTracker;
import com.zenronix.loyaltyapp.app.oauth.OAuthHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.dravanor.loyaltyapp.components.identity.AppConfig;
import no.dravanor.loyaltyapp.components.identity.SessionListener;
import no.dravanor.loyaltyapp.components.identity.flow.NavigatorFactory;
import no.dravanor.loyaltyapp.components.identity.flow.OperationHost;
import no.dravanor.loyaltyapp.components.identity.flow.PostLogoutOperation;
import no.dravanor.loyaltyapp.components.identity.msisdn.MsisdnParser;
import okhttp3.OkHttpClient;
import shared.core.app.common.navigation.main.delegate.NavigationDelegateFactory;

/**
 * Provides the identity component's configuration.
 */
public final class IdentityConfigFactory implements Factory<AppConfig> {
    private final IdentityModule module;
    private final Provider<LoginTracker> loginTrackerProvider;
    private final Provider<SessionListener> sessionListenerProvider;
    private final Provider<PostLogoutOperation> postLogoutOperationProvider;
    private final Provider<NavigationDelegateFactory> navigationDelegateFactoryProvider;
    /**
     * IdentityModule can make two NavigatorFactory values, the LoginNavigator one and
     * NavigatorFactoryImpl. Which one reaches the config depends on the provider passed in here.
     */
    private final Provider<NavigatorFactory> navigatorFactoryProvider;
    private final Provider<MsisdnParser> msisdnParserProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;
    /**
     * Yields an OperationHost, which the module receives as its refreshTokenDelegate parameter.
     */
    private final Provider<OperationHost> refreshTokenDelegateProvider;
    /**
     * Supplies the OAuthHandler, the last injected value. The module passes it just before the
     * base URL.
     */
    private final Provider<OAuthHandler> oauthHandlerProvider;

    /**
     * Stores the ten references without calling any provider, so creating the factory builds none
     * of the identity objects.
     */
    public IdentityConfigFactory(final IdentityModule module, final Provider<LoginTracker> loginTrackerProvider, final Provider<SessionListener> sessionListenerProvider, final Provider<PostLogoutOperation> postLogoutOperationProvider, final Provider<NavigationDelegateFactory> navigationDelegateFactoryProvider, final Provider<NavigatorFactory> navigatorFactoryProvider, final Provider<MsisdnParser> msisdnParserProvider, final Provider<OkHttpClient> okHttpClientProvider, final Provider<OperationHost> refreshTokenDelegateProvider, final Provider<OAuthHandler> oauthHandlerProvider) {
        this.module = module;
        this.loginTrackerProvider = loginTrackerProvider;
        this.sessionListenerProvider = sessionListenerProvider;
        this.postLogoutOperationProvider = postLogoutOperationProvider;
        this.navigationDelegateFactoryProvider = navigationDelegateFactoryProvider;
        this.navigatorFactoryProvider = navigatorFactoryProvider;
        this.msisdnParserProvider = msisdnParserProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.refreshTokenDelegateProvider = refreshTokenDelegateProvider;
        this.oauthHandlerProvider = oauthHandlerProvider;
    }

    /**
     * Static counterpart of the constructor, taking the same ten arguments in the same order.
     */
    public static Factory<AppConfig> create(final IdentityModule module, final Provider<LoginTracker> loginTrackerProvider, final Provider<SessionListener> sessionListenerProvider, final Provider<PostLogoutOperation> postLogoutOperationProvider, final Provider<NavigationDelegateFactory> navigationDelegateFactoryProvider, final Provider<NavigatorFactory> navigatorFactoryProvider, final Provider<MsisdnParser> msisdnParserProvider, final Provider<OkHttpClient> okHttpClientProvider, final Provider<OperationHost> refreshTokenDelegateProvider, final Provider<OAuthHandler> oauthHandlerProvider) {
        return new IdentityConfigFactory(module, loginTrackerProvider, sessionListenerProvider, postLogoutOperationProvider, navigationDelegateFactoryProvider, navigatorFactoryProvider, msisdnParserProvider, okHttpClientProvider, refreshTokenDelegateProvider, oauthHandlerProvider);
    }

    @Override
    public AppConfig get() {
        // Arguments are evaluated left to right, so the providers are asked in field order, from
        // the login tracker to the OAuth handler. An exception from any of them stops the call
        // before the module runs. If the module returns null, checkNotNull throws a
        // NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideIdentityConfig(loginTrackerProvider.get(), sessionListenerProvider.get(), postLogoutOperationProvider.get(), navigationDelegateFactoryProvider.get(), navigatorFactoryProvider.get(), msisdnParserProvider.get(), okHttpClientProvider.get(), refreshTokenDelegateProvider.get(), oauthHandlerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
