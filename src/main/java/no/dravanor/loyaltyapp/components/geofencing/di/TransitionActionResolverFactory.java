/*
 * Supplies GeofencingTransitionActionResolver for Dagger by resolving a NotificationStore and
 * passing it to GeofencingModule.provideGeofencingTransitionActionResolver. It stores only the
 * module and the store provider, and throws NullPointerException if the module returns null.
 */
package no.dravanor.loyaltyapp.components.geofencing.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofencingTransitionActionResolver;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.notifications.NotificationStore;

public final class TransitionActionResolverFactory implements Factory<GeofencingTransitionActionResolver> {
  private final GeofencingModule module;

  /**
   * Yields the type that NotificationStoreFactory produces; the store is requested on every get,
   * not captured at construction.
   */
  private final Provider<NotificationStore> notificationStoreProvider;

  public TransitionActionResolverFactory(GeofencingModule module,
      Provider<NotificationStore> notificationStoreProvider) {
    this.module = module;
    this.notificationStoreProvider = notificationStoreProvider;
  }

  public static Factory<GeofencingTransitionActionResolver> create(GeofencingModule module,
      Provider<NotificationStore> notificationStoreProvider) {
    return new TransitionActionResolverFactory(module, notificationStoreProvider);
  }

  @Override
  public GeofencingTransitionActionResolver get() {
    // If the store provider throws, the module method never runs and no resolver is produced.
    GeofencingTransitionActionResolver instance = module.provideGeofencingTransitionActionResolver(notificationStoreProvider.get());
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }
}
