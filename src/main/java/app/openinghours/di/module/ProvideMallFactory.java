package app.openinghours.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import no.dravanor.loyaltyapp.components.opening_hours.shopping_mall.Mall;

/**
 * Plain adapter around provideMall; a null result triggers NullPointerException.
 */
public final class ProvideMallFactory implements Factory<Mall> {
  private final OpeningHoursModule module;

  public ProvideMallFactory(OpeningHoursModule module) {
    this.module = module;
  }

  @Override
  public Mall get() {
    return Preconditions.checkNotNull(
        module.provideMall(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Mall> create(OpeningHoursModule module) {
    return new ProvideMallFactory(module);
  }
}
