/*
 * Drives the geofencing settings screen. It turns geofencing on or off in GeofenceCache, asks
 * GeofenceUpdater to refresh or stop geofences, reports each change to the analytics tracker and
 * keeps the view's toggle in step. Enabling needs the view to report both location permission and
 * location services: a missing permission makes the view ask for it, and services that are off
 * make it show a prompt. Turning geofencing off also records a check in
 * GeofencingCheckPersistence.
 */
package no.dravanor.loyaltyapp.components.geofencing;

import kotlin.jvm.internal.Intrinsics;
import no.dravanor.loyaltyapp.components.geofencing.checks.GeofencingCheckPersistence;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofenceCache;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofenceUpdater;
import no.dravanor.loyaltyapp.components.geofencing.onboarding.BasePresenter;
import app.tracking.api.GeofenceTracker;

public final class GeofencingPresenter extends BasePresenter<GeofencingSettingsView> {

    private final GeofenceTracker analytics;
    /**
     * Written only when the user turns geofencing off.
     */
    private final GeofencingCheckPersistence checkIfEnabledPersistence;
    private final GeofenceUpdater geofenceUpdater;
    private final GeofenceCache geofenceCache;

    /**
     * Has the same effects as the enabled branch of setGeofencingEnabled but skips the permission
     * and services checks, so callers must have done them already.
     */
    private final void enableGeofencing() {
        GeofencingSettingsView view = getView();
        if (view != null) {
            view.showOnboardingSuccess();
        }
        geofenceCache.setEnabled(true);
        updateViewState(true);
        analytics.enableGeofencing();
        geofenceUpdater.checkAndUpdate();
    }

    @Override
    public void onAttach() {
        if(getView() != null){
            if(getView().isLocationPermissionGranted()){
                if(getView().isLocationServiceEnabled()){
                    enableGeofencing();
                }
            }
        }
    }

    /**
     * With a view attached, disabling always goes through; enabling checks permission first and
     * then location services. Example: enabled=true with permission granted but services off ends
     * at showLocationServicesRequired and leaves the cache unchanged.
     */
    public final void setGeofencingEnabled(boolean enabled) {
        if (getView() == null) {
            return;
        }
        // When enabled is false, both conditions short-circuit to true and skip the checks.
        if (!enabled || getView().isLocationPermissionGranted()) {
            if (!enabled || getView().isLocationServiceEnabled()) {
                geofenceCache.setEnabled(enabled);
                updateViewState(enabled);
                if (enabled) {
                    GeofencingSettingsView view = getView();
                    if (view != null) {
                        view.showOnboardingSuccess();
                    }
                    analytics.enableGeofencing();
                    geofenceUpdater.checkAndUpdate();
                    return;
                }
                // Disable path: report it, stop the geofences and record the check.
                analytics.disableGeofencing();
                geofenceUpdater.stop();
                checkIfEnabledPersistence.recordCheck();
                return;
            }
            // Permission is granted but location services are off.
            GeofencingSettingsView view = getView();
            if (view != null) {
                view.showLocationServicesRequired();
                return;
            }
            return;
        }
        // Permission is missing: the view asks for it and nothing else changes.
        GeofencingSettingsView view = getView();
        if (view != null) {
            view.requestLocationPermission();
        }
    }

    public GeofencingPresenter(GeofenceCache geofenceCache, GeofenceUpdater geofenceUpdater, GeofenceTracker analytics, GeofencingCheckPersistence checkIfEnabledPersistence) {
        super();
        // In the exception message a null geofenceCache is reported as storage and a null
        // geofenceUpdater as geofencingOrchestrator.
        Intrinsics.checkNotNullParameter(geofenceCache, "storage");
        Intrinsics.checkNotNullParameter(geofenceUpdater, "geofencingOrchestrator");
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        Intrinsics.checkNotNullParameter(checkIfEnabledPersistence, "checkIfEnabledPersistence");
        this.geofenceCache = geofenceCache;
        this.geofenceUpdater = geofenceUpdater;
        this.analytics = analytics;
        this.checkIfEnabledPersistence = checkIfEnabledPersistence;
    }

    /**
     * Sets the toggle from the stored flag; does nothing while no view is attached.
     */
    public final void syncEnabledState() {
        if(isViewAttached()){
            updateViewState(geofenceCache.isEnabled());
        }
    }

    /**
     * Call only while a view is attached, because getView() is used without a null check.
     */
    public final void updateViewState(boolean enabled) {
        if (enabled) {
            getView().showEnabledState();
        } else {
            getView().showDisabledState();
        }
    }

    /**
     * The tracker is flushed on pause and again on stop, so a normal close flushes twice.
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
