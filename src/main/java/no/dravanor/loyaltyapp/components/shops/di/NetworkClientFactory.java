/*
 * Supplies a NetworkController that RetrofitModule builds from the Context its provider returns.
 * RetrofitModule calls the constructor directly, so each get() yields a new controller rather than
 * a shared one, and the context provider is consulted on every call. With the RetrofitModule shown
 * here, the null check cannot fail, since a constructor never returns null.
 */
package no.dravanor.loyaltyapp.components.shops.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.networking2.NetworkController;

public final class NetworkClientFactory implements Factory<NetworkController> {

    private final RetrofitModule module;

    private final Provider<Context> contextProvider;

    public NetworkClientFactory(final RetrofitModule module,
                    final Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static Factory<NetworkController> create(final RetrofitModule module,
                                                   final Provider<Context> contextProvider) {
        return new NetworkClientFactory(module, contextProvider);
    }

    @Override
    public NetworkController get() {
        NetworkController proxyInstance = module.provideNetworkClient(contextProvider.get());
        Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
        return proxyInstance;
    }
}
