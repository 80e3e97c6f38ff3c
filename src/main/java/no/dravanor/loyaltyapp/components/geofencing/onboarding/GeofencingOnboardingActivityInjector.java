/*
 * Dagger members injector for GeofencingOnboardingActivity. The field is assigned directly, so it
 * must stay reachable from this package. The provider is queried on each injectMembers call.
 */
package no.dravanor.loyaltyapp.components.geofencing.onboarding;

import java.util.Objects;

import dagger.MembersInjector;
import javax.inject.Provider;
import platform.loyalty.sdk.core.config.store.RightOptionsMenuHandler;

/**
 * Supplies the activity's rightOptionsMenuHandler field from a RightOptionsMenuHandler provider.
 */
public final class GeofencingOnboardingActivityInjector implements MembersInjector<GeofencingOnboardingActivity> {
    private final Provider<RightOptionsMenuHandler> rightOptionsMenuHandlerProvider;

    public GeofencingOnboardingActivityInjector(Provider<RightOptionsMenuHandler> rightOptionsMenuHandlerProvider) {
        this.rightOptionsMenuHandlerProvider = rightOptionsMenuHandlerProvider;
    }

    /**
     * A static entry point. It wraps the provider without querying it.
     */
    public static MembersInjector<GeofencingOnboardingActivity> create(Provider<RightOptionsMenuHandler> rightOptionsMenuHandlerProvider) {
        return new GeofencingOnboardingActivityInjector(rightOptionsMenuHandlerProvider);
    }

    @Override
    public void injectMembers(GeofencingOnboardingActivity activity) {
        // It fails fast on a null activity, before the provider is touched.
        Objects.requireNonNull(activity, "Cannot inject members into a null reference");
        activity.rightOptionsMenuHandler = rightOptionsMenuHandlerProvider.get();
    }
}
