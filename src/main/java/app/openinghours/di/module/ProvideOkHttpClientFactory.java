package app.openinghours.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.main.Scrapper;

import okhttp3.OkHttpClient;

/**
 * Each get builds a client with another interceptor from the current Scrapper; only memoization
 * keeps a single instance.
 */
public final class ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;

  private final Provider<Scrapper> appProvider;

  public ProvideOkHttpClientFactory(AppModule module, Provider<Scrapper> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
        module.getOkHttpClient(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(AppModule module, Provider<Scrapper> appProvider) {
    return new ProvideOkHttpClientFactory(module, appProvider);
  }
}
