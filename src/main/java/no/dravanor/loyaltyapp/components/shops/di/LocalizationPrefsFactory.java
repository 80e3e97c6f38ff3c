package no.dravanor.loyaltyapp.components.shops.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import no.dravanor.loyaltyapp.components.shops.ShopsConfig;

/**
 * Supplies the phone number format object that ShopsConfig holds.
 */
public final class LocalizationPrefsFactory implements Factory<PhoneNumberUtil.PhoneNumberFormat> {

    private final ShopsAppModule module;

    private final Provider<ShopsConfig> shopsProvider;

    public LocalizationPrefsFactory(final ShopsAppModule module,
                                    final Provider<ShopsConfig> shopsProvider) {
        this.module = module;
        this.shopsProvider = shopsProvider;
    }

    public static Factory<PhoneNumberUtil.PhoneNumberFormat> create(final ShopsAppModule module,
                                                final Provider<ShopsConfig> shopsProvider) {
        return new LocalizationPrefsFactory(module, shopsProvider);
    }

    @Override
    public PhoneNumberUtil.PhoneNumberFormat get() {
        // Null from the config fails here rather than later in a consumer.
        PhoneNumberUtil.PhoneNumberFormat proxyInstance = module.provideLocalizationPrefs(shopsProvider.get());
        Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
        return proxyInstance;
    }
}
