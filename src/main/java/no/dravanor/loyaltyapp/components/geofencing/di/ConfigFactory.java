/*
 * Provides the GeofencingConfig by delegating to GeofencingModule.getConfig, which reads it from
 * the host application, and throws a NullPointerException when that returns null.
 */
package no.dravanor.loyaltyapp.components.geofencing.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import no.dravanor.loyaltyapp.components.geofencing.GeofencingConfig;

public final class ConfigFactory implements Factory<GeofencingConfig> {
	private final GeofencingModule module;

	public ConfigFactory(final GeofencingModule module) {
		this.module = module;
	}

	public static Factory<GeofencingConfig> create(final GeofencingModule module) {
		return new ConfigFactory(module);
	}

	@Override
	public GeofencingConfig get() {
		final GeofencingConfig config = this.module.getConfig();
		// Each get() reads the config again; nothing is cached in this factory.
		Preconditions.checkNotNull(config, "Cannot return null from a non-@Nullable @Provides method");
		return config;
	}

}
