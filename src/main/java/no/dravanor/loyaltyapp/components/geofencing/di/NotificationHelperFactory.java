/*
 * Wraps GeofencingModule.provideNotificationHelper as a Dagger Factory; the module and a Context
 * provider are stored at construction and used only when get runs.
 */
package no.dravanor.loyaltyapp.components.geofencing.di;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.NotificationHelper;

/**
 * Dagger factory for NotificationHelper, built from the injected Context by
 * provideNotificationHelper.
 */
public final class NotificationHelperFactory implements Factory<NotificationHelper> {
  private final GeofencingModule module;

  private final Provider<Context> contextProvider;

  public NotificationHelperFactory(GeofencingModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static Factory<NotificationHelper> create(GeofencingModule module,
      Provider<Context> contextProvider) {
    return new NotificationHelperFactory(module, contextProvider);
  }

  @Override
  public NotificationHelper get() {
    // The Context is resolved before the module call, so a failing Context provider means the
    // module method is never reached; a null result throws NullPointerException below.
    NotificationHelper instance = module.provideNotificationHelper(contextProvider.get());
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }
}
