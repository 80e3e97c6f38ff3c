/*
 * Supplies the Articles object by taking one value from each of nine providers and passing them,
 * in a fixed order, to ArticlesModule.provideArticles. The constructor and create() only store the
 * module and the providers, so no provider is asked for anything until get() runs. Every get()
 * asks all nine providers again and calls the module afresh. A null result from the module becomes
 * an exception instead of reaching the caller.
 */
package com.zenronix.loyaltyapp.app.di;

import app.deeplink.matching.DeepLinkResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.articles.Articles;
import no.dravanor.loyaltyapp.components.dmp.tracker.EventTracker;
import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;
import no.dravanor.loyaltyapp.components.identity.flow.NavigatorFactory;
import no.dravanor.loyaltyapp.components.identity.flow.OperationHost;
import no.dravanor.loyaltyapp.components.identity.flow.PostLogoutOperation;

import okhttp3.OkHttpClient;

import shared.core.app.common.navigation.main.delegate.NavigationDelegateFactory;

/**
 * Provides the articles' config from ArticlesModule.
 */
public final class ArticlesFactory implements Factory<Articles> {
    /**
     * The module whose provideArticles builds every result. The same module reference serves each
     * get().
     */
    private final ArticlesModule module;

    private final Provider<EventTracker> eventTrackerProvider;

    private final Provider<AuthProvider> authProvider;

    private final Provider<NavigationDelegateFactory> navigationDelegateFactoryProvider;

    /**
     * There are two providers of the same type, NavigatorFactory, and only their position tells
     * them apart. This one must stay the fourth argument to the module and the secondary one the
     * fifth. Swapping them would still compile but would hand the module the wrong factory.
     */
    private final Provider<NavigatorFactory> navigatorFactoryProvider;

    private final Provider<NavigatorFactory> secondaryNavigatorFactoryProvider;

    private final Provider<OperationHost> operationHostProvider;

    private final Provider<PostLogoutOperation> postLogoutOperationProvider;

    /**
     * The module does not use this client as it is: it derives a new client from it with
     * newBuilder and adds an API key header interceptor for the articles API.
     */
    private final Provider<OkHttpClient> okHttpClientProvider;

    private final Provider<DeepLinkResolver> deepLinkResolverProvider;

    public ArticlesFactory(
            ArticlesModule module,
            Provider<EventTracker> eventTrackerProvider,
            Provider<AuthProvider> authProvider,
            Provider<NavigationDelegateFactory> navigationDelegateFactoryProvider,
            Provider<NavigatorFactory> navigatorFactoryProvider,
            Provider<NavigatorFactory> secondaryNavigatorFactoryProvider,
            Provider<OperationHost> operationHostProvider,
            Provider<PostLogoutOperation> postLogoutOperationProvider,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<DeepLinkResolver> deepLinkResolverProvider) {
        // Only stores references and calls no provider, so building the factory creates none of
        // the dependencies.
        this.module = module;
        this.eventTrackerProvider = eventTrackerProvider;
        this.authProvider = authProvider;
        this.navigationDelegateFactoryProvider = navigationDelegateFactoryProvider;
        this.navigatorFactoryProvider = navigatorFactoryProvider;
        this.secondaryNavigatorFactoryProvider = secondaryNavigatorFactoryProvider;
        this.operationHostProvider = operationHostProvider;
        this.postLogoutOperationProvider = postLogoutOperationProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.deepLinkResolverProvider = deepLinkResolverProvider;
    }

    /**
     * Java evaluates arguments left to right, so the providers are asked in field order, from the
     * event tracker first to the deep link resolver last. An exception from any provider stops the
     * call before the module runs. If the module returns null, checkNotNull throws a
     * NullPointerException with the given message.
     */
    @Override
    public Articles get() {
        return Preconditions.checkNotNull(
                module.provideArticles(
                        eventTrackerProvider.get(),
                        authProvider.get(),
                        navigationDelegateFactoryProvider.get(),
                        navigatorFactoryProvider.get(),
                        secondaryNavigatorFactoryProvider.get(),
                        operationHostProvider.get(),
                        postLogoutOperationProvider.get(),
                        okHttpClientProvider.get(),
                        deepLinkResolverProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static counterpart of the constructor, taking the same arguments in the same order, with the
     * primary navigator factory before the secondary one.
     */
    public static Factory<Articles> create(
            ArticlesModule module,
            Provider<EventTracker> eventTrackerProvider,
            Provider<AuthProvider> authProvider,
            Provider<NavigationDelegateFactory> navigationDelegateFactoryProvider,
            Provider<NavigatorFactory> navigatorFactoryProvider,
            Provider<NavigatorFactory> secondaryNavigatorFactoryProvider,
            Provider<OperationHost> operationHostProvider,
            Provider<PostLogoutOperation> postLogoutOperationProvider,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<DeepLinkResolver> deepLinkResolverProvider) {
        return new ArticlesFactory(
                module,
                eventTrackerProvider,
                authProvider,
                navigationDelegateFactoryProvider,
                navigatorFactoryProvider,
                secondaryNavigatorFactoryProvider,
                operationHostProvider,
                postLogoutOperationProvider,
                okHttpClientProvider,
                deepLinkResolverProvider);
    }
}
