package app.openinghours.di.module;

import app.main.Scrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.opening_hours.api.OpeningHoursService;

import okhttp3.OkHttpClient;

/**
 * Builds an OpeningHoursService through the module on each get call, fetching a fresh value from
 * every provider first.
 */
public final class OpeningHoursServiceFactory implements Factory<OpeningHoursService> {
  private final AppModule module;

  private final Provider<Scrapper> configProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<com.google.gson.Gson> apiProvider;

  public OpeningHoursServiceFactory(AppModule module, Provider<Scrapper> configProvider, Provider<OkHttpClient> clientProvider, Provider<com.google.gson.Gson> apiProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.clientProvider = clientProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public OpeningHoursService get() {
    // Providers are resolved in argument order, config, client, then api, before the module call.
    OpeningHoursService provided = module.getService(configProvider.get(), clientProvider.get(), apiProvider.get());
    // A null from the module fails here instead of reaching the injection site.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<OpeningHoursService> create(AppModule module, Provider<Scrapper> configProvider, Provider<OkHttpClient> clientProvider, Provider<com.google.gson.Gson> apiProvider) {
    return new OpeningHoursServiceFactory(module, configProvider, clientProvider, apiProvider);
  }
}
