/*
 * Adapts ActivityModule.provideErrorTextProvider to dagger's Factory. Both arguments are pulled
 * from their providers each time get() runs, so every call gives a new error text provider.
 */
package no.dravanor.loyaltyapp.components.identity.di.module;

import android.content.Context;
import app.client.feature.modules.base.ui.ErrorTextProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.dravanor.loyaltyapp.components.identity.AppConfig;

/**
 * Provides the ErrorTextProvider from ActivityModule.provideErrorTextProvider(...).
 */
public final class ActivityModule_ProvideErrorTextProviderFactory implements Factory<ErrorTextProvider> {
    private final ActivityModule module;
    /**
     * Queried on every get(); whether it yields a shared config is up to the provider passed in.
     */
    private final Provider<AppConfig> configProvider;
    /**
     * Also queried on every get(), after the config provider.
     */
    private final Provider<Context> contextProvider;

    public ActivityModule_ProvideErrorTextProviderFactory(final ActivityModule module, final Provider<AppConfig> configProvider, final Provider<Context> contextProvider) {
        this.module = module;
        this.configProvider = configProvider;
        this.contextProvider = contextProvider;
    }

    public static Factory<ErrorTextProvider> create(final ActivityModule module, final Provider<AppConfig> configProvider, final Provider<Context> contextProvider) {
        return new ActivityModule_ProvideErrorTextProviderFactory(module, configProvider, contextProvider);
    }

    @Override
    public ErrorTextProvider get() {
        // Java evaluates arguments left to right, so the config provider runs before the context
        // provider; a null result throws a NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideErrorTextProvider(configProvider.get(), contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
