package com.zenronix.loyaltyapp.app.di;

import java.util.Locale;

import app.tracking.impl.GeofenceTrackerImpl;
import no.dravanor.loyaltyapp.components.dmp.tracker.EventTracker;
import no.dravanor.loyaltyapp.components.geofencing.GeofencingConfig;
import okhttp3.OkHttpClient;
import shared.core.app.common.navigation.main.delegate.NavigationDelegateFactory;

/**
 * The geofencing component's settings. The geofence list is read from the app's back end (the
 * setting api.base.url) instead of the host that GeofencingConfig presets.
 */
public final class GeofencingModule {
    /** The mall's geofence list file (GeofencingDataSource adds ".json"). */
    private static final String GEOFENCES_FILE_SLUG = "galeria-mosty";
    /** Any flavor but "staging" reads the production list. */
    private static final String BUILD_FLAVOR = "production";

    /**
     * Builds a new config on every call and wraps the tracker in a new GeofenceTrackerImpl each
     * time. The base URL and the device locale are read at this moment, so a config already built
     * does not see later changes to either.
     */
    public GeofencingConfig provideGeofencingConfig(NavigationDelegateFactory navigationDelegateFactory,
            OkHttpClient okHttpClient, EventTracker eventTracker) {
        return GeofencingConfig.Companion.defaultBuilder()
                .setApiBaseUrl(AppSettings.apiBaseUrl())
                .setFileSlug(GEOFENCES_FILE_SLUG)
                .setBuildFlavor(BUILD_FLAVOR)
                .setOkHttpClient(okHttpClient)
                .setMainNavigationActivityDelegateFactory(navigationDelegateFactory)
                .setAnalytics(new GeofenceTrackerImpl(eventTracker))
                .setAppLocale(Locale.getDefault())
                .build();
    }
}
