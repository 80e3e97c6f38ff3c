package no.dravanor.loyaltyapp.components.shops;

import dagger.MembersInjector;

import java.util.Locale;
import java.util.Objects;

import javax.inject.Provider;

import platform.loyalty.sdk.core.config.store.RightOptionsMenuHandler;
import app.client.feature.modules.base.ui.ErrorTextProvider;
import shared.core.app.common.navigation.main.delegate.NavigationDelegate;

import no.dravanor.loyaltyapp.components.shops.contact.ContactOptionsDialog;

/**
 * Dagger injector for ShopCollectionActivity. The provider field names do not match the types they
 * supply; the assignments in injectMembers show which activity field each one fills.
 */
public final class ShopCollectionActivity_MembersInjector
        implements MembersInjector<ShopCollectionActivity> {
    private final Provider<NavigationDelegate> navigatorProvider;

    private final Provider<ErrorTextProvider> errorHandlerProvider;

    private final Provider<ShopListAdapter> shopViewModelProvider;

    private final Provider<ContactOptionsDialog> shopsAdapterProvider;

    private final Provider<PhoneNumberFormatter> phoneNumberFormatterProvider;

    private final Provider<ShopsConfig> configProvider;

    private final Provider<Locale> localeProvider;

    private final Provider<RightOptionsMenuHandler> analyticsProvider;

    public ShopCollectionActivity_MembersInjector(
            Provider<NavigationDelegate> navigatorProvider,
            Provider<ErrorTextProvider> errorHandlerProvider,
            Provider<ShopListAdapter> shopViewModelProvider,
            Provider<ContactOptionsDialog> shopsAdapterProvider,
            Provider<PhoneNumberFormatter> phoneNumberFormatterProvider,
            Provider<ShopsConfig> configProvider,
            Provider<Locale> localeProvider,
            Provider<RightOptionsMenuHandler> analyticsProvider) {
        this.navigatorProvider = navigatorProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.shopViewModelProvider = shopViewModelProvider;
        this.shopsAdapterProvider = shopsAdapterProvider;
        this.phoneNumberFormatterProvider = phoneNumberFormatterProvider;
        this.configProvider = configProvider;
        this.localeProvider = localeProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<ShopCollectionActivity> create(
            Provider<NavigationDelegate> navigatorProvider,
            Provider<ErrorTextProvider> errorHandlerProvider,
            Provider<ShopListAdapter> shopViewModelProvider,
            Provider<ContactOptionsDialog> shopsAdapterProvider,
            Provider<PhoneNumberFormatter> phoneNumberFormatterProvider,
            Provider<ShopsConfig> configProvider,
            Provider<Locale> localeProvider,
            Provider<RightOptionsMenuHandler> analyticsProvider) {
        return new ShopCollectionActivity_MembersInjector(navigatorProvider, errorHandlerProvider,
                shopViewModelProvider, shopsAdapterProvider, phoneNumberFormatterProvider,
                configProvider, localeProvider, analyticsProvider);
    }

    /**
     * Each get() is called once per injection, so scoping depends on how the providers are bound.
     */
    @Override
    public void injectMembers(ShopCollectionActivity instance) {
        // Fails fast with a clear message instead of throwing a NullPointerException on the first
        // field assignment.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        instance.dashboardPresenter = navigatorProvider.get();
        instance.errorMapper = errorHandlerProvider.get();
        instance.adapter = shopViewModelProvider.get();
        instance.shopNavigator = shopsAdapterProvider.get();
        instance.phoneFormatter = phoneNumberFormatterProvider.get();
        instance.toolbarConfig = configProvider.get();
        instance.locale = localeProvider.get();
        instance.optionsMenuHelper = analyticsProvider.get();
    }
}
