/*
 * Adapts OpeningHoursModule.providePresenter to a Dagger Factory. On each get it pulls the
 * repository, the mall hours builder and the tracker from their providers, in that order. It hands
 * them to the module, which builds a new presenter, and a null presenter fails with
 * NullPointerException. The DoubleCheck wrapper in DaggerOpeningHoursComponent is what makes one
 * presenter per component.
 */
package app.openinghours.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.opening_hours.api.OpeningHoursRepository;
import no.dravanor.loyaltyapp.components.opening_hours.shopping_mall.MallOpeningHoursBuilder;
import no.dravanor.loyaltyapp.components.opening_hours.shopping_mall.OpeningHoursPresenter;

import app.tracking.api.OpeningHoursTracker;

public final class ProvidePresenterFactory implements Factory<OpeningHoursPresenter> {
  private final OpeningHoursModule module;

  private final Provider<OpeningHoursRepository> repositoryProvider;

  private final Provider<MallOpeningHoursBuilder> mallOpeningHoursBuilderProvider;

  private final Provider<OpeningHoursTracker> trackerProvider;

  public ProvidePresenterFactory(
      OpeningHoursModule module,
      Provider<OpeningHoursRepository> repositoryProvider,
      Provider<MallOpeningHoursBuilder> mallOpeningHoursBuilderProvider,
      Provider<OpeningHoursTracker> trackerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.mallOpeningHoursBuilderProvider = mallOpeningHoursBuilderProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public OpeningHoursPresenter get() {
    // The order decides what is created first: on a first call the repository provider can build
    // the network controller and Retrofit service before the hours builder is made.
    return Preconditions.checkNotNull(
        module.providePresenter(
            repositoryProvider.get(), mallOpeningHoursBuilderProvider.get(), trackerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OpeningHoursPresenter> create(
      OpeningHoursModule module,
      Provider<OpeningHoursRepository> repositoryProvider,
      Provider<MallOpeningHoursBuilder> mallOpeningHoursBuilderProvider,
      Provider<OpeningHoursTracker> trackerProvider) {
    return new ProvidePresenterFactory(
        module, repositoryProvider, mallOpeningHoursBuilderProvider, trackerProvider);
  }
}
