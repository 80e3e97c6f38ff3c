/*
 * Builds the analytics GeofenceTracker for the graph. Each get() first pulls a GeofencingConfig
 * from its provider and hands it to GeofencingModule.provideAnalytics, which returns the tracker
 * held by that config. A null result throws a NullPointerException.
 */
package no.dravanor.loyaltyapp.components.geofencing.di;

import javax.inject.Provider;

import app.tracking.api.GeofenceTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import no.dravanor.loyaltyapp.components.geofencing.GeofencingConfig;

public final class AnalyticsFactory implements Factory<GeofenceTracker> {
	private final Provider<GeofencingConfig> configProvider;
	private final GeofencingModule module;

	public AnalyticsFactory(final GeofencingModule module,
			final Provider<GeofencingConfig> configProvider) {
		this.module = module;
		this.configProvider = configProvider;
	}

	public static Factory<GeofenceTracker> create(final GeofencingModule module,
			final Provider<GeofencingConfig> configProvider) {
		return new AnalyticsFactory(module, configProvider);
	}

	@Override
	public GeofenceTracker get() {
		final GeofenceTracker analytics = this.module.provideAnalytics(this.configProvider.get());
		// A config with no tracker set fails here, at lookup time, rather than at the first
		// tracking call.
		Preconditions.checkNotNull(analytics, "Cannot return null from a non-@Nullable @Provides method");
		return analytics;
	}

}
