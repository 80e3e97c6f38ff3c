/*
 * Dagger factory that builds a GeofenceUpdater. It holds the module and one provider per input.
 * Each get() takes a value from every provider, passes them to
 * GeofencingModule.provideGeofenceUpdater, and rejects a null result. The GeofenceTracker here is
 * the geofencing package's type, not the app.tracking.api one that the event handler factory
 * takes.
 */
package no.dravanor.loyaltyapp.components.geofencing.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import no.dravanor.loyaltyapp.components.geofencing.api.GeofencingDataSource;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofenceCache;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofenceTracker;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofenceUpdater;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GpsStateMonitor;

public final class GeofenceUpdaterFactory implements Factory<GeofenceUpdater> {
	private final Provider<GeofenceCache> geofenceCacheProvider;
	private final Provider<GpsStateMonitor> gpsStateMonitorProvider;
	private final Provider<GeofencingDataSource> dataSourceProvider;
	private final Provider<GeofenceTracker> geofenceTrackerProvider;
	private final Provider<Context> contextProvider;
	private final GeofencingModule module;

	/**
	 * The parameter order (module, cache, data source, tracker, context, GPS monitor) differs from
	 * the field order. Callers such as create must pass arguments in this parameter order.
	 */
	public GeofenceUpdaterFactory(final GeofencingModule module,
			final Provider<GeofenceCache> geofenceCacheProvider,
			final Provider<GeofencingDataSource> dataSourceProvider,
			final Provider<GeofenceTracker> geofenceTrackerProvider,
			final Provider<Context> contextProvider,
			final Provider<GpsStateMonitor> gpsStateMonitorProvider) {
		this.module = module;
		this.geofenceCacheProvider = geofenceCacheProvider;
		this.dataSourceProvider = dataSourceProvider;
		this.geofenceTrackerProvider = geofenceTrackerProvider;
		this.contextProvider = contextProvider;
		this.gpsStateMonitorProvider = gpsStateMonitorProvider;
	}

	/**
	 * Static entry point that only forwards to the constructor. It keeps nothing, so each call
	 * returns a new, independent factory.
	 */
	public static Factory<GeofenceUpdater> create(final GeofencingModule module,
			final Provider<GeofenceCache> geofenceCacheProvider,
			final Provider<GeofencingDataSource> dataSourceProvider,
			final Provider<GeofenceTracker> geofenceTrackerProvider,
			final Provider<Context> contextProvider,
			final Provider<GpsStateMonitor> gpsStateMonitorProvider) {
		return new GeofenceUpdaterFactory(module, geofenceCacheProvider, dataSourceProvider,
				geofenceTrackerProvider, contextProvider, gpsStateMonitorProvider);
	}

	@Override
	public GeofenceUpdater get() {
		// The GPS state monitor goes last, after the context, matching the constructor rather than
		// the field declarations. Each provider is called once per get(), left to right.
		final GeofenceUpdater updater = this.module.provideGeofenceUpdater(
				this.geofenceCacheProvider.get(),
				this.dataSourceProvider.get(),
				this.geofenceTrackerProvider.get(), this.contextProvider.get(),
				this.gpsStateMonitorProvider.get());
		// When the module returns null, this throws a NullPointerException with this message, so a
		// caller never receives a null updater.
		Preconditions.checkNotNull(updater, "Cannot return null from a non-@Nullable @Provides method");
		return updater;
	}

}
