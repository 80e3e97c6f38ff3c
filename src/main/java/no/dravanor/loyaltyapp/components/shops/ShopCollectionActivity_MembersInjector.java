/*
 * Fills the eight injected fields of a ShopCollectionActivity from Dagger providers. The
 * constructor and create only store the providers, and nothing is resolved until injectMembers
 * runs. injectMembers pulls one value from each provider and writes it straight into the
 * activity's fields, so those fields must be visible to this class in the same package. Each
 * injection call asks every provider again, so what the activity receives depends on each
 * provider's own scoping.
 */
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
 * Dagger injector for ShopCollectionActivity; each provider fills one of the activity's injected
 * fields.
 */
public final class ShopCollectionActivity_MembersInjector
        implements MembersInjector<ShopCollectionActivity> {
    private final Provider<NavigationDelegate> navigationDelegateProvider;

    /**
     * Supplies the activity's errorMapper field, typed as the ErrorTextProvider interface that
     * ErrorMessageResolver implements.
     */
    private final Provider<ErrorTextProvider> errorMapperProvider;

    private final Provider<ShopListAdapter> adapterProvider;

    private final Provider<ContactOptionsDialog> contactOptionsDialogProvider;

    private final Provider<PhoneNumberFormatter> phoneNumberFormatterProvider;

    private final Provider<ShopsConfig> configProvider;

    private final Provider<Locale> localeProvider;

    private final Provider<RightOptionsMenuHandler> optionsMenuHelperProvider;

    public ShopCollectionActivity_MembersInjector(
            Provider<NavigationDelegate> navigationDelegateProvider,
            Provider<ErrorTextProvider> errorMapperProvider,
            Provider<ShopListAdapter> adapterProvider,
            Provider<ContactOptionsDialog> contactOptionsDialogProvider,
            Provider<PhoneNumberFormatter> phoneNumberFormatterProvider,
            Provider<ShopsConfig> configProvider,
            Provider<Locale> localeProvider,
            Provider<RightOptionsMenuHandler> optionsMenuHelperProvider) {
        this.navigationDelegateProvider = navigationDelegateProvider;
        this.errorMapperProvider = errorMapperProvider;
        this.adapterProvider = adapterProvider;
        this.contactOptionsDialogProvider = contactOptionsDialogProvider;
        this.phoneNumberFormatterProvider = phoneNumberFormatterProvider;
        this.configProvider = configProvider;
        this.localeProvider = localeProvider;
        this.optionsMenuHelperProvider = optionsMenuHelperProvider;
    }

    /**
     * Static wrapper around the constructor that returns the injector under its MembersInjector
     * interface.
     */
    public static MembersInjector<ShopCollectionActivity> create(
            Provider<NavigationDelegate> navigationDelegateProvider,
            Provider<ErrorTextProvider> errorMapperProvider,
            Provider<ShopListAdapter> adapterProvider,
            Provider<ContactOptionsDialog> contactOptionsDialogProvider,
            Provider<PhoneNumberFormatter> phoneNumberFormatterProvider,
            Provider<ShopsConfig> configProvider,
            Provider<Locale> localeProvider,
            Provider<RightOptionsMenuHandler> optionsMenuHelperProvider) {
        return new ShopCollectionActivity_MembersInjector(navigationDelegateProvider, errorMapperProvider,
                adapterProvider, contactOptionsDialogProvider, phoneNumberFormatterProvider,
                configProvider, localeProvider, optionsMenuHelperProvider);
    }

    @Override
    public void injectMembers(ShopCollectionActivity instance) {
        // A null activity fails here with a NullPointerException before any provider is called.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        // Fields are set in this fixed order. If a provider throws, the fields before it stay set
        // and the rest keep their earlier values.
        instance.navigationDelegate = navigationDelegateProvider.get();
        instance.errorMapper = errorMapperProvider.get();
        instance.adapter = adapterProvider.get();
        instance.contactOptionsDialog = contactOptionsDialogProvider.get();
        instance.phoneFormatter = phoneNumberFormatterProvider.get();
        instance.shopsConfig = configProvider.get();
        // This locale comes from its own provider, independent of the LocaleProvider held by
        // ShopsConfig.
        instance.locale = localeProvider.get();
        instance.optionsMenuHelper = optionsMenuHelperProvider.get();
    }
}
