/*
 * Adapts AppModule.getRepository to a Dagger Factory: each get combines a NetworkController and an
 * OpeningHoursService from its providers into a new OpeningHoursRepository, rejecting null.
 */
package app.openinghours.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.networking2.NetworkController;
import no.dravanor.loyaltyapp.components.opening_hours.api.OpeningHoursRepository;
import no.dravanor.loyaltyapp.components.opening_hours.api.OpeningHoursService;

public final class ProvideRepositoryFactory implements Factory<OpeningHoursRepository> {
  private final AppModule module;

  private final Provider<NetworkController> networkingProvider;

  private final Provider<OpeningHoursService> serviceProvider;

  public ProvideRepositoryFactory(
      AppModule module,
      Provider<NetworkController> networkingProvider,
      Provider<OpeningHoursService> serviceProvider) {
    this.module = module;
    this.networkingProvider = networkingProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public OpeningHoursRepository get() {
    // The controller is obtained before the service, so its context is resolved before the
    // scrapper, HTTP client and Gson that the service needs.
    return Preconditions.checkNotNull(
        module.getRepository(networkingProvider.get(), serviceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * AppComponentImpl passes memoized providers here, so a repository shares the single controller
   * and service.
   */
  public static Factory<OpeningHoursRepository> create(
      AppModule module,
      Provider<NetworkController> networkingProvider,
      Provider<OpeningHoursService> serviceProvider) {
    return new ProvideRepositoryFactory(module, networkingProvider, serviceProvider);
  }
}
