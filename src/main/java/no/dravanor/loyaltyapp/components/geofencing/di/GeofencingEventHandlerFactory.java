/*
 * Dagger factory that builds a GeofencingEventHandler from six providers: notification helper,
 * geofence cache, transition action resolver, notification store, analytics tracker and config. It
 * passes their values to GeofencingModule.provideGeofencingEventHandler. The providers are stored
 * once at construction and asked again on every get(), so whether the handler's inputs are shared
 * or fresh depends on how those providers are scoped. A null from the module becomes a
 * NullPointerException instead of being returned.
 */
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

public final class GeofencingEventHandlerFactory implements Factory<GeofencingEventHandler> {
  /**
   * The module's provide method is called on every get(); this factory caches nothing.
   */
  private final GeofencingModule module;

  private final Provider<NotificationHelper> notificationHelperProvider;

  private final Provider<GeofenceCache> geofenceCacheProvider;

  /**
   * Two of these inputs are themselves produced by sibling factories: the resolver by
   * TransitionActionResolverFactory and the helper by NotificationHelperFactory.
   */
  private final Provider<GeofencingTransitionActionResolver> transitionActionResolverProvider;

  private final Provider<NotificationStore> notificationStoreProvider;

  /**
   * Named analytics but typed as app.tracking.api.GeofenceTracker, unlike the geofencing-package
   * tracker that GeofenceUpdaterFactory takes.
   */
  private final Provider<GeofenceTracker> analyticsProvider;

  private final Provider<GeofencingConfig> configProvider;

  public GeofencingEventHandlerFactory(GeofencingModule module,
      Provider<NotificationHelper> notificationHelperProvider, Provider<GeofenceCache> geofenceCacheProvider,
      Provider<GeofencingTransitionActionResolver> transitionActionResolverProvider,
      Provider<NotificationStore> notificationStoreProvider, Provider<GeofenceTracker> analyticsProvider,
      Provider<GeofencingConfig> configProvider) {
    this.module = module;
    this.notificationHelperProvider = notificationHelperProvider;
    this.geofenceCacheProvider = geofenceCacheProvider;
    this.transitionActionResolverProvider = transitionActionResolverProvider;
    this.notificationStoreProvider = notificationStoreProvider;
    this.analyticsProvider = analyticsProvider;
    this.configProvider = configProvider;
  }

  /**
   * Static creator with the same parameter order as the constructor. It keeps no instance, so two
   * calls give two separate factories.
   */
  public static Factory<GeofencingEventHandler> create(GeofencingModule module,
      Provider<NotificationHelper> notificationHelperProvider, Provider<GeofenceCache> geofenceCacheProvider,
      Provider<GeofencingTransitionActionResolver> transitionActionResolverProvider,
      Provider<NotificationStore> notificationStoreProvider, Provider<GeofenceTracker> analyticsProvider,
      Provider<GeofencingConfig> configProvider) {
    return new GeofencingEventHandlerFactory(module, notificationHelperProvider, geofenceCacheProvider, transitionActionResolverProvider, notificationStoreProvider, analyticsProvider, configProvider);
  }

  @Override
  public GeofencingEventHandler get() {
    // Argument order must match provideGeofencingEventHandler exactly; each provider is
    // invoked once per get() call, left to right.
    GeofencingEventHandler instance = module.provideGeofencingEventHandler(notificationHelperProvider.get(), geofenceCacheProvider.get(), transitionActionResolverProvider.get(), notificationStoreProvider.get(), analyticsProvider.get(), configProvider.get());
    // Does the same job as Preconditions.checkNotNull in GeofenceUpdaterFactory. A null handler
    // fails here, at the provide site, with the message naming the non-@Nullable contract.
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }
}
