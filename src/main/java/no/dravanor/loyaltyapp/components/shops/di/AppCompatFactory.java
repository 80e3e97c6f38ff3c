package no.dravanor.loyaltyapp.components.shops.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies k.b.a.a.i_2 created from a context through ShopsAppModule.
 */
public final class AppCompatFactory implements Factory<k.b.a.a.i_2> {

    private final ShopsAppModule module;

    private final Provider<Context> contextProvider;

    public AppCompatFactory(final ShopsAppModule module, final Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static Factory<k.b.a.a.i_2> create(final ShopsAppModule module,
                                              final Provider<Context> contextProvider) {
        return new AppCompatFactory(module, contextProvider);
    }

    @Override
    public k.b.a.a.i_2 get() {
        // The context comes from the provider, so its scope decides which context is used.
        k.b.a.a.i_2 proxyInstance = module.provideAppCompat(contextProvider.get());
        // A null result throws NullPointerException.
        Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
        return proxyInstance;
    }
}
