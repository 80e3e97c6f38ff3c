/*
 * Wraps AppModule.getGson as a Dagger Factory; getGson builds a new Gson each time, so reuse comes
 * only from the DoubleCheck wrapper in AppComponentImpl.
 */
package app.openinghours.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideGsonFactory implements Factory<Gson> {
  private final AppModule module;

  public ProvideGsonFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(
        module.getGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(AppModule module) {
    return new ProvideGsonFactory(module);
  }
}
