/*
 * Holds the version-check settings as an immutable value: HTTP client, API base url and key, an
 * auth provider, an update tracker, a locale source, the app version name and a check interval in
 * hours. VcsManager reads the key, locale and version name to build each request. The constructor
 * rejects null for all seven reference arguments, so equals and hashCode use the fields without
 * null guards. Two configs are equal when all eight fields match, and hashCode folds the same
 * eight fields in the same order.
 */
package no.dravanor.loyaltyapp.components.vcs;

import app.core.locale.LocaleProvider;

import okhttp3.OkHttpClient;

import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;

import app.tracking.api.UpdateTracker;

public final class VcsConfig {

    private final OkHttpClient okHttpClient;
    private final String apiBaseUrl;
    private final AuthProvider sessionProvider;
    private final UpdateTracker analytics;
    private final String apiKey;
    private final LocaleProvider appLocaleProvider;
    private final String versionName;
    /**
     * This is a primitive, so it needs no null check. No range is enforced, so zero or negative
     * values are accepted.
     */
    private final int versionCheckTimeIntervalHours;

    public VcsConfig(OkHttpClient okHttpClient, String apiBaseUrl, AuthProvider sessionProvider, UpdateTracker analytics, String apiKey, LocaleProvider appLocaleProvider, String versionName, int versionCheckTimeIntervalHours) {

        // Each check throws an exception naming the parameter when the argument is null, so a bad
        // config fails at construction rather than at first use.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(apiBaseUrl, "apiBaseUrl");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sessionProvider, "sessionProvider");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(analytics, "analytics");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(apiKey, "apiKey");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appLocaleProvider, "appLocaleProvider");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(versionName, "versionName");
        this.okHttpClient = okHttpClient;
        this.apiBaseUrl = apiBaseUrl;
        this.sessionProvider = sessionProvider;
        this.analytics = analytics;
        this.apiKey = apiKey;
        this.appLocaleProvider = appLocaleProvider;
        this.versionName = versionName;
        this.versionCheckTimeIntervalHours = versionCheckTimeIntervalHours;
    }

    public final UpdateTracker getAnalytics() {
        return this.analytics;
    }

    public final String getApiBaseUrl() {
        return this.apiBaseUrl;
    }

    public final String getApiKey() {
        return this.apiKey;
    }

    public final LocaleProvider getAppLocaleProvider() {
        return this.appLocaleProvider;
    }

    public final OkHttpClient getOkHttpClient() {
        return this.okHttpClient;
    }

    @Override public boolean equals(Object obj) {

        // Identity short-cuts first. The instanceof test also rejects null, since instanceof is
        // false for null.
        if(this == obj) return true;
        if(!(obj instanceof VcsConfig)) return false;
        VcsConfig other = (VcsConfig)obj;
        // areEqual is a null-safe equals. Because no reference field can be null here, it amounts
        // to calling each field's own equals.
        if(!kotlin.jvm.internal.Intrinsics.areEqual(this.okHttpClient, other.okHttpClient)) return false;
        if(!kotlin.jvm.internal.Intrinsics.areEqual(this.apiBaseUrl, other.apiBaseUrl)) return false;
        if(!kotlin.jvm.internal.Intrinsics.areEqual(this.sessionProvider, other.sessionProvider)) return false;
        if(!kotlin.jvm.internal.Intrinsics.areEqual(this.analytics, other.analytics)) return false;
        if(!kotlin.jvm.internal.Intrinsics.areEqual(this.apiKey, other.apiKey)) return false;
        if(!kotlin.jvm.internal.Intrinsics.areEqual(this.appLocaleProvider, other.appLocaleProvider)) return false;
        if(!kotlin.jvm.internal.Intrinsics.areEqual(this.versionName, other.versionName)) return false;
        // The interval is an int, so it is compared by value.
        return this.versionCheckTimeIntervalHours == other.versionCheckTimeIntervalHours;
    }

    public final int getVersionCheckTimeIntervalHours() {
        return this.versionCheckTimeIntervalHours;
    }

    public final String getVersionName() {
        return this.versionName;
    }

    @Override public int hashCode() {

        // This is a 31-multiplier fold in the same field order as equals, and int overflow simply
        // wraps. If two configs differ only in the interval, say 24 versus 12, their hashes differ
        // by exactly 12.
        int result = this.okHttpClient.hashCode();
        result = 31 * result + this.apiBaseUrl.hashCode();
        result = 31 * result + this.sessionProvider.hashCode();
        result = 31 * result + this.analytics.hashCode();
        result = 31 * result + this.apiKey.hashCode();
        result = 31 * result + this.appLocaleProvider.hashCode();
        result = 31 * result + this.versionName.hashCode();
        result = 31 * result + this.versionCheckTimeIntervalHours;
        return result;
    }

    @Override public String toString() {
        // The text is labelled Config and prints every field in declaration order.
        return "Config(okHttpClient=" + this.okHttpClient + ", apiBaseUrl=" + this.apiBaseUrl + ", sessionProvider=" + this.sessionProvider + ", analytics=" + this.analytics + ", apiKey=" + this.apiKey + ", appLocaleProvider=" + this.appLocaleProvider + ", versionName=" + this.versionName + ", versionCheckTimeIntervalHours=" + this.versionCheckTimeIntervalHours + ")";
    }

}
