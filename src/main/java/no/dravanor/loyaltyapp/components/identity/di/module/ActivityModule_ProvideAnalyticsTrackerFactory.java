package no.dravanor.loyaltyapp.components.identity.di.module;

import android.content.Context;
import app.client.feature.modules.base.ui.ErrorTextProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.dravanor.loyaltyapp.components.identity.AppConfig;

/**
 * Provides the ErrorTextProvider from ActivityModule.provideAnalyticsTracker(...).
 */
public final class ActivityModule_ProvideAnalyticsTrackerFactory implements Factory<ErrorTextProvider> {
    private final ActivityModule module;
    private final Provider<AppConfig> configProvider;
    private final Provider<Context> contextProvider;

    public ActivityModule_ProvideAnalyticsTrackerFactory(final ActivityModule module, final Provider<AppConfig> configProvider, final Provider<Context> contextProvider) {
        this.module = module;
        this.configProvider = configProvider;
        this.contextProvider = contextProvider;
    }

    public static Factory<ErrorTextProvider> create(final ActivityModule module, final Provider<AppConfig> configProvider, final Provider<Context> contextProvider) {
        return new ActivityModule_ProvideAnalyticsTrackerFactory(module, configProvider, contextProvider);
    }

    @Override
    public ErrorTextProvider get() {
        return Preconditions.checkNotNull(module.provideAnalyticsTracker(configProvider.get(), contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
