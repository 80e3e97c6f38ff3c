/*
 * Dagger members injector for VerifyMsisdnLinkActivity. It holds one provider per injected field,
 * and injectMembers pulls a value from each provider and assigns it to the matching field of the
 * activity. The static create does the same as calling the constructor with the three providers.
 */
package no.dravanor.loyaltyapp.components.identity.states;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.LauncherNavigator;
import no.dravanor.loyaltyapp.components.identity.AppConfig;
import no.dravanor.loyaltyapp.components.identity.PostAuthenticationIntentInterceptor;

public final class VerifyMsisdnLinkActivityInjector implements MembersInjector<VerifyMsisdnLinkActivity> {
    private final Provider<LauncherNavigator> launcherNavigatorProvider;
    private final Provider<PostAuthenticationIntentInterceptor> postAuthInterceptorProvider;
    private final Provider<AppConfig> configProvider;

    public VerifyMsisdnLinkActivityInjector(
            Provider<LauncherNavigator> launcherNavigatorProvider,
            Provider<PostAuthenticationIntentInterceptor> postAuthInterceptorProvider,
            Provider<AppConfig> configProvider
    ) {
        this.launcherNavigatorProvider = launcherNavigatorProvider;
        this.postAuthInterceptorProvider = postAuthInterceptorProvider;
        this.configProvider = configProvider;
    }

    public static MembersInjector<VerifyMsisdnLinkActivity> create(
            Provider<LauncherNavigator> launcherNavigatorProvider,
            Provider<PostAuthenticationIntentInterceptor> postAuthInterceptorProvider,
            Provider<AppConfig> configProvider
    ) {
        return new VerifyMsisdnLinkActivityInjector(
                launcherNavigatorProvider,
                postAuthInterceptorProvider,
                configProvider
        );
    }

    @Override
    public void injectMembers(VerifyMsisdnLinkActivity instance) {
        // A null activity fails at once with a NullPointerException, before any provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Assigns the fields directly rather than through the activity's getters; each get
            // runs once per injectMembers call, so whether a repeated injection yields new
            // instances depends on the provider.
            instance.launcherNavigator = launcherNavigatorProvider.get();
            instance.postAuthenticationIntentInterceptor = postAuthInterceptorProvider.get();
            instance.config = configProvider.get();
        }
    }
}
