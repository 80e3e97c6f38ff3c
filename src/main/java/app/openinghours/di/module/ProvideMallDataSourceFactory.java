package app.openinghours.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.opening_hours.shopping_mall.MallOpeningHoursBuilder;

import app.main.Scrapper;

/**
 * Adapts provideMallDataSource. Both inputs are fetched on each get, so caching depends on the
 * supplied providers.
 */
public final class ProvideMallDataSourceFactory implements Factory<MallOpeningHoursBuilder> {
  private final OpeningHoursModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Scrapper> appProvider;

  public ProvideMallDataSourceFactory(
      OpeningHoursModule module,
      Provider<Context> contextProvider,
      Provider<Scrapper> appProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appProvider = appProvider;
  }

  @Override
  public MallOpeningHoursBuilder get() {
    // Context is fetched before the Scrapper; both must be non-null for the builder to be created.
    return Preconditions.checkNotNull(
        module.provideMallDataSource(contextProvider.get(), appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MallOpeningHoursBuilder> create(
      OpeningHoursModule module,
      Provider<Context> contextProvider,
      Provider<Scrapper> appProvider) {
    return new ProvideMallDataSourceFactory(module, contextProvider, appProvider);
  }
}
