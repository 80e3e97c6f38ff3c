/*
 * Supplies GpsStateMonitor for Dagger: get resolves the Context provider and passes that Context
 * to GeofencingModule.provideGpsStateMonitor, throwing NullPointerException if the module returns
 * null.
 */
package no.dravanor.loyaltyapp.components.geofencing.di;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GpsStateMonitor;

public final class GpsStateMonitorFactory implements Factory<GpsStateMonitor> {
  private final GeofencingModule module;

  private final Provider<Context> contextProvider;

  public GpsStateMonitorFactory(GeofencingModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static Factory<GpsStateMonitor> create(GeofencingModule module,
      Provider<Context> contextProvider) {
    return new GpsStateMonitorFactory(module, contextProvider);
  }

  @Override
  public GpsStateMonitor get() {
    // The Context is fetched again on each get, so this factory keeps no Context between calls.
    GpsStateMonitor instance = module.provideGpsStateMonitor(contextProvider.get());
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }
}
