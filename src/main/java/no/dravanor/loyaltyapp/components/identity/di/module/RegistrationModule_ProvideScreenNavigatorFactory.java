/*
 * Dagger factory for the screen navigator. get() takes the current Activity and AppConfig from
 * their providers and lets RegistrationModule build a new navigator. The registration service's
 * factory depends on this one.
 */
package no.dravanor.loyaltyapp.components.identity.di.module;

import android.app.Activity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.dravanor.loyaltyapp.components.identity.AppConfig;
import no.dravanor.loyaltyapp.components.identity.ScreenNavigator;

/**
 * Provides the ScreenNavigator from RegistrationModule.provideScreenNavigator(...).
 */
public final class RegistrationModule_ProvideScreenNavigatorFactory implements Factory<ScreenNavigator> {
    private final RegistrationModule module;
    /**
     * Takes a plain Activity, unlike the profile navigator's factory, which needs an
     * AppCompatActivity.
     */
    private final Provider<Activity> activityProvider;
    /**
     * Read on each get(), next to the activity, so each navigator gets the config current at that
     * time.
     */
    private final Provider<AppConfig> configProvider;

    public RegistrationModule_ProvideScreenNavigatorFactory(final RegistrationModule module, final Provider<Activity> activityProvider, final Provider<AppConfig> configProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.configProvider = configProvider;
    }

    public static Factory<ScreenNavigator> create(final RegistrationModule module, final Provider<Activity> activityProvider, final Provider<AppConfig> configProvider) {
        return new RegistrationModule_ProvideScreenNavigatorFactory(module, activityProvider, configProvider);
    }

    @Override
    public ScreenNavigator get() {
        // Each get() builds a navigator bound to the activity the provider returns at that moment.
        // A null from the module becomes a NullPointerException.
        return Preconditions.checkNotNull(module.provideScreenNavigator(activityProvider.get(), configProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
