/*
 * Builds a Locale on each get() from the language reported by the ShopsConfig's locale provider.
 * ShopsAppModule passes only that language to the Locale constructor, so the result has no country
 * or variant. For example, a language of "nb" yields a Locale whose toString() is "nb".
 */
package no.dravanor.loyaltyapp.components.shops.di;

import java.util.Locale;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.shops.ShopsConfig;

public final class LocaleFactory implements Factory<Locale> {

    private final ShopsAppModule module;

    private final Provider<ShopsConfig> configProvider;

    public LocaleFactory(final ShopsAppModule module,
                         final Provider<ShopsConfig> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    public static Factory<Locale> create(final ShopsAppModule module,
                                         final Provider<ShopsConfig> configProvider) {
        return new LocaleFactory(module, configProvider);
    }

    @Override
    public Locale get() {
        Locale proxyInstance = module.provideLocale(configProvider.get());
        Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
        return proxyInstance;
    }
}
