/*
 * Provides the GeofencingApi backed by Retrofit. Each get() resolves a GeofencingConfig and an
 * OkHttpClient and passes them to GeofencingModule.provideGeofencingApi. That method builds a new
 * Retrofit instance on the config's base URL and creates the API proxy from it. A null result
 * throws a NullPointerException.
 */
package no.dravanor.loyaltyapp.components.geofencing.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import no.dravanor.loyaltyapp.components.geofencing.GeofencingConfig;
import no.dravanor.loyaltyapp.components.geofencing.api.GeofencingApi;

import okhttp3.OkHttpClient;

public final class GeofencingApiFactory implements Factory<GeofencingApi> {
	private final Provider<GeofencingConfig> configProvider;
	private final Provider<OkHttpClient> okHttpClientProvider;
	private final GeofencingModule module;

	public GeofencingApiFactory(final GeofencingModule module,
			final Provider<GeofencingConfig> configProvider,
			final Provider<OkHttpClient> okHttpClientProvider) {
		this.module = module;
		this.configProvider = configProvider;
		this.okHttpClientProvider = okHttpClientProvider;
	}

	public static Factory<GeofencingApi> create(final GeofencingModule module,
			final Provider<GeofencingConfig> configProvider, final Provider<OkHttpClient> okHttpClientProvider) {
		return new GeofencingApiFactory(module, configProvider, okHttpClientProvider);
	}

	@Override
	public GeofencingApi get() {
		// The module builds a new Retrofit per call, so each get() yields a separate API object
		// unless the binding is scoped.
		final GeofencingApi api = this.module
				.provideGeofencingApi(this.configProvider.get(), this.okHttpClientProvider.get());
		Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
		return api;
	}

}
