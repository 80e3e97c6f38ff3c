package com.zenronix.loyaltyapp.app.di;

import app.core.locale.SystemLocaleProvider;
import app.tracking.impl.UpdateTrackerImpl;

import no.dravanor.loyaltyapp.components.dmp.tracker.EventTracker;
import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;
import no.dravanor.loyaltyapp.components.vcs.VcsConfig;

import okhttp3.OkHttpClient;

/**
 * Builds the version check config.
 */
public final class VcsModule {

    /**
     * The installed version as the server knows it; the manifest's android:versionName.
     */
    static final String VERSION_NAME = "1.0";

    /**
     * A version that was checked is checked again after a day (a pending forced update at every
     * start).
     */
    static final int VERSION_CHECK_INTERVAL_HOURS = 24;

    /**
     * The language is the device's (the app sets it at start), read at each check.
     */
    public VcsConfig provideVcsConfig(AuthProvider authProvider, OkHttpClient okHttpClient, EventTracker eventTracker) {
        return new VcsConfig(okHttpClient, AppSettings.apiBaseUrl(), authProvider, new UpdateTrackerImpl(eventTracker), ApiClientModule.API_KEY, new SystemLocaleProvider(), VERSION_NAME, VERSION_CHECK_INTERVAL_HOURS);
    }
}
