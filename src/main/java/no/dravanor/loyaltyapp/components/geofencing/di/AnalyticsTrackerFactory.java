package no.dravanor.loyaltyapp.components.geofencing.di;

import dagger.internal.Factory;
import platform.loyalty.sdk.core.config.store.RightOptionsMenuHandler;

/**
 * Dagger factory that binds RightOptionsMenuHandler, produced by provideActivityDelegate, with no inputs.
 */
public final class AnalyticsTrackerFactory implements Factory<RightOptionsMenuHandler> {
  private final GeofencingModule module;

  public AnalyticsTrackerFactory(GeofencingModule module) {
    this.module = module;
  }

  public static Factory<RightOptionsMenuHandler> create(GeofencingModule module) {
    return new AnalyticsTrackerFactory(module);
  }

  @Override
  public RightOptionsMenuHandler get() {
    RightOptionsMenuHandler instance = module.provideRightOptionsMenuHandler();
    // Throws when the module yields null, keeping the binding non-null.
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }
}
