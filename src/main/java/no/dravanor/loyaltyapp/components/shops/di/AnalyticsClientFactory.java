package no.dravanor.loyaltyapp.components.shops.di;

import android.content.Context;

import corelib.loyalty.app.common.ui.base.ErrorResolver;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds an ErrorResolver from the provided context via ShopsAppModule.
 */
public final class AnalyticsClientFactory implements Factory<ErrorResolver> {

    private final ShopsAppModule module;

    private final Provider<Context> contextProvider;

    public AnalyticsClientFactory(final ShopsAppModule module, final Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static Factory<ErrorResolver> create(final ShopsAppModule module,
                                                final Provider<Context> contextProvider) {
        return new AnalyticsClientFactory(module, contextProvider);
    }

    @Override
    public ErrorResolver get() {
        // A new ErrorMessageResolver results on each call since the module creates one each time.
        ErrorResolver proxyInstance = module.provideAnalyticsClient(contextProvider.get());
        // Null results are rejected with NullPointerException.
        Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
        return proxyInstance;
    }
}
