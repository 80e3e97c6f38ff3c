/*
 * Exposes the layout ids of the geofencing activity and of its onboarding fragment as constants.
 */
package no.dravanor.loyaltyapp.components.geofencing;

public final class GeofencingLayoutRes {
    public static final int activityLayoutResourceId = R.layout.activity_geofencing;
    public static final int onboardingFragmentLayoutResourceId = R.layout.activity_geofencing_onboarding_fragment;
}
