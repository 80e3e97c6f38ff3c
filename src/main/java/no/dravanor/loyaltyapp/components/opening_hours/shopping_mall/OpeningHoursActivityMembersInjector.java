/*
 * Dagger members injector for OpeningHoursActivity. It holds one Provider for each of the
 * activity's five @Inject fields, and on injectMembers it assigns each field from its provider.
 * The fields are public so that this class can write them directly from outside the activity.
 */
package no.dravanor.loyaltyapp.components.opening_hours.shopping_mall;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

import platform.loyalty.sdk.core.config.store.RightOptionsMenuHandler;
import app.client.feature.modules.base.ui.ErrorTextProvider;
import shared.core.app.common.navigation.main.delegate.NavigationDelegate;
import app.main.Scrapper;

public final class OpeningHoursActivityMembersInjector implements MembersInjector<OpeningHoursActivity> {
    private final Provider<NavigationDelegate> navigationDelegateProvider;
    private final Provider<ErrorTextProvider> errorMessageFactoryProvider;
    private final Provider<OpeningHoursAdapter> adapterProvider;
    private final Provider<Scrapper> configProvider;
    private final Provider<RightOptionsMenuHandler> menuHandlerProvider;

    /**
     * Providers are stored, not resolved, so nothing is obtained from them until injectMembers
     * runs.
     */
    public OpeningHoursActivityMembersInjector(Provider<NavigationDelegate> navigationDelegateProvider, Provider<ErrorTextProvider> errorMessageFactoryProvider, Provider<OpeningHoursAdapter> adapterProvider, Provider<Scrapper> configProvider, Provider<RightOptionsMenuHandler> menuHandlerProvider) {
        this.navigationDelegateProvider = navigationDelegateProvider;
        this.errorMessageFactoryProvider = errorMessageFactoryProvider;
        this.adapterProvider = adapterProvider;
        this.configProvider = configProvider;
        this.menuHandlerProvider = menuHandlerProvider;
    }

    @Override
    public void injectMembers(OpeningHoursActivity instance) {
        // Fails fast with a clear message instead of a NullPointerException on the first field
        // write.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        // Every injectMembers call asks each provider again; whether the same instances come back
        // depends on how the providers are scoped.
        instance.navigationDelegate = navigationDelegateProvider.get();
        instance.errorMessageFactory = errorMessageFactoryProvider.get();
        instance.openingHoursAdapter = adapterProvider.get();
        instance.config = configProvider.get();
        instance.rightOptionsMenuHandler = menuHandlerProvider.get();
    }

    /**
     * Static factory equivalent to the constructor, taking the five providers in field order.
     */
    public static MembersInjector<OpeningHoursActivity> create(Provider<NavigationDelegate> navigationDelegateProvider, Provider<ErrorTextProvider> errorMessageFactoryProvider, Provider<OpeningHoursAdapter> adapterProvider, Provider<Scrapper> configProvider, Provider<RightOptionsMenuHandler> menuHandlerProvider) {
        return new OpeningHoursActivityMembersInjector(navigationDelegateProvider, errorMessageFactoryProvider, adapterProvider, configProvider, menuHandlerProvider);
    }
}
