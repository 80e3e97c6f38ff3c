package app.openinghours.di.module;

import platform.loyalty.sdk.core.config.store.ConfigStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the ConfigStore that the module's getConfigStore returns.
 */
public final class ProvideConfigStoreFactory implements Factory<ConfigStore> {
  private final AppModule module;

  public ProvideConfigStoreFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ConfigStore get() {
    // A null config store fails here rather than being injected.
    return Preconditions.checkNotNull(
        module.getConfigStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConfigStore> create(AppModule module) {
    return new ProvideConfigStoreFactory(module);
  }
}
