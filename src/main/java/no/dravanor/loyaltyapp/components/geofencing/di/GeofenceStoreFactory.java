package no.dravanor.loyaltyapp.components.geofencing.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofencingTransitionActionResolver;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.notifications.NotificationStore;

/**
 * Dagger factory for GeofencingTransitionActionResolver, built from a NotificationStore by
 * GeofencingModule.
 */
public final class GeofenceStoreFactory implements Factory<GeofencingTransitionActionResolver> {
  private final GeofencingModule module;

  private final Provider<NotificationStore> persistenceProvider;

  public GeofenceStoreFactory(GeofencingModule module,
      Provider<NotificationStore> persistenceProvider) {
    this.module = module;
    this.persistenceProvider = persistenceProvider;
  }

  public static Factory<GeofencingTransitionActionResolver> create(GeofencingModule module,
      Provider<NotificationStore> persistenceProvider) {
    return new GeofenceStoreFactory(module, persistenceProvider);
  }

  @Override
  public GeofencingTransitionActionResolver get() {
    // The store is looked up on every get(); no result is cached in this factory.
    GeofencingTransitionActionResolver instance = module.provideGeofencingTransitionActionResolver(persistenceProvider.get());
    // Null is rejected because the binding is not declared nullable.
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }
}
