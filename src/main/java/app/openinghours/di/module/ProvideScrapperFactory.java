/*
 * Exposes the scrapper that AppModule gets from the Application as a Dagger Factory, asking the
 * module on each get and throwing NullPointerException if it returns null.
 */
package app.openinghours.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.main.Scrapper;

public final class ProvideScrapperFactory implements Factory<Scrapper> {
  private final AppModule module;

  public ProvideScrapperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Scrapper get() {
    return Preconditions.checkNotNull(
        module.getScrapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Scrapper> create(AppModule module) {
    return new ProvideScrapperFactory(module);
  }
}
