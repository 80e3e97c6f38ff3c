package no.dravanor.loyaltyapp.components.shops.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.shops.PhoneNumberFormatter;
import no.dravanor.loyaltyapp.components.shops.ShopsConfig;
import no.dravanor.loyaltyapp.components.shops.contact.ContactOptionsDialog;

/**
 * Builds a ContactOptionsDialog through ShopsModule.provideShopCache from the config and phone
 * number formatter.
 */
public final class ShopsNavigatorFactory implements Factory<ContactOptionsDialog> {

    private final ShopsModule module;

    private final Provider<ShopsConfig> shopsProvider;

    private final Provider<PhoneNumberFormatter> trackerProvider;

    public ShopsNavigatorFactory(
            final ShopsModule module,
            final Provider<ShopsConfig> shopsProvider,
            final Provider<PhoneNumberFormatter> trackerProvider) {
        this.module = module;
        this.shopsProvider = shopsProvider;
        this.trackerProvider = trackerProvider;
    }

    public static Factory<ContactOptionsDialog> create(final ShopsModule module,
                                                       final Provider<ShopsConfig> shopsProvider,
                                                       final Provider<PhoneNumberFormatter> trackerProvider) {
        return new ShopsNavigatorFactory(module, shopsProvider, trackerProvider);
    }

    @Override
    public ContactOptionsDialog get() {
        // Config comes first and the formatter second, matching provideShopCache.
        ContactOptionsDialog proxyInstance = module.provideShopCache(shopsProvider.get(), trackerProvider.get());
        // A null dialog from the module throws NullPointerException here.
        Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
        return proxyInstance;
    }
}
