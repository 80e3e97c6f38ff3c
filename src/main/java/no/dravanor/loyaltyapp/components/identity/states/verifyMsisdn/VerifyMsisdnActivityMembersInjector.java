/*
 * Fills the dependency fields of a VerifyMsisdnActivity. Each of the five fields has its own
 * Provider, captured through the constructor or create. injectMembers rejects a null activity,
 * then pulls one value from each provider and assigns it straight to the field. Those fields must
 * therefore be visible from this package, and whether repeated injections share objects depends on
 * how each provider is scoped.
 */
package no.dravanor.loyaltyapp.components.identity.states.verifyMsisdn;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.AppConfig;
import no.dravanor.loyaltyapp.components.identity.LauncherNavigator;
import no.dravanor.loyaltyapp.components.identity.PostAuthenticationIntentInterceptor;
import no.dravanor.loyaltyapp.components.identity.msisdn.CountryCodeAdapter;

import shared.core.app.common.navigation.main.delegate.NavigationDelegate;

public final class VerifyMsisdnActivityMembersInjector implements MembersInjector<VerifyMsisdnActivity> {
    private final Provider<PostAuthenticationIntentInterceptor> postAuthenticationIntentInterceptorProvider;
    private final Provider<LauncherNavigator> launcherNavigatorProvider;
    private final Provider<NavigationDelegate> navigationDelegateProvider;
    private final Provider<CountryCodeAdapter> countryCodeSpinnerAdapterProvider;
    private final Provider<AppConfig> configProvider;

    public VerifyMsisdnActivityMembersInjector(Provider<PostAuthenticationIntentInterceptor> postAuthenticationIntentInterceptorProvider, Provider<LauncherNavigator> launcherNavigatorProvider, Provider<NavigationDelegate> navigationDelegateProvider, Provider<CountryCodeAdapter> countryCodeSpinnerAdapterProvider, Provider<AppConfig> configProvider) {
        this.postAuthenticationIntentInterceptorProvider = postAuthenticationIntentInterceptorProvider;
        this.launcherNavigatorProvider = launcherNavigatorProvider;
        this.navigationDelegateProvider = navigationDelegateProvider;
        this.countryCodeSpinnerAdapterProvider = countryCodeSpinnerAdapterProvider;
        this.configProvider = configProvider;
    }

    /**
     * Static factory equivalent to the constructor, taking the providers in the same order as the
     * fields.
     */
    public static MembersInjector<VerifyMsisdnActivity> create(Provider<PostAuthenticationIntentInterceptor> postAuthenticationIntentInterceptorProvider, Provider<LauncherNavigator> launcherNavigatorProvider, Provider<NavigationDelegate> navigationDelegateProvider, Provider<CountryCodeAdapter> countryCodeSpinnerAdapterProvider, Provider<AppConfig> configProvider) {
        return new VerifyMsisdnActivityMembersInjector(postAuthenticationIntentInterceptorProvider, launcherNavigatorProvider, navigationDelegateProvider, countryCodeSpinnerAdapterProvider, configProvider);
    }

    @Override
    public void injectMembers(VerifyMsisdnActivity instance) {
        // Throws NullPointerException with this message before any provider is queried, so a null
        // activity never triggers a get.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        // Each get runs on every injection, and assignments happen in field order, so a provider
        // that throws leaves the later fields unset.
        instance.postAuthenticationIntentInterceptor = this.postAuthenticationIntentInterceptorProvider.get();
        instance.launcherNavigator = this.launcherNavigatorProvider.get();
        instance.navigationDelegate = this.navigationDelegateProvider.get();
        // The CountryCodeAdapter goes into the activity's countryCodeSpinnerAdapter field, a name
        // that matches the provider rather than the adapter type.
        instance.countryCodeSpinnerAdapter = this.countryCodeSpinnerAdapterProvider.get();
        instance.config = this.configProvider.get();
    }
}
