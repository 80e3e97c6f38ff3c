/*
 * Supplies GeofenceFactory instances through GeofencingModule.provideGeofenceFactory, which takes
 * no inputs and builds a new object on every call, so this factory has no providers to resolve. A
 * null result throws a NullPointerException.
 */
package no.dravanor.loyaltyapp.components.geofencing.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofenceFactory;

public final class GeofenceFactoryFactory implements Factory<GeofenceFactory> {
	private final GeofencingModule module;

	public GeofenceFactoryFactory(final GeofencingModule module) {
		this.module = module;
	}

	public static Factory<GeofenceFactory> create(final GeofencingModule module) {
		return new GeofenceFactoryFactory(module);
	}

	@Override
	public GeofenceFactory get() {
		final GeofenceFactory geofenceFactory = this.module.provideGeofenceFactory();
		Preconditions.checkNotNull(geofenceFactory, "Cannot return null from a non-@Nullable @Provides method");
		return geofenceFactory;
	}

}
