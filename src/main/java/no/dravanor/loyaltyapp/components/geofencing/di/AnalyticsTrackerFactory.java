package no.dravanor.loyaltyapp.components.geofencing.di;

import dagger.internal.Factory;
import platform.loyalty.sdk.core.config.store.ConfigStore;

/**
 * Dagger factory that binds ConfigStore, produced by provideActivityDelegate, with no inputs.
 */
public final class AnalyticsTrackerFactory implements Factory<ConfigStore> {
  private final GeofencingModule module;

  public AnalyticsTrackerFactory(GeofencingModule module) {
    this.module = module;
  }

  public static Factory<ConfigStore> create(GeofencingModule module) {
    return new AnalyticsTrackerFactory(module);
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
