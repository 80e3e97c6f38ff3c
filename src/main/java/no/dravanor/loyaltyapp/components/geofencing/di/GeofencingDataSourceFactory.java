/*
 * Assembles a GeofencingDataSource from three dependencies: a NetworkController, the GeofencingApi
 * and the GeofencingConfig. Each get() passes them to
 * GeofencingModule.provideGeofencingDataSource, which constructs a new data source. A null result
 * throws a NullPointerException.
 */
package no.dravanor.loyaltyapp.components.geofencing.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import no.dravanor.loyaltyapp.components.geofencing.GeofencingConfig;
import no.dravanor.loyaltyapp.components.geofencing.api.GeofencingApi;
import no.dravanor.loyaltyapp.components.geofencing.api.GeofencingDataSource;
import no.dravanor.loyaltyapp.components.networking2.NetworkController;

public final class GeofencingDataSourceFactory implements Factory<GeofencingDataSource> {
	private final Provider<GeofencingApi> apiProvider;
	private final Provider<GeofencingConfig> configProvider;
	private final Provider<NetworkController> networkControllerProvider;
	private final GeofencingModule module;

	public GeofencingDataSourceFactory(final GeofencingModule module,
			final Provider<NetworkController> networkControllerProvider,
			final Provider<GeofencingApi> apiProvider,
			final Provider<GeofencingConfig> configProvider) {
		this.module = module;
		this.networkControllerProvider = networkControllerProvider;
		this.apiProvider = apiProvider;
		this.configProvider = configProvider;
	}

	/**
	 * Callers must pass the providers in this order: network controller, API, config. Each
	 * position has a distinct provider type, so a mismatch is caught at compile time.
	 */
	public static Factory<GeofencingDataSource> create(final GeofencingModule module,
			final Provider<NetworkController> networkControllerProvider,
			final Provider<GeofencingApi> apiProvider,
			final Provider<GeofencingConfig> configProvider) {
		return new GeofencingDataSourceFactory(module, networkControllerProvider, apiProvider,
				configProvider);
	}

	@Override
	public GeofencingDataSource get() {
		// The three providers are called left to right, in argument order, before the module
		// method runs.
		final GeofencingDataSource dataSource = this.module.provideGeofencingDataSource(
				this.networkControllerProvider.get(),
				this.apiProvider.get(), this.configProvider.get());
		Preconditions.checkNotNull(dataSource, "Cannot return null from a non-@Nullable @Provides method");
		return dataSource;
	}

}
