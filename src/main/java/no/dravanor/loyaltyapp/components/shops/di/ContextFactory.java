/*
 * Supplies the Context stored in ShopsAppModule, which is the application context captured when
 * the module was built. Every get() therefore returns that same object, and a null value is
 * rejected with NullPointerException.
 */
package no.dravanor.loyaltyapp.components.shops.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
    private final ShopsAppModule module;

    public ContextFactory(final ShopsAppModule module) {
        this.module = module;
    }

    public static Factory<Context> create(final ShopsAppModule module) {
        return new ContextFactory(module);
    }

    @Override
    public Context get() {
        Context proxyInstance = module.getContext();
        Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
        return proxyInstance;
    }
}
