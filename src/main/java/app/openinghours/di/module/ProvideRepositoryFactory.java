package app.openinghours.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import shared.core.app.common.navigation.main.delegate.NavigationDelegate;
import app.main.Scrapper;

/**
 * Adapts provideRepository; resolves the Scrapper on each get and throws if the module returns
 * null.
 */
public final class ProvideRepositoryFactory implements Factory<NavigationDelegate> {
  private final OpeningHoursModule module;

  private final Provider<Scrapper> appProvider;

  public ProvideRepositoryFactory(OpeningHoursModule module, Provider<Scrapper> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public NavigationDelegate get() {
    return Preconditions.checkNotNull(
        module.provideRepository(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NavigationDelegate> create(
      OpeningHoursModule module, Provider<Scrapper> appProvider) {
    return new ProvideRepositoryFactory(module, appProvider);
  }
}
