/*
 * Builds the application-wide object graph as lazily created singletons and exposes them through
 * the AppDependencies getters. The Builder collects modules, requiring only AppModule and creating
 * defaults for the rest. build() passes the builder to initialize(), which wires one provider per
 * object from a module factory and the providers assigned before it. Nothing is constructed during
 * wiring: each DoubleCheck provider builds its object on the first get() and returns that same
 * instance afterwards, so the first getter call pulls in whatever chain its factory reads. A
 * provider must be assigned before any later provider that takes it as an argument.
 */
package com.zenronix.loyaltyapp.app.di.component;

import android.content.Context;

import com.zenronix.loyaltyapp.app.App;
import com.zenronix.loyaltyapp.app.AppOpenTracker;
import com.zenronix.loyaltyapp.app.NavigationList;
import com.zenronix.loyaltyapp.app.di.ApiClientFactory;
import com.zenronix.loyaltyapp.app.di.ApiClientModule;
import com.zenronix.loyaltyapp.app.di.AppOpenTrackerFactory;
import com.zenronix.loyaltyapp.app.di.AppFactory;
import com.zenronix.loyaltyapp.app.di.SessionChangeListenerFactory;
import com.zenronix.loyaltyapp.app.di.module.AppModule;
import com.zenronix.loyaltyapp.app.di.ArticlesFactory;
import com.zenronix.loyaltyapp.app.di.ArticlesModule;
import com.zenronix.loyaltyapp.app.di.MsisdnParserFactory;
import com.zenronix.loyaltyapp.app.di.GsonFactory;
import com.zenronix.loyaltyapp.app.di.RightOptionsMenuHandlerFactory;
import com.zenronix.loyaltyapp.app.di.PathConfigFactory;
import com.zenronix.loyaltyapp.app.di.ContextFactory;
import com.zenronix.loyaltyapp.app.di.DeepLinkConfigFactory;
import com.zenronix.loyaltyapp.app.di.DeepLinkModule;
import com.zenronix.loyaltyapp.app.di.GeofencingFactory;
import com.zenronix.loyaltyapp.app.di.GeofencingModule;
import com.zenronix.loyaltyapp.app.di.IdentityConfigFactory;
import com.zenronix.loyaltyapp.app.di.IdentityModule;
import com.zenronix.loyaltyapp.app.di.NavigatorFactoryFactory;
import com.zenronix.loyaltyapp.app.di.AppOpenListenerFactory;
import com.zenronix.loyaltyapp.app.di.DeepLinkResolverFactory;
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
import com.zenronix.loyaltyapp.app.di.SecondaryNavigatorFactoryFactory;
import com.zenronix.loyaltyapp.app.di.SessionProviderFactory;
import com.zenronix.loyaltyapp.app.di.ShopsFactory;
import com.zenronix.loyaltyapp.app.di.ShopsModule;
import com.zenronix.loyaltyapp.app.di.LoginTrackerFactory;
import com.zenronix.loyaltyapp.app.di.EventTrackerFactory;
import com.zenronix.loyaltyapp.app.di.ApiConfigFactory;
import com.zenronix.loyaltyapp.app.di.TrackerModule;
import com.zenronix.loyaltyapp.app.di.UniversalLinkTrackerFactory;
import com.zenronix.loyaltyapp.app.di.VcsModule;
import com.zenronix.loyaltyapp.app.di.VcsConfigFactory;
import com.zenronix.loyaltyapp.app.di.WebConfigFactory;
import com.zenronix.loyaltyapp.app.di.WebModule;
import com.zenronix.loyaltyapp.app.di.WelcomeFlowFactory;
import com.zenronix.loyaltyapp.app.di.WelcomeModule;
import com.zenronix.loyaltyapp.app.oauth.OAuthHandler;
import com.zenronix.loyaltyapp.app.oauth.RefreshTokenApi;

import app.api.ApiClient;
import platform.loyalty.sdk.core.config.store.RightOptionsMenuHandler;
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
 * Instances come only from Builder.build(), since the constructor is private.
 */
@SuppressWarnings("ALL")
public final class DaggerAppComponent implements AppDependencies {
    /**
     * Provider fields are written once in initialize() and not reassigned afterwards. Every field
     * except linkExpanderProvider wraps its factory in DoubleCheck, so each holds one instance for
     * the life of this component.
     */
    private Provider<App> appProvider;

    /**
     * The context comes from AppModule and is shared by the session provider, event tracker, OAuth
     * handler, logout operation, path config and refresh delegate.
     */
    private Provider<Context> contextProvider;

    /**
     * The session provider, refresh delegate and identity config all receive this one parser
     * instance.
     */
    private Provider<MsisdnParser> msisdnParserProvider;

    private Provider<AuthProvider> authProviderProvider;

    private Provider<NavigationList> navigationListProvider;

    private Provider<OkHttpClient> httpClientProvider;

    private Provider<ApiConfig> apiConfigProvider;

    private Provider<EventTracker> eventTrackerProvider;

    private Provider<AppOpenTracker> appOpenTrackerProvider;

    /**
     * This is the login navigator factory returned by getNavigatorFactory(). It is kept apart from
     * secondaryNavigatorFactoryProvider even though both have the same type, so a caller asking
     * AppDependencies for a NavigatorFactory gets this one.
     */
    private Provider<NavigatorFactory> navigatorFactoryProvider;

    private Provider<SessionListener> sessionListenerProvider;

    private Provider<NavigationDelegateFactory> navigationDelegateFactoryProvider;

    private Provider<OAuthHandler> oAuthHandlerProvider;

    private Provider<LoginTracker> loginTrackerProvider;

    /**
     * The API client, identity config, web config and articles setup all receive this same logout
     * operation provider.
     */
    private Provider<PostLogoutOperation> postLogoutOperationProvider;

    private Provider<PathConfig> pathConfigProvider;

    private Provider<LinkExpander> linkExpanderProvider;

    /**
     * The API client, push, deep-link, web and articles setups share this one resolver instance.
     */
    private Provider<DeepLinkResolver> deepLinkResolverProvider;

    private Provider<Gson> gsonProvider;

    private Provider<RefreshTokenApi> refreshTokenApiProvider;

    private Provider<OperationHost> operationHostProvider;

    private Provider<ApiClient> apiClientProvider;

    private Provider<NavigatorFactory> secondaryNavigatorFactoryProvider;

    private Provider<AppConfig> identityConfigProvider;

    private Provider<WelcomeFlow> welcomeFlowProvider;

    private Provider<PushConfig> pushConfigProvider;

    private Provider<UniversalLinkTracker> universalLinkTrackerProvider;

    private Provider<AppOpenListener> appOpenListenerProvider;

    private Provider<DeepLinkConfig> deepLinkConfigProvider;

    private Provider<WebConfig> webConfigProvider;

    private Provider<VcsConfig> vcsConfigProvider;

    private Provider<RightOptionsMenuHandler> rightOptionsMenuHandlerProvider;

    private Provider<ShopsConfig> shopsConfigProvider;

    private Provider<Scrapper> scrapperProvider;

    private Provider<GeofencingConfig> geofencingConfigProvider;

    private Provider<Articles> articlesProvider;

    /**
     * All wiring happens in initialize(). The builder is not stored, so later changes to it do not
     * affect this component.
     */
    private DaggerAppComponent(Builder builder) {

        initialize(builder);
    }

    /**
     * Callers set AppModule on the returned Builder and then call build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assigns every provider in dependency order. Each factory receives provider objects rather
     * than their values, so using a field before it is assigned would pass null into that factory.
     * Module fields are read straight from the builder, and build() has already made each of them
     * non-null.
     */
    private void initialize(final Builder builder) {
        // Only the app-open listener further down reads the App provider.
        this.appProvider =
                DoubleCheck.provider(AppFactory.create(builder.appModule));
        this.contextProvider =
                DoubleCheck.provider(ContextFactory.create(builder.appModule));
        this.msisdnParserProvider =
                DoubleCheck.provider(MsisdnParserFactory.create(builder.identityModule));
        // The session provider feeds many services below, including the drawer entries, tracker
        // settings, API client and web, push, shop and article setups.
        this.authProviderProvider =
                DoubleCheck.provider(
                        SessionProviderFactory.create(builder.identityModule, contextProvider, msisdnParserProvider));
        // The drawer entries depend on the session. They are passed in turn to the session-change
        // listener and the logout operation below.
        this.navigationListProvider =
                DoubleCheck.provider(
                        NavigationListFactory.create(builder.appModule, authProviderProvider));
        // One HTTP client is shared by the tracker settings, link expander, token API and most
        // feature modules.
        this.httpClientProvider =
                DoubleCheck.provider(OkHttpClientFactory.create(builder.appModule));
        this.apiConfigProvider =
                DoubleCheck.provider(
                        ApiConfigFactory.create(builder.trackerModule, httpClientProvider, authProviderProvider));
        // The event tracker depends on the tracker settings, which in turn depend on the HTTP
        // client and session, so these three must stay in this order.
        this.eventTrackerProvider =
                DoubleCheck.provider(
                        EventTrackerFactory.create(builder.appModule, contextProvider, apiConfigProvider));
        // App-open tracker is built on top of the event tracker.
        this.appOpenTrackerProvider =
                DoubleCheck.provider(
                        AppOpenTrackerFactory.create(builder.appModule, eventTrackerProvider));
        // Only the identity module is used here, so this factory has no ordering constraint,
        // though the API client and articles setups need it assigned before them.
        this.navigatorFactoryProvider =
                DoubleCheck.provider(NavigatorFactoryFactory.create(builder.identityModule));
        // The session-change listener is built from the navigation list provider, so
        // getSessionListener() and getNavigationList() work from the same cached list.
        this.sessionListenerProvider =
                DoubleCheck.provider(SessionChangeListenerFactory.create(builder.identityModule, navigationListProvider));
        // The navigation delegate factory is shared by the API client, identity, web, shops,
        // scrapper, geofencing and articles setups, seven in all.
        this.navigationDelegateFactoryProvider =
                DoubleCheck.provider(NavigationDelegateFactoryFactory.create(builder.appModule));
        // The OAuth handler takes only the context, yet the refresh delegate, API client,
        // identity, push and web setups all read it.
        this.oAuthHandlerProvider =
                DoubleCheck.provider(OAuthHandlerFactory.create(builder.appModule, contextProvider));
        // The login tracker wraps the event tracker. Both the logout operation and the identity
        // config receive it.
        this.loginTrackerProvider =
                DoubleCheck.provider(LoginTrackerFactory.create(builder.identityModule, eventTrackerProvider));
        // Logout operation combines context, drawer entries, session and the login tracker; all
        // four must already exist.
        this.postLogoutOperationProvider =
                DoubleCheck.provider(
                        LogoutOperationFactory.create(
                                builder.identityModule,
                                contextProvider,
                                navigationListProvider,
                                authProviderProvider,
                                loginTrackerProvider));
        // The path config comes from the deep-link module and the context. Together with the link
        // expander it feeds the resolver assigned next.
        this.pathConfigProvider =
                DoubleCheck.provider(PathConfigFactory.create(builder.deepLinkModule, contextProvider));
        // This provider is not wrapped in DoubleCheck, so it adds no caching of its own. Only the
        // resolver below reads it, and the resolver itself is cached.
        this.linkExpanderProvider = LinkExpanderFactory.create(httpClientProvider);
        // The resolver must follow both the path config and the link expander, since both are
        // passed to it here.
        this.deepLinkResolverProvider =
                DoubleCheck.provider(
                        DeepLinkResolverFactory.create(
                                builder.deepLinkModule, pathConfigProvider, linkExpanderProvider));
        // Only the token refresh API reads Gson.
        this.gsonProvider =
                DoubleCheck.provider(GsonFactory.create(builder.appModule));
        // Token refresh API is built from the HTTP client and Gson, then fed to the refresh
        // delegate below.
        this.refreshTokenApiProvider =
                DoubleCheck.provider(
                        RefreshTokenApiFactory.create(builder.appModule, httpClientProvider, gsonProvider));
        // Refresh delegate depends on the refresh API, context, phone number formats and OAuth
        // handler; it is shared by the API client, identity, push, web, shops and articles.
        this.operationHostProvider =
                DoubleCheck.provider(
                        RefreshTokenDelegateFactory.create(
                                builder.appModule,
                                refreshTokenApiProvider,
                                contextProvider,
                                msisdnParserProvider,
                                oAuthHandlerProvider));
        // The API client takes nine other providers, so it can only be assigned after all of them.
        // The first getApiClient() call creates any of these objects that its factory reads and
        // that do not exist yet.
        this.apiClientProvider =
                DoubleCheck.provider(
                        ApiClientFactory.create(
                                builder.apiClientModule,
                                navigationDelegateFactoryProvider,
                                httpClientProvider,
                                authProviderProvider,
                                oAuthHandlerProvider,
                                postLogoutOperationProvider,
                                deepLinkResolverProvider,
                                operationHostProvider,
                                navigatorFactoryProvider,
                                eventTrackerProvider));
        // A second NavigatorFactory, separate from the login navigator factory; identity and
        // articles receive both.
        this.secondaryNavigatorFactoryProvider =
                DoubleCheck.provider(SecondaryNavigatorFactoryFactory.create(builder.identityModule));
        // Of the two navigator factories, only the secondary one is passed here. The identity
        // config also takes the session listener, logout operation, parser, HTTP client, refresh
        // delegate and OAuth handler.
        this.identityConfigProvider =
                DoubleCheck.provider(
                        IdentityConfigFactory.create(
                                builder.identityModule,
                                loginTrackerProvider,
                                sessionListenerProvider,
                                postLogoutOperationProvider,
                                navigationDelegateFactoryProvider,
                                secondaryNavigatorFactoryProvider,
                                msisdnParserProvider,
                                httpClientProvider,
                                operationHostProvider,
                                oAuthHandlerProvider));
        // The welcome flow takes only the event tracker, so creating it never touches the session
        // or HTTP chain directly.
        this.welcomeFlowProvider =
                DoubleCheck.provider(
                        WelcomeFlowFactory.create(builder.welcomeModule, eventTrackerProvider));
        // The push setup takes the resolver, event tracker, HTTP client, OAuth handler, refresh
        // delegate and session provider, so it must follow all six.
        this.pushConfigProvider =
                DoubleCheck.provider(
                        PusherFactory.create(
                                builder.pusherModule,
                                deepLinkResolverProvider,
                                eventTrackerProvider,
                                httpClientProvider,
                                oAuthHandlerProvider,
                                operationHostProvider,
                                authProviderProvider));
        // The universal-link tracker and the app-open listener below are read only by the
        // deep-link config, so both must be assigned before it.
        this.universalLinkTrackerProvider =
                DoubleCheck.provider(
                        UniversalLinkTrackerFactory.create(builder.deepLinkModule, eventTrackerProvider));
        this.appOpenListenerProvider =
                DoubleCheck.provider(AppOpenListenerFactory.create(builder.appModule, appProvider));
        // The deep-link config combines the two providers just above with the session, HTTP client
        // and resolver.
        this.deepLinkConfigProvider =
                DoubleCheck.provider(
                        DeepLinkConfigFactory.create(
                                builder.deepLinkModule,
                                universalLinkTrackerProvider,
                                appOpenListenerProvider,
                                authProviderProvider,
                                httpClientProvider,
                                deepLinkResolverProvider));
        // The web config needs the logout operation and resolver as well as the shared session,
        // refresh delegate, tracker, HTTP client and OAuth handler.
        this.webConfigProvider =
                DoubleCheck.provider(
                        WebConfigFactory.create(
                                builder.webModule,
                                navigationDelegateFactoryProvider,
                                authProviderProvider,
                                operationHostProvider,
                                eventTrackerProvider,
                                httpClientProvider,
                                oAuthHandlerProvider,
                                postLogoutOperationProvider,
                                deepLinkResolverProvider));
        // This config takes only the session, HTTP client and event tracker.
        this.vcsConfigProvider =
                DoubleCheck.provider(
                        VcsConfigFactory.create(
                                builder.vcsModule, authProviderProvider, httpClientProvider, eventTrackerProvider));
        // The options menu handler needs only AppModule. The web component's activity injectors
        // receive it through getRightOptionsMenuHandler().
        this.rightOptionsMenuHandlerProvider =
                DoubleCheck.provider(RightOptionsMenuHandlerFactory.create(builder.appModule));
        // The shops setup takes the session provider and refresh delegate. The scrapper and
        // geofencing setups below take neither.
        this.shopsConfigProvider =
                DoubleCheck.provider(
                        ShopsFactory.create(
                                builder.shopsModule,
                                eventTrackerProvider,
                                navigationDelegateFactoryProvider,
                                httpClientProvider,
                                authProviderProvider,
                                operationHostProvider));
        // The scrapper and the geofencing setup after it receive the same three shared objects:
        // the event tracker, the navigation delegate factory and the HTTP client.
        this.scrapperProvider =
                DoubleCheck.provider(
                        ScrapperFactory.create(
                                builder.scrapperModule,
                                eventTrackerProvider,
                                navigationDelegateFactoryProvider,
                                httpClientProvider));
        this.geofencingConfigProvider =
                DoubleCheck.provider(
                        GeofencingFactory.create(
                                builder.geofencingModule,
                                navigationDelegateFactoryProvider,
                                httpClientProvider,
                                eventTrackerProvider));
        // The articles setup is the only one that receives both navigator factories. It is
        // assigned last because it reads nine earlier providers.
        this.articlesProvider =
                DoubleCheck.provider(
                        ArticlesFactory.create(
                                builder.articlesModule,
                                eventTrackerProvider,
                                authProviderProvider,
                                navigationDelegateFactoryProvider,
                                navigatorFactoryProvider,
                                secondaryNavigatorFactoryProvider,
                                operationHostProvider,
                                postLogoutOperationProvider,
                                httpClientProvider,
                                deepLinkResolverProvider));
    }

    /**
     * Each getter returns the cached instance from its provider. The first call constructs that
     * object and whatever its factory reads; later calls, including those made through the
     * activity components, return the same object.
     */
    @Override
    public RightOptionsMenuHandler getRightOptionsMenuHandler() {
        return rightOptionsMenuHandlerProvider.get();
    }

    /**
     * The launcher and web components both call this, so they share one session provider for the
     * life of this app component.
     */
    @Override
    public AuthProvider getAuthProvider() {
        return authProviderProvider.get();
    }

    @Override
    public NavigatorFactory getNavigatorFactory() {
        return navigatorFactoryProvider.get();
    }

    @Override
    public VcsConfig getVcsConfig() {
        return vcsConfigProvider.get();
    }

    @Override
    public WebConfig getWebConfig() {
        return webConfigProvider.get();
    }

    @Override
    public AppConfig getIdentityConfig() {
        return identityConfigProvider.get();
    }

    @Override
    public AppOpenTracker getAppOpenTracker() {
        return appOpenTrackerProvider.get();
    }

    /**
     * If nothing has been requested yet, this first call can build the longest chain in the graph,
     * such as the tracker settings, event tracker, refresh API, refresh delegate and resolver,
     * before the client itself.
     */
    @Override
    public ApiClient getApiClient() {
        return apiClientProvider.get();
    }

    @Override
    public NavigationList getNavigationList() {
        return navigationListProvider.get();
    }

    @Override
    public OkHttpClient getHttpClient() {
        // Returns the one client instance that the tracker settings, link expander, token API and
        // feature setups also receive.
        return httpClientProvider.get();
    }

    @Override
    public ShopsConfig getShopsConfig() {
        // Example: if getArticles() ran first, the event tracker, HTTP client, session and refresh
        // delegate it created are reused here, so only the shops object itself is new.
        return shopsConfigProvider.get();
    }

    @Override
    public DeepLinkConfig getDeepLinkConfig() {
        return deepLinkConfigProvider.get();
    }

    @Override
    public Articles getArticles() {
        return articlesProvider.get();
    }

    @Override
    public PushConfig getPushConfig() {
        return pushConfigProvider.get();
    }

    @Override
    public GeofencingConfig getGeofencingConfig() {
        return geofencingConfigProvider.get();
    }

    @Override
    public Scrapper getScrapper() {
        return scrapperProvider.get();
    }

    @Override
    public WelcomeFlow getWelcomeFlow() {
        return welcomeFlowProvider.get();
    }

    @Override
    public SessionListener getSessionListener() {
        return sessionListenerProvider.get();
    }

    /**
     * Holds the modules until build(). Only AppModule has a setter, so every other module is
     * always the default instance that build() creates.
     */
    public static final class Builder {
        private AppModule appModule;

        private IdentityModule identityModule;

        private TrackerModule trackerModule;

        private DeepLinkModule deepLinkModule;

        private ApiClientModule apiClientModule;

        private WelcomeModule welcomeModule;

        private PusherModule pusherModule;

        private WebModule webModule;

        private VcsModule vcsModule;

        private ShopsModule shopsModule;

        private ScrapperModule scrapperModule;

        private GeofencingModule geofencingModule;

        private ArticlesModule articlesModule;

        private Builder() {
        }

        /**
         * A null argument throws NullPointerException here at once. Never calling this setter is
         * caught later in build() instead.
         */
        public Builder setAppModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * Throws IllegalStateException naming AppModule when setAppModule() was never called, and
         * fills every other module with a new instance. Calling build() twice gives two components
         * with separate singletons that share the same module objects.
         */
        public AppDependencies build() {
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            if (identityModule == null) {
                this.identityModule = new IdentityModule();
            }
            if (trackerModule == null) {
                this.trackerModule = new TrackerModule();
            }
            if (deepLinkModule == null) {
                this.deepLinkModule = new DeepLinkModule();
            }
            if (apiClientModule == null) {
                this.apiClientModule = new ApiClientModule();
            }
            if (welcomeModule == null) {
                this.welcomeModule = new WelcomeModule();
            }
            if (pusherModule == null) {
                this.pusherModule = new PusherModule();
            }
            if (webModule == null) {
                this.webModule = new WebModule();
            }
            if (vcsModule == null) {
                this.vcsModule = new VcsModule();
            }
            if (shopsModule == null) {
                this.shopsModule = new ShopsModule();
            }
            if (scrapperModule == null) {
                this.scrapperModule = new ScrapperModule();
            }
            if (geofencingModule == null) {
                this.geofencingModule = new GeofencingModule();
            }
            if (articlesModule == null) {
                this.articlesModule = new ArticlesModule();
            }
            return new DaggerAppComponent(this);
        }
    }
}
