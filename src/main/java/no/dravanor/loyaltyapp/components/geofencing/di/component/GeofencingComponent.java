/*
 * Lists what the application-wide geofencing graph hands out: config, analytics tracker, geofence
 * cache and updater, options menu handler, onboarding router, visit persistence and check
 * persistence. It also offers member injection for the boot receiver and the transition job
 * service. The per-activity component pulls its shared values through these getters and rejects a
 * null from any of them. DaggerGeofencingComponent is the implementation.
 */
package no.dravanor.loyaltyapp.components.geofencing.di.component;

import no.dravanor.loyaltyapp.components.geofencing.GeofencingConfig;
import no.dravanor.loyaltyapp.components.geofencing.checks.GeofencingCheckPersistence;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.BootCompletedReceiver;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofenceCache;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofenceTransitionsJobIntentService;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofenceUpdater;
import no.dravanor.loyaltyapp.components.geofencing.onboarding.OnboardingIntentRouter;
import no.dravanor.loyaltyapp.components.geofencing.onboarding.OnboardingVisitPersistence;

import app.tracking.api.GeofenceTracker;
import platform.loyalty.sdk.core.config.store.RightOptionsMenuHandler;

public interface GeofencingComponent {

    GeofencingConfig getConfig();

    GeofenceTracker getAnalytics();

    GeofenceCache getGeofenceCache();

    RightOptionsMenuHandler getRightOptionsMenuHandler();

    OnboardingIntentRouter getOnboardingIntentRouter();

    void injectBootReceiver(BootCompletedReceiver receiver);

    GeofencingCheckPersistence getCheckPersistence();

    GeofenceUpdater getGeofenceUpdater();

    OnboardingVisitPersistence getOnboardingVisitPersistence();

    void injectJobService(GeofenceTransitionsJobIntentService service);
}
