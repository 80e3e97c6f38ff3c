package no.dravanor.loyaltyapp.components.shops.di;

import platform.loyalty.sdk.core.config.store.ConfigStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the ConfigStore the application returns from getConfigStore().
 */
public final class ConfigStoreFactory implements Factory<ConfigStore> {

    private final ShopsAppModule module;

    public ConfigStoreFactory(final ShopsAppModule module) {
        this.module = module;
    }

    public static Factory<ConfigStore> create(final ShopsAppModule module) {
        return new ConfigStoreFactory(module);
    }

    @Override
    public ConfigStore get() {
        // Takes no providers; the value comes only from the application held by the module.
        ConfigStore proxyInstance = module.provideConfigStore();
        // Throws if the application returns null.
        Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
        return proxyInstance;
    }
}
