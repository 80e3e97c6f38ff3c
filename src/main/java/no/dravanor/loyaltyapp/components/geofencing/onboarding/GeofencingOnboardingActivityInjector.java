package no.dravanor.loyaltyapp.components.geofencing.onboarding;

import java.util.Objects;

import dagger.MembersInjector;
import javax.inject.Provider;
import platform.loyalty.sdk.core.config.store.ConfigStore;

/**
 * Supplies the activity's rightOptionsMenuHandler field from a ConfigStore provider.
 */
public final class GeofencingOnboardingActivityInjector implements MembersInjector<GeofencingOnboardingActivity> {
    private final Provider<ConfigStore> configStoreProvider;

    public GeofencingOnboardingActivityInjector(Provider<ConfigStore> configStoreProvider) {
        this.configStoreProvider = configStoreProvider;
    }

    public static MembersInjector<GeofencingOnboardingActivity> create(Provider<ConfigStore> configStoreProvider) {
        return new GeofencingOnboardingActivityInjector(configStoreProvider);
    }

    @Override
    public void injectMembers(GeofencingOnboardingActivity activity) {
        // Fails fast with a clear message instead of a later NullPointerException on field
        // assignment.
        Objects.requireNonNull(activity, "Cannot inject members into a null reference");
        activity.rightOptionsMenuHandler = configStoreProvider.get();
    }
}
