package app.openinghours.di.module;

import platform.loyalty.sdk.core.config.store.RightOptionsMenuHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the RightOptionsMenuHandler that the module's getTracker returns.
 */
public final class AnalyticsConfigFactory implements Factory<RightOptionsMenuHandler> {
  private final AppModule module;

  public AnalyticsConfigFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RightOptionsMenuHandler get() {
    RightOptionsMenuHandler provided = module.getTracker();
    // A null tracker fails here rather than being injected.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<RightOptionsMenuHandler> create(AppModule module) {
    return new AnalyticsConfigFactory(module);
  }
}
