/*
 * Adapts AppModule.getNetworking to a Dagger Factory: each get reads a context from the provider
 * and has the module build a new NetworkController from it, rejecting a null result.
 */
package app.openinghours.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.networking2.NetworkController;

public final class ProvideNetworkingFactory implements Factory<NetworkController> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ProvideNetworkingFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkController get() {
    // In AppComponentImpl the context provider is memoized, so every controller built here gets
    // the same application context.
    return Preconditions.checkNotNull(
        module.getNetworking(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NetworkController> create(AppModule module, Provider<Context> contextProvider) {
    return new ProvideNetworkingFactory(module, contextProvider);
  }
}
