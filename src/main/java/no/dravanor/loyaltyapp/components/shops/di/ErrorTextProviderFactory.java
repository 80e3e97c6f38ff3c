/*
 * Creates an ErrorTextProvider on every get(). It takes a Context from its provider and passes it
 * to ShopsAppModule, which builds a new ErrorMessageResolver backed by a new NetworkErrorMapper
 * over that context. No instance is reused between calls.
 */
package no.dravanor.loyaltyapp.components.shops.di;

import android.content.Context;

import app.client.feature.modules.base.ui.ErrorTextProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds an ErrorTextProvider from the provided context via ShopsAppModule.
 */
public final class ErrorTextProviderFactory implements Factory<ErrorTextProvider> {

    private final ShopsAppModule module;

    private final Provider<Context> contextProvider;

    public ErrorTextProviderFactory(final ShopsAppModule module, final Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static Factory<ErrorTextProvider> create(final ShopsAppModule module,
                                                final Provider<Context> contextProvider) {
        return new ErrorTextProviderFactory(module, contextProvider);
    }

    @Override
    public ErrorTextProvider get() {
        // Only the module's result is checked for null; the context goes through exactly as the
        // provider returns it.
        ErrorTextProvider proxyInstance = module.provideErrorTextProvider(contextProvider.get());
        Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
        return proxyInstance;
    }
}
