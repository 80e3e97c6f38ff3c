/*
 * Dagger factory for the profile navigator. get() fetches the current AppCompatActivity and passes
 * it to RegistrationModule.provideProfileNavigator, which builds a new navigator around it.
 */
package no.dravanor.loyaltyapp.components.identity.di.module;

import androidx.appcompat.app.AppCompatActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.dravanor.loyaltyapp.components.identity.profile.ProfileNavigator;

/**
 * Provides the ProfileNavigator from RegistrationModule.provideProfileNavigator(...).
 */
public final class RegistrationModule_ProvideProfileNavigatorFactory implements Factory<ProfileNavigator> {
    private final RegistrationModule module;
    /**
     * Needs an AppCompatActivity, not the plain Activity the screen navigator's factory takes, so
     * the graph must supply that narrower type.
     */
    private final Provider<AppCompatActivity> activityProvider;

    public RegistrationModule_ProvideProfileNavigatorFactory(final RegistrationModule module, final Provider<AppCompatActivity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    public static Factory<ProfileNavigator> create(final RegistrationModule module, final Provider<AppCompatActivity> activityProvider) {
        return new RegistrationModule_ProvideProfileNavigatorFactory(module, activityProvider);
    }

    @Override
    public ProfileNavigator get() {
        // The activity is fetched on every get(), so each navigator is bound to whatever activity
        // the provider returns at that moment.
        return Preconditions.checkNotNull(module.provideProfileNavigator(activityProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
