/*
 * Adapts AppModule.getOkHttpClient to a Dagger Factory: each get takes a scrapper from the
 * provider and has the module build a new client carrying the API key interceptor, rejecting null.
 */
package app.openinghours.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.main.Scrapper;

import okhttp3.OkHttpClient;

public final class ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;

  private final Provider<Scrapper> scrapperProvider;

  public ProvideOkHttpClientFactory(AppModule module, Provider<Scrapper> scrapperProvider) {
    this.module = module;
    this.scrapperProvider = scrapperProvider;
  }

  @Override
  public OkHttpClient get() {
    // On its own, each get yields a separate client; AppComponentImpl wraps this factory in
    // DoubleCheck so only one is built.
    return Preconditions.checkNotNull(
        module.getOkHttpClient(scrapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(AppModule module, Provider<Scrapper> scrapperProvider) {
    return new ProvideOkHttpClientFactory(module, scrapperProvider);
  }
}
