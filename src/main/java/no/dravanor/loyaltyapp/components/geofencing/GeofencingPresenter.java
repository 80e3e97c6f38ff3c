package no.dravanor.loyaltyapp.components.geofencing;

import kotlin.jvm.internal.Intrinsics;
import no.dravanor.loyaltyapp.components.geofencing.checks.GeofencingCheckPersistence;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofenceCache;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofenceUpdater;
import no.dravanor.loyaltyapp.components.geofencing.onboarding.BasePresenter;
import app.tracking.api.GeofenceTracker;

/**
 * Drives the geofencing toggle: turning it on needs location permission and services; turning it
 * off always succeeds.
 */
public final class GeofencingPresenter extends BasePresenter<GeofencingOnboardingScreen> {

    private final GeofenceTracker analytics;
    private final GeofencingCheckPersistence checkIfEnabledPersistence;
    private final GeofenceUpdater geofencingOrchestrator;
    private final GeofenceCache storage;

    /**
     * Stores the enabled flag before starting geofence updates, so the updater reads the new
     * value.
     */
    private final void enableGeofencing() {
        GeofencingOnboardingView geofencingOnboardingScreen = (GeofencingOnboardingScreen) getView();
        if (geofencingOnboardingScreen != null) {
            geofencingOnboardingScreen.showOnboardingSuccess();
        }
        storage.setEnabled(true);
        updateViewState(true);
        analytics.enableGeofencing();
        geofencingOrchestrator.checkAndUpdate();
    }

    @Override
    public void onAttach() {
        if(getView() != null){
            if(((GeofencingOnboardingScreen)getView()).isLocationPermissionGranted()){
                if(((GeofencingOnboardingScreen)getView()).isLocationServiceEnabled()){
                    enableGeofencing();
                }
            }
        }
    }

    /**
     * With no view attached the call does nothing, so nothing is stored.
     */
    public final void setGeofencingEnabled(boolean z) {
        if (getView() == null) {
            return;
        }
        // Disabling skips both checks; enabling without permission falls through to the permission
        // request.
        if (!z || ((GeofencingOnboardingScreen)getView()).isLocationPermissionGranted()) {
            // Permission given but services off: a prompt is shown and nothing is stored.
            if (!z || ((GeofencingOnboardingScreen)getView()).isLocationServiceEnabled()) {
                storage.setEnabled(z);
                updateViewState(z);
                if (z) {
                    GeofencingOnboardingView geofencingOnboardingScreen = (GeofencingOnboardingScreen) getView();
                    if (geofencingOnboardingScreen != null) {
                        geofencingOnboardingScreen.showOnboardingSuccess();
                    }
                    analytics.enableGeofencing();
                    geofencingOrchestrator.checkAndUpdate();
                    return;
                }
                // Disabling stops updates and records the time of this check.
                analytics.disableGeofencing();
                geofencingOrchestrator.stop();
                checkIfEnabledPersistence.recordCheck();
                return;
            }
            GeofencingOnboardingView geofencingOnboardingScreen2 = (GeofencingOnboardingScreen) getView();
            if (geofencingOnboardingScreen2 != null) {
                geofencingOnboardingScreen2.showLocationServicesRequired();
                return;
            }
            return;
        }
        GeofencingOnboardingView geofencingOnboardingScreen3 = (GeofencingOnboardingScreen) getView();
        if (geofencingOnboardingScreen3 != null) {
            geofencingOnboardingScreen3.requestLocationPermission();
        }
    }

    public GeofencingPresenter(GeofenceCache geofenceCache, GeofenceUpdater geofenceUpdater, GeofenceTracker analytics, GeofencingCheckPersistence checkIfEnabledPersistence) {
        super();
        Intrinsics.checkNotNullParameter(geofenceCache, "storage");
        Intrinsics.checkNotNullParameter(geofenceUpdater, "geofencingOrchestrator");
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        Intrinsics.checkNotNullParameter(checkIfEnabledPersistence, "checkIfEnabledPersistence");
        storage = geofenceCache;
        geofencingOrchestrator = geofenceUpdater;
        this.analytics = analytics;
        this.checkIfEnabledPersistence = checkIfEnabledPersistence;
    }

    public final void syncEnabledState() {
        if(isViewAttached()){
            updateViewState(storage.isEnabled());
        }
    }

    /**
     * Assumes a view is attached; calling it with none throws.
     */
    public final void updateViewState(boolean z) {
        if (z) {
            ((GeofencingOnboardingScreen)getView()).showEnabledState();
        } else {
            ((GeofencingOnboardingScreen)getView()).showDisabledState();
        }
    }

    /**
     * Pending analytics are sent on pause and stop so events are not held while the screen is
     * hidden.
     */
    @Override
    public void onPause() {
        super.onPause();
        analytics.flush();
    }

    @Override
    public void onStop() {
        super.onStop();
        analytics.flush();
    }
}
