package no.dravanor.loyaltyapp.components.geofencing.di;

import dagger.internal.Factory;
import platform.loyalty.sdk.core.config.store.ConfigStore;

/**
 * Dagger factory that binds ConfigStore, produced by provideConfigStore, with no inputs.
 */
public final class ConfigStoreFactory implements Factory<ConfigStore> {
  private final GeofencingModule module;

  public ConfigStoreFactory(GeofencingModule module) {
    this.module = module;
  }

  public static Factory<ConfigStore> create(GeofencingModule module) {
    return new ConfigStoreFactory(module);
  }

  @Override
  public ConfigStore get() {
    ConfigStore instance = module.provideConfigStore();
    // Throws when the module yields null, keeping the binding non-null.
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }
}
