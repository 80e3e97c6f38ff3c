package app.openinghours.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.opening_hours.api.OpeningHoursRepository;
import no.dravanor.loyaltyapp.components.opening_hours.shopping_mall.MallOpeningHoursBuilder;
import no.dravanor.loyaltyapp.components.opening_hours.shopping_mall.OpeningHoursPresenter;

import app.tracking.api.OpeningHoursTracker;

/**
 * Adapts providePresenter. Each get pulls the repository, mall builder and tracker from their
 * providers, so unmemoized providers would give a presenter with fresh collaborators every call.
 */
public final class ProvidePresenterFactory implements Factory<OpeningHoursPresenter> {
  private final OpeningHoursModule module;

  private final Provider<OpeningHoursRepository> apiProvider;

  private final Provider<MallOpeningHoursBuilder> mallDataSourceProvider;

  private final Provider<OpeningHoursTracker> storeProvider;

  public ProvidePresenterFactory(
      OpeningHoursModule module,
      Provider<OpeningHoursRepository> apiProvider,
      Provider<MallOpeningHoursBuilder> mallDataSourceProvider,
      Provider<OpeningHoursTracker> storeProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.mallDataSourceProvider = mallDataSourceProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public OpeningHoursPresenter get() {
    // Argument order is repository, mall builder, tracker; it must match providePresenter's
    // parameters, or the call stops compiling.
    return Preconditions.checkNotNull(
        module.providePresenter(
            apiProvider.get(), mallDataSourceProvider.get(), storeProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OpeningHoursPresenter> create(
      OpeningHoursModule module,
      Provider<OpeningHoursRepository> apiProvider,
      Provider<MallOpeningHoursBuilder> mallDataSourceProvider,
      Provider<OpeningHoursTracker> storeProvider) {
    return new ProvidePresenterFactory(
        module, apiProvider, mallDataSourceProvider, storeProvider);
  }
}
