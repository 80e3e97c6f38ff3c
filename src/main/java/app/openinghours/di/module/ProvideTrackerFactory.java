/*
 * Adapts AppModule.getTracker to a Dagger Factory: each get takes a scrapper from the provider and
 * returns the analytics object it exposes as the tracker, rejecting null.
 */
package app.openinghours.di.module;

import app.tracking.api.OpeningHoursTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.main.Scrapper;

public final class ProvideTrackerFactory implements Factory<OpeningHoursTracker> {
  private final AppModule module;

  private final Provider<Scrapper> scrapperProvider;

  public ProvideTrackerFactory(AppModule module, Provider<Scrapper> scrapperProvider) {
    this.module = module;
    this.scrapperProvider = scrapperProvider;
  }

  @Override
  public OpeningHoursTracker get() {
    // A null from the scrapper's getAnalytics fails here rather than inside the presenter that
    // receives the tracker.
    return Preconditions.checkNotNull(
        module.getTracker(scrapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OpeningHoursTracker> create(AppModule module, Provider<Scrapper> scrapperProvider) {
    return new ProvideTrackerFactory(module, scrapperProvider);
  }
}
