package app.openinghours.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.core.common.feature.network.request.repository.Repository;
import app.core.common.feature.openinghours.Scrapper;

/**
 * Adapts provideRepository; resolves the Scrapper on each get and throws if the module returns
 * null.
 */
public final class ProvideRepositoryFactory implements Factory<Repository> {
  private final OpeningHoursModule module;

  private final Provider<Scrapper> appProvider;

  public ProvideRepositoryFactory(OpeningHoursModule module, Provider<Scrapper> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public Repository get() {
    return Preconditions.checkNotNull(
        module.provideRepository(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Repository> create(
      OpeningHoursModule module, Provider<Scrapper> appProvider) {
    return new ProvideRepositoryFactory(module, appProvider);
  }
}
