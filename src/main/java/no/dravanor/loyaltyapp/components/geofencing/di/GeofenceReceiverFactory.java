package no.dravanor.loyaltyapp.components.geofencing.di;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.NotificationHelper;

/**
 * Dagger factory for NotificationHelper, built from the injected Context by
 * provideNotificationBuilder.
 */
public final class GeofenceReceiverFactory implements Factory<NotificationHelper> {
  private final GeofencingModule module;

  private final Provider<Context> contextProvider;

  public GeofenceReceiverFactory(GeofencingModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static Factory<NotificationHelper> create(GeofencingModule module,
      Provider<Context> contextProvider) {
    return new GeofenceReceiverFactory(module, contextProvider);
  }

  @Override
  public NotificationHelper get() {
    // Nothing is cached here, so repeated get() calls reach the module each time.
    NotificationHelper instance = module.provideNotificationBuilder(contextProvider.get());
    // Throws rather than returning null, keeping the non-null binding contract.
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }
}
