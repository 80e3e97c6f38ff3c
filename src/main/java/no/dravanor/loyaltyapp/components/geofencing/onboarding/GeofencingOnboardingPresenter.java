/*
 * Drives the geofencing onboarding screen. Attaching a view marks onboarding as seen at once,
 * which stops OnboardingIntentRouter from redirecting and lets GeofencingCheckPersistence start
 * its re-prompt logic. Next and Skip both record a check, which restarts the re-prompt interval.
 * Next asks first for location permission, then for location services, and completes once both
 * hold. Completion enables geofencing in the cache, reports it to analytics, refreshes geofences
 * and returns to the app. onAttach completes straight away when both conditions already hold.
 */
package no.dravanor.loyaltyapp.components.geofencing.onboarding;

import no.dravanor.loyaltyapp.components.geofencing.checks.GeofencingCheckPersistence;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofenceCache;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofenceUpdater;
import app.tracking.api.GeofenceTracker;

public final class GeofencingOnboardingPresenter extends BasePresenter<GeofencingOnboardingView> {
    private final GeofenceCache geofenceCache;
    private final GeofenceUpdater geofenceUpdater;
    private final GeofenceTracker analytics;
    private final OnboardingVisitPersistence visitPersistence;
    private final GeofencingCheckPersistence checkIfEnabledPersistence;

    public GeofencingOnboardingPresenter(GeofenceCache geofenceCache, GeofenceUpdater geofenceUpdater,
            GeofenceTracker analytics, OnboardingVisitPersistence visitPersistence,
            GeofencingCheckPersistence checkIfEnabledPersistence) {
        super();
        this.geofenceCache = geofenceCache;
        this.geofenceUpdater = geofenceUpdater;
        this.analytics = analytics;
        this.visitPersistence = visitPersistence;
        this.checkIfEnabledPersistence = checkIfEnabledPersistence;
    }

    @Override
    public void onAttach() {
        if (getView() != null && getView().isLocationPermissionGranted() && getView().isLocationServiceEnabled()) {
            completeOnboarding();
        }
    }

    @Override
    public void attachView(GeofencingOnboardingView view) {
        super.attachView(view);
        // This is marked on attach, not on completion, so merely opening the screen counts as
        // seen.
        visitPersistence.markSeen();
    }

    public final void onNextClicked() {
        if (getView() == null) return;

        // This is recorded before branching, so a permission request the user then denies still
        // counts as a check.
        checkIfEnabledPersistence.recordCheck();

        if (!getView().isLocationPermissionGranted()) {
            getView().requestLocationPermission();
        } else if (!getView().isLocationServiceEnabled()) {
            GeofencingOnboardingView view = getView();
            if (view != null) {
                view.showLocationServicesRequired();
            }
        } else {
            completeOnboarding();
        }
    }

    public final void onSkipClicked() {
        checkIfEnabledPersistence.recordCheck();

        GeofencingOnboardingView view = getView();
        if (view != null) {
            view.returnToApp();
        }
    }

    private void completeOnboarding() {
        GeofencingOnboardingView view = getView();
        if (view != null) {
            view.showOnboardingSuccess();
        }
        // Once enabled, GeofencingCheckPersistence.shouldCheck returns false on every later call.
        geofenceCache.setEnabled(true);
        analytics.enableGeofencing();
        geofenceUpdater.checkAndUpdate();
        getView().returnToApp();
    }
}
