package app.openinghours.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.client.feature.modules.base.ui.ErrorTextProvider;

/**
 * Adapts provideRequestExecutor to a Provider; the context is fetched on each get.
 */
public final class ProvideRequestExecutorFactory implements Factory<ErrorTextProvider> {
  private final OpeningHoursModule module;

  private final Provider<Context> contextProvider;

  public ProvideRequestExecutorFactory(
      OpeningHoursModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ErrorTextProvider get() {
    // A null executor from the module surfaces here as NullPointerException instead of later in
    // the activity.
    return Preconditions.checkNotNull(
        module.provideRequestExecutor(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ErrorTextProvider> create(
      OpeningHoursModule module, Provider<Context> contextProvider) {
    return new ProvideRequestExecutorFactory(module, contextProvider);
  }
}
