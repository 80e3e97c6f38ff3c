package no.dravanor.loyaltyapp.components.shops.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.shops.ShopsConfig;

/**
 * Supplies the phone number format object that ShopsConfig holds.
 */
public final class LocalizationPrefsFactory implements Factory<k.b.a.a.i_2.b> {

    private final ShopsAppModule module;

    private final Provider<ShopsConfig> shopsProvider;

    public LocalizationPrefsFactory(final ShopsAppModule module,
                                    final Provider<ShopsConfig> shopsProvider) {
        this.module = module;
        this.shopsProvider = shopsProvider;
    }

    public static Factory<k.b.a.a.i_2.b> create(final ShopsAppModule module,
                                                final Provider<ShopsConfig> shopsProvider) {
        return new LocalizationPrefsFactory(module, shopsProvider);
    }

    @Override
    public k.b.a.a.i_2.b get() {
        // Null from the config fails here rather than later in a consumer.
        k.b.a.a.i_2.b proxyInstance = module.provideLocalizationPrefs(shopsProvider.get());
        Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
        return proxyInstance;
    }
}
