package com.zenronix.loyaltyapp.app.di.component;

import android.content.Context;

import com.zenronix.loyaltyapp.app.App;
import com.zenronix.loyaltyapp.app.AppOpenTracker;
import com.zenronix.loyaltyapp.app.NavigationList;
import com.zenronix.loyaltyapp.app.di.ApiClientFactory;
import com.zenronix.loyaltyapp.app.di.ApiClientModule;
import com.zenronix.loyaltyapp.app.di.AppComponentFactory;
import com.zenronix.loyaltyapp.app.di.AppFactory;
import com.zenronix.loyaltyapp.app.di.AppIdentityFactory;
import com.zenronix.loyaltyapp.app.di.module.AppModule;
import com.zenronix.loyaltyapp.app.di.ArticlesFactory;
import com.zenronix.loyaltyapp.app.di.ArticlesModule;
import com.zenronix.loyaltyapp.app.di.AuthStoreFactory;
import com.zenronix.loyaltyapp.app.di.ConfigFactory;
import com.zenronix.loyaltyapp.app.di.ConfigFactory2;
import com.zenronix.loyaltyapp.app.di.ContextConfigFactory;
import com.zenronix.loyaltyapp.app.di.ContextFactory;
import com.zenronix.loyaltyapp.app.di.DeepLinkHandlerFactory;
import com.zenronix.loyaltyapp.app.di.DeepLinkModule;
import com.zenronix.loyaltyapp.app.di.GeofencingFactory;
import com.zenronix.loyaltyapp.app.di.GeofencingModule;
import com.zenronix.loyaltyapp.app.di.IdentityComponentFactory;
import com.zenronix.loyaltyapp.app.di.IdentityModule;
import com.zenronix.loyaltyapp.app.di.IdentitySessionFactory;
import com.zenronix.loyaltyapp.app.di.LinkProcessorFactory;
import com.zenronix.loyaltyapp.app.di.LinkProcessorFactory2;
import com.zenronix.loyaltyapp.app.di.LogoutOperationFactory;
import com.zenronix.loyaltyapp.app.di.module.NavigationDelegateFactoryFactory;
import com.zenronix.loyaltyapp.app.di.NavigationListFactory;
import com.zenronix.loyaltyapp.app.di.OAuthHandlerFactory;
import com.zenronix.loyaltyapp.app.di.OkHttpClientFactory;
import com.zenronix.loyaltyapp.app.di.PusherFactory;
import com.zenronix.loyaltyapp.app.di.PusherModule;
import com.zenronix.loyaltyapp.app.di.RefreshTokenApiFactory;
import com.zenronix.loyaltyapp.app.di.RefreshTokenDelegateFactory;
import com.zenronix.loyaltyapp.app.di.ScrapperFactory;
import com.zenronix.loyaltyapp.app.di.ScrapperModule;
import com.zenronix.loyaltyapp.app.di.SecondarySessionFactory;
import com.zenronix.loyaltyapp.app.di.SessionProviderFactory;
import com.zenronix.loyaltyapp.app.di.ShopsFactory;
import com.zenronix.loyaltyapp.app.di.ShopsModule;
import com.zenronix.loyaltyapp.app.di.TrackerAnalyticsFactory;
import com.zenronix.loyaltyapp.app.di.TrackerFactory;
import com.zenronix.loyaltyapp.app.di.TrackerFactory2;
import com.zenronix.loyaltyapp.app.di.TrackerModule;
import com.zenronix.loyaltyapp.app.di.TrackerServiceFactory;
import com.zenronix.loyaltyapp.app.di.VcsModule;
import com.zenronix.loyaltyapp.app.di.VcsServiceFactory;
import com.zenronix.loyaltyapp.app.di.WebComponentFactory;
import com.zenronix.loyaltyapp.app.di.WebModule;
import com.zenronix.loyaltyapp.app.di.WelcomeComponentFactory;
import com.zenronix.loyaltyapp.app.di.WelcomeModule;
import com.zenronix.loyaltyapp.app.oauth.OAuthHandler;
import com.zenronix.loyaltyapp.app.oauth.RefreshTokenApi;

import app.api.ApiClient;
import platform.loyalty.sdk.core.config.store.ConfigStore;
import app.deeplink.DeepLinkConfig;
import app.deeplink.PathConfig;
import app.deeplink.links.LinkExpander;
import app.deeplink.links.LinkExpanderFactory;
import app.deeplink.matching.AppOpenListener;
import app.deeplink.matching.DeepLinkResolver;
import app.main.Scrapper;
import app.tracking.api.LoginTracker;
import app.tracking.api.UniversalLinkTracker;
import shared.core.app.common.navigation.main.delegate.NavigationDelegateFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import com.google.gson.Gson;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.articles.Articles;
import no.dravanor.loyaltyapp.components.dmp.tracker.ApiConfig;
import no.dravanor.loyaltyapp.components.dmp.tracker.EventTracker;
import no.dravanor.loyaltyapp.components.geofencing.GeofencingConfig;
import no.dravanor.loyaltyapp.components.identity.AppConfig;
import no.dravanor.loyaltyapp.components.identity.SessionListener;
import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;
import no.dravanor.loyaltyapp.components.identity.flow.NavigatorFactory;
import no.dravanor.loyaltyapp.components.identity.flow.OperationHost;
import no.dravanor.loyaltyapp.components.identity.flow.PostLogoutOperation;
import no.dravanor.loyaltyapp.components.identity.msisdn.MsisdnParser;
import no.dravanor.loyaltyapp.components.pusher.PushConfig;
import no.dravanor.loyaltyapp.components.shops.ShopsConfig;
import no.dravanor.loyaltyapp.components.vcs.VcsConfig;
import no.dravanor.loyaltyapp.components.web.WebConfig;
import no.dravanor.loyaltyapp.components.welcome.WelcomeFlow;

import okhttp3.OkHttpClient;

/**
 * App-wide component. Every provider is wrapped in DoubleCheck except the link expander, so each
 * object is created at most once and then shared by all activity components.
 */
@SuppressWarnings("ALL")
public final class DaggerAppComponent implements AppDependencies {
    private Provider<App> appProvider;

    private Provider<Context> contextProvider;

    private Provider<MsisdnParser> keyStoreProvider;

    private Provider<AuthProvider> userSessionProvider;

    private Provider<NavigationList> preferencesProvider;

    private Provider<OkHttpClient> httpClientProvider;

    private Provider<ApiConfig> dmpTrackerProvider;

    private Provider<EventTracker> trackerServiceProvider;

    private Provider<AppOpenTracker> appConfigProvider;

    private Provider<NavigatorFactory> authenticatorProvider;

    private Provider<SessionListener> accountManagerProvider;

    private Provider<NavigationDelegateFactory> endpointConfigProvider;

    private Provider<OAuthHandler> refreshTokenStoreProvider;

    private Provider<LoginTracker> tokenRepositoryProvider;

    private Provider<PostLogoutOperation> credentialStoreProvider;

    private Provider<PathConfig> eventQueueProvider;

    private Provider<LinkExpander> eventSenderProvider;

    private Provider<DeepLinkResolver> eventPolicyProvider;

    private Provider<Gson> networkInfoProvider;

    private Provider<RefreshTokenApi> refreshTokenApiProvider;

    private Provider<OperationHost> sessionCacheProvider;

    private Provider<ApiClient> apiClientProvider;

    private Provider<NavigatorFactory> authenticationProvider;

    private Provider<AppConfig> identityServiceProvider;

    private Provider<WelcomeFlow> welcomeFlowProvider;

    private Provider<PushConfig> pushServiceProvider;

    private Provider<UniversalLinkTracker> sessionHandler;

    private Provider<AppOpenListener> eventBuffer;

    private Provider<DeepLinkConfig> eventTrackerProvider;

    private Provider<WebConfig> webClientProvider;

    private Provider<VcsConfig> versionServiceProvider;

    private Provider<ConfigStore> sessionStoreProvider;

    private Provider<ShopsConfig> shopRepositoryProvider;

    private Provider<Scrapper> locationStoreProvider;

    private Provider<GeofencingConfig> geofenceManagerProvider;

    private Provider<Articles> articleRepositoryProvider;

    private DaggerAppComponent(Builder builder) {

        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Providers are created in dependency order; a factory that receives a provider field still
     * unassigned would hold null and fail on first use. Move a line only together with everything
     * that uses its field.
     */
    private void initialize(final Builder builder) {
        this.appProvider =
                DoubleCheck.provider(AppFactory.create(builder.appModule));
        this.contextProvider =
                DoubleCheck.provider(ContextFactory.create(builder.appModule));
        // Created before the session provider, which needs it along with the context.
        this.keyStoreProvider =
                DoubleCheck.provider(AuthStoreFactory.create(builder.serviceModule));
        // The user session feeds many services below, including the preferences, tracker config,
        // API client and web, push, shop and article setups.
        this.userSessionProvider =
                DoubleCheck.provider(
                        SessionProviderFactory.create(builder.serviceModule, contextProvider, keyStoreProvider));
        this.preferencesProvider =
                DoubleCheck.provider(
                        NavigationListFactory.create(builder.appModule, userSessionProvider));
        // One HTTP client is shared by the tracker config, link expander, token API and most
        // feature modules.
        this.httpClientProvider =
                DoubleCheck.provider(OkHttpClientFactory.create(builder.appModule));
        this.dmpTrackerProvider =
                DoubleCheck.provider(
                        TrackerFactory2.create(builder.networkModule, httpClientProvider, userSessionProvider));
        // Tracker service depends on the tracker config, which in turn depends on the HTTP client
        // and session, so these three must stay in this order.
        this.trackerServiceProvider =
                DoubleCheck.provider(
                        TrackerFactory.create(builder.appModule, contextProvider, dmpTrackerProvider));
        // App-open tracker is built on top of the tracker service.
        this.appConfigProvider =
                DoubleCheck.provider(
                        AppComponentFactory.create(builder.appModule, trackerServiceProvider));
        this.authenticatorProvider =
                DoubleCheck.provider(IdentitySessionFactory.create(builder.serviceModule));
        this.accountManagerProvider =
                DoubleCheck.provider(AppIdentityFactory.create(builder.serviceModule, preferencesProvider));
        this.endpointConfigProvider =
                DoubleCheck.provider(NavigationDelegateFactoryFactory.create(builder.appModule));
        // The OAuth handler needs only the context; it is reused by the API client, identity, push
        // and web setups.
        this.refreshTokenStoreProvider =
                DoubleCheck.provider(OAuthHandlerFactory.create(builder.appModule, contextProvider));
        this.tokenRepositoryProvider =
                DoubleCheck.provider(TrackerAnalyticsFactory.create(builder.serviceModule, trackerServiceProvider));
        // Logout operation combines context, preferences, session and the login tracker; all four
        // must already exist.
        this.credentialStoreProvider =
                DoubleCheck.provider(
                        LogoutOperationFactory.create(
                                builder.serviceModule,
                                contextProvider,
                                preferencesProvider,
                                userSessionProvider,
                                tokenRepositoryProvider));
        this.eventQueueProvider =
                DoubleCheck.provider(ContextConfigFactory.create(builder.storageModule, contextProvider));
        // Left uncached, so each get() may give a new expander; only the resolver below holds one,
        // because that provider is cached.
        this.eventSenderProvider = LinkExpanderFactory.create(httpClientProvider);
        // Deep-link resolver needs both the path config and the link expander assigned first.
        this.eventPolicyProvider =
                DoubleCheck.provider(
                        LinkProcessorFactory2.create(
                                builder.storageModule, eventQueueProvider, eventSenderProvider));
        this.networkInfoProvider =
                DoubleCheck.provider(ConfigFactory.create(builder.appModule));
        // Token refresh API is built from the HTTP client and config, then fed to the refresh
        // delegate below.
        this.refreshTokenApiProvider =
                DoubleCheck.provider(
                        RefreshTokenApiFactory.create(builder.appModule, httpClientProvider, networkInfoProvider));
        // Refresh delegate depends on the refresh API, context, key store and OAuth handler; it is
        // shared by the API client, identity, push, web, shops and articles.
        this.sessionCacheProvider =
                DoubleCheck.provider(
                        RefreshTokenDelegateFactory.create(
                                builder.appModule,
                                refreshTokenApiProvider,
                                contextProvider,
                                keyStoreProvider,
                                refreshTokenStoreProvider));
        // API client collects nearly every earlier provider, so it has to follow all of them.
        this.apiClientProvider =
                DoubleCheck.provider(
                        ApiClientFactory.create(
                                builder.apiClientModule,
                                endpointConfigProvider,
                                httpClientProvider,
                                userSessionProvider,
                                refreshTokenStoreProvider,
                                credentialStoreProvider,
                                eventPolicyProvider,
                                sessionCacheProvider,
                                authenticatorProvider,
                                trackerServiceProvider));
        // A second NavigatorFactory, separate from the authenticator provider; identity and
        // articles receive both.
        this.authenticationProvider =
                DoubleCheck.provider(SecondarySessionFactory.create(builder.serviceModule));
        this.identityServiceProvider =
                DoubleCheck.provider(
                        IdentityComponentFactory.create(
                                builder.serviceModule,
                                tokenRepositoryProvider,
                                accountManagerProvider,
                                credentialStoreProvider,
                                endpointConfigProvider,
                                authenticationProvider,
                                keyStoreProvider,
                                httpClientProvider,
                                sessionCacheProvider,
                                refreshTokenStoreProvider));
        this.welcomeFlowProvider =
                DoubleCheck.provider(
                        WelcomeComponentFactory.create(builder.sessionModule, trackerServiceProvider));
        this.pushServiceProvider =
                DoubleCheck.provider(
                        PusherFactory.create(
                                builder.pusherModule,
                                eventPolicyProvider,
                                trackerServiceProvider,
                                httpClientProvider,
                                refreshTokenStoreProvider,
                                sessionCacheProvider,
                                userSessionProvider));
        this.sessionHandler =
                DoubleCheck.provider(
                        TrackerServiceFactory.create(builder.storageModule, trackerServiceProvider));
        // Built from the App instance, not the context.
        this.eventBuffer =
                DoubleCheck.provider(LinkProcessorFactory.create(builder.appModule, appProvider));
        // Depends on the universal-link tracker and the app-open listener created just above.
        this.eventTrackerProvider =
                DoubleCheck.provider(
                        DeepLinkHandlerFactory.create(
                                builder.storageModule,
                                sessionHandler,
                                eventBuffer,
                                userSessionProvider,
                                httpClientProvider,
                                eventPolicyProvider));
        this.webClientProvider =
                DoubleCheck.provider(
                        WebComponentFactory.create(
                                builder.webModule,
                                endpointConfigProvider,
                                userSessionProvider,
                                sessionCacheProvider,
                                trackerServiceProvider,
                                httpClientProvider,
                                refreshTokenStoreProvider,
                                credentialStoreProvider,
                                eventPolicyProvider));
        this.versionServiceProvider =
                DoubleCheck.provider(
                        VcsServiceFactory.create(
                                builder.authModule, userSessionProvider, httpClientProvider, trackerServiceProvider));
        this.sessionStoreProvider =
                DoubleCheck.provider(ConfigFactory2.create(builder.appModule));
        this.shopRepositoryProvider =
                DoubleCheck.provider(
                        ShopsFactory.create(
                                builder.shopModule,
                                trackerServiceProvider,
                                endpointConfigProvider,
                                httpClientProvider,
                                userSessionProvider,
                                sessionCacheProvider));
        this.locationStoreProvider =
                DoubleCheck.provider(
                        ScrapperFactory.create(
                                builder.scrapperModule, trackerServiceProvider, endpointConfigProvider, httpClientProvider));
        this.geofenceManagerProvider =
                DoubleCheck.provider(
                        GeofencingFactory.create(
                                builder.geofenceModule,
                                endpointConfigProvider,
                                httpClientProvider,
                                trackerServiceProvider));
        this.articleRepositoryProvider =
                DoubleCheck.provider(
                        ArticlesFactory.create(
                                builder.articlesModule,
                                trackerServiceProvider,
                                userSessionProvider,
                                endpointConfigProvider,
                                authenticatorProvider,
                                authenticationProvider,
                                sessionCacheProvider,
                                credentialStoreProvider,
                                httpClientProvider,
                                eventPolicyProvider));
    }

    /**
     * Each getter returns the cached singleton, so repeated calls give the same instance.
     */
    @Override
    public ConfigStore getSessionStore() {
        return sessionStoreProvider.get();
    }

    @Override
    public AuthProvider getUserSession() {
        return userSessionProvider.get();
    }

    @Override
    public NavigatorFactory getAuthenticator() {
        return authenticatorProvider.get();
    }

    @Override
    public VcsConfig getVersionService() {
        return versionServiceProvider.get();
    }

    @Override
    public WebConfig getWebClient() {
        return webClientProvider.get();
    }

    @Override
    public AppConfig getIdentityService() {
        return identityServiceProvider.get();
    }

    @Override
    public AppOpenTracker getAppConfig() {
        return appConfigProvider.get();
    }

    @Override
    public ApiClient getApiClient() {
        return apiClientProvider.get();
    }

    @Override
    public NavigationList getPreferences() {
        return preferencesProvider.get();
    }

    @Override
    public OkHttpClient getHttpClient() {
        return httpClientProvider.get();
    }

    @Override
    public ShopsConfig getShopRepository() {
        return shopRepositoryProvider.get();
    }

    @Override
    public DeepLinkConfig getEventTracker() {
        return eventTrackerProvider.get();
    }

    @Override
    public Articles getArticleRepository() {
        return articleRepositoryProvider.get();
    }

    @Override
    public PushConfig getPushService() {
        return pushServiceProvider.get();
    }

    @Override
    public GeofencingConfig getGeofenceManager() {
        return geofenceManagerProvider.get();
    }

    @Override
    public Scrapper getLocationStore() {
        return locationStoreProvider.get();
    }

    @Override
    public WelcomeFlow getWelcomeFlow() {
        return welcomeFlowProvider.get();
    }

    @Override
    public SessionListener getAccountManager() {
        return accountManagerProvider.get();
    }

    /**
     * Only the app module has to be set; the other modules have no setters here and are always
     * created with defaults in build().
     */
    public static final class Builder {
        private AppModule appModule;

        private IdentityModule serviceModule;

        private TrackerModule networkModule;

        private DeepLinkModule storageModule;

        private ApiClientModule apiClientModule;

        private WelcomeModule sessionModule;

        private PusherModule pusherModule;

        private WebModule webModule;

        private VcsModule authModule;

        private ShopsModule shopModule;

        private ScrapperModule scrapperModule;

        private GeofencingModule geofenceModule;

        private ArticlesModule articlesModule;

        private Builder() {
        }

        public Builder setAppModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * Throws IllegalStateException when no app module was given; the rest fall back to new
         * default modules.
         */
        public AppDependencies build() {
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            if (serviceModule == null) {
                this.serviceModule = new IdentityModule();
            }
            if (networkModule == null) {
                this.networkModule = new TrackerModule();
            }
            if (storageModule == null) {
                this.storageModule = new DeepLinkModule();
            }
            if (apiClientModule == null) {
                this.apiClientModule = new ApiClientModule();
            }
            if (sessionModule == null) {
                this.sessionModule = new WelcomeModule();
            }
            if (pusherModule == null) {
                this.pusherModule = new PusherModule();
            }
            if (webModule == null) {
                this.webModule = new WebModule();
            }
            if (authModule == null) {
                this.authModule = new VcsModule();
            }
            if (shopModule == null) {
                this.shopModule = new ShopsModule();
            }
            if (scrapperModule == null) {
                this.scrapperModule = new ScrapperModule();
            }
            if (geofenceModule == null) {
                this.geofenceModule = new GeofencingModule();
            }
            if (articlesModule == null) {
                this.articlesModule = new ArticlesModule();
            }
            return new DaggerAppComponent(this);
        }
    }
}
