/*
 * Wraps provideAdapter in a Dagger Factory. Each get asks the module again, so there is one
 * adapter only when the caller wraps this factory in DoubleCheck, as DaggerOpeningHoursComponent
 * does.
 */
package app.openinghours.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import no.dravanor.loyaltyapp.components.opening_hours.shopping_mall.OpeningHoursAdapter;

/**
 * Plain adapter around provideAdapter; a null result triggers NullPointerException.
 */
public final class ProvideAdapterFactory implements Factory<OpeningHoursAdapter> {
  private final OpeningHoursModule module;

  public ProvideAdapterFactory(OpeningHoursModule module) {
    this.module = module;
  }

  @Override
  public OpeningHoursAdapter get() {
    return Preconditions.checkNotNull(
        module.provideAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OpeningHoursAdapter> create(OpeningHoursModule module) {
    return new ProvideAdapterFactory(module);
  }
}
