/*
 * Supplies NotificationStore for Dagger from a Context through
 * GeofencingModule.provideNotificationStore, rejecting a null result with NullPointerException.
 */
package no.dravanor.loyaltyapp.components.geofencing.di;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.notifications.NotificationStore;

/**
 * Its product is the type that TransitionActionResolverFactory's provider parameter asks for.
 */
public final class NotificationStoreFactory implements Factory<NotificationStore> {
  private final GeofencingModule module;

  private final Provider<Context> contextProvider;

  public NotificationStoreFactory(GeofencingModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static Factory<NotificationStore> create(GeofencingModule module,
      Provider<Context> contextProvider) {
    return new NotificationStoreFactory(module, contextProvider);
  }

  @Override
  public NotificationStore get() {
    // Every get calls the module again with the current Context, and no instance is cached in this
    // class.
    NotificationStore instance = module.provideNotificationStore(contextProvider.get());
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }
}
