/*
 * Turns the module's mall hours builder method into a Dagger Factory that hands a context and a
 * scrapper from its providers to the module.
 */
package app.openinghours.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.opening_hours.shopping_mall.MallOpeningHoursBuilder;

import app.main.Scrapper;

/**
 * Adapts provideMallOpeningHoursBuilder. Both inputs are fetched on each get, so caching depends
 * on the supplied providers.
 */
public final class ProvideMallOpeningHoursBuilderFactory implements Factory<MallOpeningHoursBuilder> {
  private final OpeningHoursModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Scrapper> scrapperProvider;

  public ProvideMallOpeningHoursBuilderFactory(
      OpeningHoursModule module,
      Provider<Context> contextProvider,
      Provider<Scrapper> scrapperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.scrapperProvider = scrapperProvider;
  }

  @Override
  public MallOpeningHoursBuilder get() {
    // The context is read before the scrapper; this factory does not check either input, but a
    // null builder from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideMallOpeningHoursBuilder(contextProvider.get(), scrapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * DaggerOpeningHoursComponent passes its bridge providers here, so the context and scrapper come
   * from the app-wide dependencies.
   */
  public static Factory<MallOpeningHoursBuilder> create(
      OpeningHoursModule module,
      Provider<Context> contextProvider,
      Provider<Scrapper> scrapperProvider) {
    return new ProvideMallOpeningHoursBuilderFactory(module, contextProvider, scrapperProvider);
  }
}
