/*
 * Dagger factory whose get() asks the module for a handler on every request and throws
 * NullPointerException rather than returning null.
 */
package no.dravanor.loyaltyapp.components.geofencing.di;

import dagger.internal.Factory;
import platform.loyalty.sdk.core.config.store.RightOptionsMenuHandler;

/**
 * Dagger factory that binds RightOptionsMenuHandler, produced by provideRightOptionsMenuHandler,
 * with no inputs.
 */
public final class RightOptionsMenuHandlerFactory implements Factory<RightOptionsMenuHandler> {
  private final GeofencingModule module;

  public RightOptionsMenuHandlerFactory(GeofencingModule module) {
    this.module = module;
  }

  public static Factory<RightOptionsMenuHandler> create(GeofencingModule module) {
    return new RightOptionsMenuHandlerFactory(module);
  }

  /**
   * Nothing is cached here, so any sharing of one handler instance is up to the module or the
   * component's scoping.
   */
  @Override
  public RightOptionsMenuHandler get() {
    RightOptionsMenuHandler instance = module.provideRightOptionsMenuHandler();
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }
}
