package app.openinghours.di.module;

import platform.loyalty.sdk.core.config.store.RightOptionsMenuHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the RightOptionsMenuHandler that the module's getRightOptionsMenuHandler returns.
 */
public final class ProvideRightOptionsMenuHandlerFactory implements Factory<RightOptionsMenuHandler> {
  /**
   * Takes no providers; the handler comes from AppModule alone and is asked for again on every
   * get.
   */
  private final AppModule module;

  public ProvideRightOptionsMenuHandlerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RightOptionsMenuHandler get() {
    // A null options menu handler fails here rather than being injected.
    return Preconditions.checkNotNull(
        module.getRightOptionsMenuHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the same module instance; the handler is never fetched at creation.
   */
  public static Factory<RightOptionsMenuHandler> create(AppModule module) {
    return new ProvideRightOptionsMenuHandlerFactory(module);
  }
}
