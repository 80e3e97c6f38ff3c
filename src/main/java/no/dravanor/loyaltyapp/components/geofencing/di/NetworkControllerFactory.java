/*
 * Supplies NetworkController for Dagger by calling GeofencingModule.provideNetworkController,
 * which takes no arguments, so the factory holds only the module.
 */
package no.dravanor.loyaltyapp.components.geofencing.di;

import dagger.internal.Factory;
import no.dravanor.loyaltyapp.components.networking2.NetworkController;

public final class NetworkControllerFactory implements Factory<NetworkController> {
  private final GeofencingModule module;

  public NetworkControllerFactory(GeofencingModule module) {
    this.module = module;
  }

  public static Factory<NetworkController> create(GeofencingModule module) {
    return new NetworkControllerFactory(module);
  }

  @Override
  public NetworkController get() {
    NetworkController instance = module.provideNetworkController();
    // A null from the module ends injection with a NullPointerException instead of passing null
    // on.
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }
}
