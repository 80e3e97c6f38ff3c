/*
 * Builds a GeofenceRegistrar from the application Context and the analytics GeofenceTracker. On
 * each get(), the context provider is resolved first, then the analytics provider, and both go to
 * GeofencingModule.provideGeofenceRegistrar, which creates a new registrar. A null result throws a
 * NullPointerException. The GeofenceTracker here is the tracking-library type, not the geofencing
 * package class with the same simple name.
 */
package no.dravanor.loyaltyapp.components.geofencing.di;

import android.content.Context;

import javax.inject.Provider;

import app.tracking.api.GeofenceTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofenceRegistrar;

public final class GeofenceRegistrarFactory implements Factory<GeofenceRegistrar> {
	private final Provider<GeofenceTracker> analyticsProvider;
	private final Provider<Context> contextProvider;
	private final GeofencingModule module;

	public GeofenceRegistrarFactory(final GeofencingModule module,
			final Provider<Context> contextProvider,
			final Provider<GeofenceTracker> analyticsProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
		this.analyticsProvider = analyticsProvider;
	}

	public static Factory<GeofenceRegistrar> create(final GeofencingModule module,
			final Provider<Context> contextProvider, final Provider<GeofenceTracker> analyticsProvider) {
		return new GeofenceRegistrarFactory(module, contextProvider, analyticsProvider);
	}

	@Override
	public GeofenceRegistrar get() {
		final GeofenceRegistrar geofenceRegistrar = this.module.provideGeofenceRegistrar(
				this.contextProvider.get(),
				this.analyticsProvider.get());
		Preconditions.checkNotNull(geofenceRegistrar, "Cannot return null from a non-@Nullable @Provides method");
		return geofenceRegistrar;
	}

}
