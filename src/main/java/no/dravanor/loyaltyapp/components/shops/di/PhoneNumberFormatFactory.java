/*
 * Relays the phone number format chosen in ShopsConfig. Each get() fetches the config from its
 * provider, and ShopsAppModule returns config.getPhoneNumberFormat() unchanged. PhoneNumberFormat
 * is the libphonenumber enum (E164, INTERNATIONAL, NATIONAL, RFC3966), so this factory passes the
 * config's choice through without deciding anything. A config that leaves the format null makes
 * get() throw NullPointerException instead of handing null on.
 */
package no.dravanor.loyaltyapp.components.shops.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import no.dravanor.loyaltyapp.components.shops.ShopsConfig;

public final class PhoneNumberFormatFactory implements Factory<PhoneNumberUtil.PhoneNumberFormat> {

    private final ShopsAppModule module;

    private final Provider<ShopsConfig> configProvider;

    public PhoneNumberFormatFactory(final ShopsAppModule module,
                                    final Provider<ShopsConfig> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    public static Factory<PhoneNumberUtil.PhoneNumberFormat> create(final ShopsAppModule module,
                                                final Provider<ShopsConfig> configProvider) {
        return new PhoneNumberFormatFactory(module, configProvider);
    }

    @Override
    public PhoneNumberUtil.PhoneNumberFormat get() {
        PhoneNumberUtil.PhoneNumberFormat proxyInstance = module.providePhoneNumberFormat(configProvider.get());
        Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
        return proxyInstance;
    }
}
