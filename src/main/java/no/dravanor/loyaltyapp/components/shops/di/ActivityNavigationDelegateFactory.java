/*
 * Produces a NavigationDelegate on each get() call. It pulls the current activity and the
 * ShopsConfig from their providers and hands both to ActivityNavigationModule. That module passes
 * creation on to the navigation delegate factory held in the config. Nothing is cached, so each
 * call asks that factory to create again, and a null result becomes a NullPointerException.
 */
package no.dravanor.loyaltyapp.components.shops.di;

import androidx.appcompat.app.AppCompatActivity;

import shared.core.app.common.navigation.main.delegate.NavigationDelegate;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.shops.ShopsConfig;

public final class ActivityNavigationDelegateFactory implements Factory<NavigationDelegate> {

    private final ActivityNavigationModule module;

    private final Provider<AppCompatActivity> activityProvider;

    private final Provider<ShopsConfig> configProvider;

    public ActivityNavigationDelegateFactory(
            final ActivityNavigationModule module,
            final Provider<AppCompatActivity> activityProvider,
            final Provider<ShopsConfig> configProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.configProvider = configProvider;
    }

    public static Factory<NavigationDelegate> create(final ActivityNavigationModule module,
                                                     final Provider<AppCompatActivity> activityProvider,
                                                     final Provider<ShopsConfig> configProvider) {
        return new ActivityNavigationDelegateFactory(module, activityProvider, configProvider);
    }

    @Override
    public NavigationDelegate get() {
        // Java evaluates arguments left to right, so the activity provider is queried before the
        // config provider.
        NavigationDelegate proxyInstance = module.provideNavigationDelegate(activityProvider.get(), configProvider.get());
        Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
        return proxyInstance;
    }
}
