/*
 * Supplies a ContactOptionsDialog on each get by calling the module with the current config and
 * phone number formatter. Nothing is cached here, so every call asks the module again and reads
 * both providers again.
 */
package no.dravanor.loyaltyapp.components.shops.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.shops.PhoneNumberFormatter;
import no.dravanor.loyaltyapp.components.shops.ShopsConfig;
import no.dravanor.loyaltyapp.components.shops.contact.ContactOptionsDialog;

/**
 * Builds a ContactOptionsDialog through ShopsModule.provideContactOptionsDialog from the config
 * and phone number formatter.
 */
public final class ContactOptionsDialogFactory implements Factory<ContactOptionsDialog> {

    private final ShopsModule module;

    /**
     * Read on every get, so the dialog sees whatever config the provider returns at that moment.
     */
    private final Provider<ShopsConfig> configProvider;

    private final Provider<PhoneNumberFormatter> phoneNumberFormatterProvider;

    public ContactOptionsDialogFactory(
            final ShopsModule module,
            final Provider<ShopsConfig> configProvider,
            final Provider<PhoneNumberFormatter> phoneNumberFormatterProvider) {
        this.module = module;
        this.configProvider = configProvider;
        this.phoneNumberFormatterProvider = phoneNumberFormatterProvider;
    }

    /**
     * Static entry point equivalent to the constructor, typed as the Factory interface.
     */
    public static Factory<ContactOptionsDialog> create(final ShopsModule module,
                                                       final Provider<ShopsConfig> configProvider,
                                                       final Provider<PhoneNumberFormatter> phoneNumberFormatterProvider) {
        return new ContactOptionsDialogFactory(module, configProvider, phoneNumberFormatterProvider);
    }

    @Override
    public ContactOptionsDialog get() {
        // Config comes first and the formatter second, matching provideContactOptionsDialog.
        ContactOptionsDialog proxyInstance = module.provideContactOptionsDialog(configProvider.get(), phoneNumberFormatterProvider.get());
        // A null from the module fails here with a NullPointerException carrying this message,
        // instead of reaching the caller.
        Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
        return proxyInstance;
    }
}
