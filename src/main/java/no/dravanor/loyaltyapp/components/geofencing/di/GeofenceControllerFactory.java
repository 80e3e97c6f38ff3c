package no.dravanor.loyaltyapp.components.geofencing.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.tracking.api.GeofenceTracker;
import no.dravanor.loyaltyapp.components.geofencing.GeofencingConfig;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofenceCache;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofencingEventHandler;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofencingTransitionActionResolver;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.NotificationHelper;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.notifications.NotificationStore;

/**
 * Dagger factory for GeofencingEventHandler, the widest binding in this module with six inputs
 * taken from other bindings.
 */
public final class GeofenceControllerFactory implements Factory<GeofencingEventHandler> {
  private final GeofencingModule module;

  private final Provider<NotificationHelper> receiverProvider;

  private final Provider<GeofenceCache> dataStorageProvider;

  /**
   * Two of these inputs are themselves produced by sibling factories: the resolver by
   * GeofenceStoreFactory and the helper by GeofenceReceiverFactory.
   */
  private final Provider<GeofencingTransitionActionResolver> storeProvider;

  private final Provider<NotificationStore> persistenceProvider;

  private final Provider<GeofenceTracker> analyticsProvider;

  /**
   * Despite its field name, this provider supplies a GeofencingConfig.
   */
  private final Provider<GeofencingConfig> eventBusProvider;

  public GeofenceControllerFactory(GeofencingModule module,
      Provider<NotificationHelper> receiverProvider, Provider<GeofenceCache> dataStorageProvider,
      Provider<GeofencingTransitionActionResolver> storeProvider,
      Provider<NotificationStore> persistenceProvider, Provider<GeofenceTracker> analyticsProvider,
      Provider<GeofencingConfig> eventBusProvider) {
    this.module = module;
    this.receiverProvider = receiverProvider;
    this.dataStorageProvider = dataStorageProvider;
    this.storeProvider = storeProvider;
    this.persistenceProvider = persistenceProvider;
    this.analyticsProvider = analyticsProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static Factory<GeofencingEventHandler> create(GeofencingModule module,
      Provider<NotificationHelper> receiverProvider, Provider<GeofenceCache> dataStorageProvider,
      Provider<GeofencingTransitionActionResolver> storeProvider,
      Provider<NotificationStore> persistenceProvider, Provider<GeofenceTracker> analyticsProvider,
      Provider<GeofencingConfig> eventBusProvider) {
    return new GeofenceControllerFactory(module, receiverProvider, dataStorageProvider, storeProvider, persistenceProvider, analyticsProvider, eventBusProvider);
  }

  @Override
  public GeofencingEventHandler get() {
    // Argument order must match provideGeofencingTransitionHandler exactly; each provider is
    // invoked once per get() call, left to right.
    GeofencingEventHandler instance = module.provideGeofencingTransitionHandler(receiverProvider.get(), dataStorageProvider.get(), storeProvider.get(), persistenceProvider.get(), analyticsProvider.get(), eventBusProvider.get());
    // Fails fast when the module returns null, since callers receive this handler as a non-null
    // dependency.
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }
}
