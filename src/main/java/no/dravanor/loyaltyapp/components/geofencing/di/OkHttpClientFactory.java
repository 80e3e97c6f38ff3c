/*
 * Turns a GeofencingConfig into an OkHttpClient for Dagger; the config is read from its provider
 * on each get and passed to GeofencingModule.provideOkHttpClient.
 */
package no.dravanor.loyaltyapp.components.geofencing.di;

import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import no.dravanor.loyaltyapp.components.geofencing.GeofencingConfig;

/**
 * Dagger factory that produces an OkHttpClient from GeofencingConfig through provideOkHttpClient.
 */
public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final GeofencingModule module;

  private final Provider<GeofencingConfig> configProvider;

  public OkHttpClientFactory(GeofencingModule module,
      Provider<GeofencingConfig> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  public static Factory<OkHttpClient> create(GeofencingModule module,
      Provider<GeofencingConfig> configProvider) {
    return new OkHttpClientFactory(module, configProvider);
  }

  @Override
  public OkHttpClient get() {
    // The config is not stored, so each call builds from whatever config the provider returns at
    // that moment; a null client is rejected below with NullPointerException.
    OkHttpClient instance = module.provideOkHttpClient(configProvider.get());
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }
}
