/*
 * Adapts PusherModule.providePushConfig to Dagger's Factory interface. The constructor or create()
 * stores six providers, one per module argument. Each get() resolves all six in argument order and
 * passes them to the module, which builds a new PushConfig from them and from its own constants.
 * The OAuthHandler is still resolved on every call even though the module does not use it, so its
 * construction cost and any failure apply here too.
 */
package com.zenronix.loyaltyapp.app.di;

import com.zenronix.loyaltyapp.app.oauth.OAuthHandler;

import javax.inject.Provider;

import app.deeplink.matching.DeepLinkResolver;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import no.dravanor.loyaltyapp.components.dmp.tracker.EventTracker;
import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;
import no.dravanor.loyaltyapp.components.identity.flow.OperationHost;
import no.dravanor.loyaltyapp.components.pusher.PushConfig;
import okhttp3.OkHttpClient;

/**
 * Supplies the PushConfig that the app hands to the push component.
 */
public final class PusherFactory implements Factory<PushConfig> {
    private final PusherModule module;
    private final Provider<DeepLinkResolver> deepLinkResolverProvider;
    private final Provider<EventTracker> eventTrackerProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;
    /**
     * Kept because providePushConfig still declares an OAuthHandler parameter; removing this
     * provider means changing the module signature as well.
     */
    private final Provider<OAuthHandler> oauthHandlerProvider;
    private final Provider<OperationHost> operationHostProvider;
    private final Provider<AuthProvider> authProviderProvider;

    /**
     * Only stores the providers; the parameter order matches create() and the module call.
     */
    public PusherFactory(PusherModule module, Provider<DeepLinkResolver> deepLinkResolverProvider,
            Provider<EventTracker> eventTrackerProvider, Provider<OkHttpClient> okHttpClientProvider,
            Provider<OAuthHandler> oauthHandlerProvider, Provider<OperationHost> operationHostProvider,
            Provider<AuthProvider> authProviderProvider) {
        this.module = module;
        this.deepLinkResolverProvider = deepLinkResolverProvider;
        this.eventTrackerProvider = eventTrackerProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.oauthHandlerProvider = oauthHandlerProvider;
        this.operationHostProvider = operationHostProvider;
        this.authProviderProvider = authProviderProvider;
    }

    @Override
    public PushConfig get() {
        // A provider that throws stops the remaining ones from being called, since arguments are
        // evaluated left to right. The module shown returns a constructor result, so for it the
        // null check does not trip.
        return Preconditions.checkNotNull(
                module.providePushConfig(deepLinkResolverProvider.get(), eventTrackerProvider.get(),
                        okHttpClientProvider.get(), oauthHandlerProvider.get(), operationHostProvider.get(),
                        authProviderProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PushConfig> create(PusherModule module, Provider<DeepLinkResolver> deepLinkResolverProvider,
            Provider<EventTracker> eventTrackerProvider, Provider<OkHttpClient> okHttpClientProvider,
            Provider<OAuthHandler> oauthHandlerProvider, Provider<OperationHost> operationHostProvider,
            Provider<AuthProvider> authProviderProvider) {
        return new PusherFactory(module, deepLinkResolverProvider, eventTrackerProvider, okHttpClientProvider,
                oauthHandlerProvider, operationHostProvider, authProviderProvider);
    }
}
