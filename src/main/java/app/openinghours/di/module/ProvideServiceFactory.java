/*
 * Dagger provider of the opening-hours service. Each get resolves the Scrapper, the OkHttpClient
 * and Gson from their providers and hands them to AppModule.getService.
 */
package app.openinghours.di.module;

import app.main.Scrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.opening_hours.api.OpeningHoursService;

import okhttp3.OkHttpClient;

/**
 * Holds no instance of its own, so whether callers share one service depends on a wrapper around
 * this factory, such as DoubleCheck.
 */
public final class ProvideServiceFactory implements Factory<OpeningHoursService> {
  private final AppModule module;

  private final Provider<Scrapper> scrapperProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<com.google.gson.Gson> gsonProvider;

  public ProvideServiceFactory(AppModule module, Provider<Scrapper> scrapperProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<com.google.gson.Gson> gsonProvider) {
    this.module = module;
    this.scrapperProvider = scrapperProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public OpeningHoursService get() {
    // Providers are resolved in argument order, Scrapper, client, then Gson, before the module call.
    // A null from the module fails here instead of reaching the injection site.
    return Preconditions.checkNotNull(
        module.getService(scrapperProvider.get(), okHttpClientProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor; the providers are stored unresolved, so nothing is built until get.
   */
  public static Factory<OpeningHoursService> create(AppModule module, Provider<Scrapper> scrapperProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<com.google.gson.Gson> gsonProvider) {
    return new ProvideServiceFactory(module, scrapperProvider, okHttpClientProvider, gsonProvider);
  }
}
