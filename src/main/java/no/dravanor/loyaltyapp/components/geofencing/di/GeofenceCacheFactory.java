/*
 * Creates a GeofenceCache on demand from a GeofencingConfig and a Context. Each get() resolves
 * both providers and passes them to GeofencingModule.provideGeofenceCache, which constructs a new
 * cache. A null result throws a NullPointerException. Because the module builds a fresh instance
 * per call, whether callers share one cache depends on how this binding is scoped in the
 * component.
 */
package no.dravanor.loyaltyapp.components.geofencing.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import no.dravanor.loyaltyapp.components.geofencing.GeofencingConfig;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofenceCache;

public final class GeofenceCacheFactory implements Factory<GeofenceCache> {
	private final Provider<GeofencingConfig> configProvider;
	private final Provider<Context> contextProvider;
	private final GeofencingModule module;

	public GeofenceCacheFactory(final GeofencingModule module,
			final Provider<GeofencingConfig> configProvider,
			final Provider<Context> contextProvider) {
		this.module = module;
		this.configProvider = configProvider;
		this.contextProvider = contextProvider;
	}

	public static Factory<GeofenceCache> create(final GeofencingModule module,
			final Provider<GeofencingConfig> configProvider, final Provider<Context> contextProvider) {
		return new GeofenceCacheFactory(module, configProvider, contextProvider);
	}

	@Override
	public GeofenceCache get() {
		// The config is resolved before the context, the same order as the module method's
		// parameters.
		final GeofenceCache geofenceCache = this.module
				.provideGeofenceCache(
						this.configProvider.get(), this.contextProvider.get());
		Preconditions.checkNotNull(geofenceCache, "Cannot return null from a non-@Nullable @Provides method");
		return geofenceCache;
	}

}
