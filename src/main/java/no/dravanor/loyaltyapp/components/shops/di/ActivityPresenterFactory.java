package no.dravanor.loyaltyapp.components.shops.di;

import androidx.appcompat.app.AppCompatActivity;

import shared.core.app.common.navigation.main.delegate.NavigationDelegate;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.shops.ShopsConfig;

/**
 * Builds a NavigationDelegate for the current activity from ShopsConfig.
 */
public final class ActivityPresenterFactory implements Factory<NavigationDelegate> {

    private final ActivityPresenterModule module;

    private final Provider<AppCompatActivity> activityProvider;

    private final Provider<ShopsConfig> shopsProvider;

    public ActivityPresenterFactory(
            final ActivityPresenterModule module,
            final Provider<AppCompatActivity> activityProvider,
            final Provider<ShopsConfig> shopsProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.shopsProvider = shopsProvider;
    }

    public static Factory<NavigationDelegate> create(final ActivityPresenterModule module,
                                                     final Provider<AppCompatActivity> activityProvider,
                                                     final Provider<ShopsConfig> shopsProvider) {
        return new ActivityPresenterFactory(module, activityProvider, shopsProvider);
    }

    @Override
    public NavigationDelegate get() {
        // Activity comes first and config second; the delegate is tied to that activity.
        NavigationDelegate proxyInstance = module.providePresenter(activityProvider.get(), shopsProvider.get());
        // Throws if the config's delegate factory returns null.
        Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
        return proxyInstance;
    }
}
