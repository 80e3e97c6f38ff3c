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

/**
 * Builds the geofence updater, the top of the geofencing dependency chain.
 */
public final class GeofencingControllerFactory implements Factory<GeofenceUpdater> {
	private final Provider<GeofenceCache> dataStorageProvider;
	private final Provider<GpsStateMonitor> gpsMonitorProvider;
	private final Provider<GeofencingDataSource> managerProvider;
	private final Provider<GeofenceTracker> trackerProvider;
	private final Provider<Context> contextProvider;
	private final GeofencingModule module;

	/**
	 * Argument order here is cache, data source, tracker, context, GPS monitor; create() and the
	 * module method follow the same order.
	 */
	public GeofencingControllerFactory(final GeofencingModule module,
			final Provider<GeofenceCache> dataStorageProvider,
			final Provider<GeofencingDataSource> managerProvider,
			final Provider<GeofenceTracker> trackerProvider,
			final Provider<Context> contextProvider,
			final Provider<GpsStateMonitor> gpsMonitorProvider) {
		this.module = module;
		this.dataStorageProvider = dataStorageProvider;
		this.managerProvider = managerProvider;
		this.trackerProvider = trackerProvider;
		this.contextProvider = contextProvider;
		this.gpsMonitorProvider = gpsMonitorProvider;
	}

	public static Factory<GeofenceUpdater> create(final GeofencingModule module,
			final Provider<GeofenceCache> dataStorageProvider,
			final Provider<GeofencingDataSource> managerProvider,
			final Provider<GeofenceTracker> trackerProvider,
			final Provider<Context> contextProvider,
			final Provider<GpsStateMonitor> gpsMonitorProvider) {
		return new GeofencingControllerFactory(module, dataStorageProvider, managerProvider,
				trackerProvider, contextProvider, gpsMonitorProvider);
	}

	@Override
	public GeofenceUpdater get() {
		// Resolving these providers may build the whole chain below: tracker, registrar, API, and
		// network controller.
		final GeofenceUpdater controller = this.module.provideGeofencingController(
				this.dataStorageProvider.get(),
				this.managerProvider.get(),
				this.trackerProvider.get(), this.contextProvider.get(),
				this.gpsMonitorProvider.get());
		// Rejects a null updater from the module.
		Preconditions.checkNotNull(controller, "Cannot return null from a non-@Nullable @Provides method");
		return controller;
	}

}
