package com.zenronix.loyaltyapp.app.di;

import no.dravanor.loyaltyapp.components.dmp.tracker.ApiConfig;
import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;

import okhttp3.OkHttpClient;

/**
 * Settings of the DMP event tracker: the back end and the club credentials from the app's
 * settings, the shared client and the session.
 */
public final class TrackerModule {

    public ApiConfig provideApiConfig(OkHttpClient okHttpClient, AuthProvider authProvider) {
        return new ApiConfig(
                AppSettings.apiBaseUrl(),
                AppSettings.get("dmp.loyalty.club"),
                AppSettings.get("dmp.client.authorization"),
                okHttpClient,
                authProvider);
    }
}
