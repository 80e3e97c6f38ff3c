/*
 * Dagger provider of the NavigationDelegate that OpeningHoursModule builds from a Scrapper.
 */
package app.openinghours.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import shared.core.app.common.navigation.main.delegate.NavigationDelegate;
import app.main.Scrapper;

/**
 * Adapts provideNavigationDelegate; resolves the Scrapper on each get and throws if the module
 * returns null.
 */
public final class ProvideNavigationDelegateFactory implements Factory<NavigationDelegate> {
  private final OpeningHoursModule module;

  private final Provider<Scrapper> scrapperProvider;

  public ProvideNavigationDelegateFactory(OpeningHoursModule module, Provider<Scrapper> scrapperProvider) {
    this.module = module;
    this.scrapperProvider = scrapperProvider;
  }

  /**
   * Nothing is cached: every get asks the Scrapper provider and calls the module again.
   */
  @Override
  public NavigationDelegate get() {
    return Preconditions.checkNotNull(
        module.provideNavigationDelegate(scrapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor. It stores the module and the provider unresolved, so nothing is
   * built until get.
   */
  public static Factory<NavigationDelegate> create(
      OpeningHoursModule module, Provider<Scrapper> scrapperProvider) {
    return new ProvideNavigationDelegateFactory(module, scrapperProvider);
  }
}
