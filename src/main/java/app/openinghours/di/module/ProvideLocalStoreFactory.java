package app.openinghours.di.module;

import app.tracking.api.OpeningHoursTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.main.Scrapper;

/**
 * Returns the tracker held by the Scrapper; the Scrapper is fetched on each get, and null results
 * throw.
 */
public final class ProvideLocalStoreFactory implements Factory<OpeningHoursTracker> {
  private final AppModule module;

  private final Provider<Scrapper> appProvider;

  public ProvideLocalStoreFactory(AppModule module, Provider<Scrapper> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public OpeningHoursTracker get() {
    return Preconditions.checkNotNull(
        module.getLocalStore(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OpeningHoursTracker> create(AppModule module, Provider<Scrapper> appProvider) {
    return new ProvideLocalStoreFactory(module, appProvider);
  }
}
