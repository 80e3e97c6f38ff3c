package app.openinghours.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.client.feature.modules.base.ui.ErrorTextProvider;

/**
 * Adapts provideErrorTextProvider to a Provider; the context is fetched on each get.
 */
public final class ProvideErrorTextProviderFactory implements Factory<ErrorTextProvider> {
  private final OpeningHoursModule module;

  /**
   * Resolved on every get, so each error text provider is built with the context current at that
   * moment.
   */
  private final Provider<Context> contextProvider;

  public ProvideErrorTextProviderFactory(
      OpeningHoursModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ErrorTextProvider get() {
    // A null error text provider from the module surfaces here as NullPointerException instead of
    // later in the activity.
    return Preconditions.checkNotNull(
        module.provideErrorTextProvider(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the providers themselves, not their values, so nothing is resolved until get is called.
   */
  public static Factory<ErrorTextProvider> create(
      OpeningHoursModule module, Provider<Context> contextProvider) {
    return new ProvideErrorTextProviderFactory(module, contextProvider);
  }
}
