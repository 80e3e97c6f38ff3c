/*
 * Immutable configuration value holding a navigation factory, an opening-hours tracker, an HTTP
 * client, the API base URL and key, a scrapper version, a display mode and a 12-hour time flag. It
 * acts as a value type: equals and hashCode use all eight fields, and toString prints them under
 * the label Config. A second constructor fills in defaults from a bit mask, then delegates to the
 * primary one, which checks every reference for null.
 */
package app.main;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.tracking.api.OpeningHoursTracker;
import shared.core.app.common.navigation.main.delegate.NavigationDelegateFactory;

public final class Scrapper {
    @NotNull
    private final NavigationDelegateFactory navigationDelegateFactory;
    @NotNull
    private final OpeningHoursTracker analytics;
    @NotNull
    private final OkHttpClient okHttpClient;
    @NotNull
    private final String apiBaseUrl;
    @NotNull
    private final String apiKey;
    @NotNull
    private final ScrapperVersion scrapperVersion;
    /**
     * Holds the DisplayMode passed as displayMode; the field, its getter and toString all use the
     * name exceptionalShops.
     */
    @NotNull
    private final DisplayMode exceptionalShops;
    private final boolean formatTime12H;

    public Scrapper(@NotNull NavigationDelegateFactory navigationDelegateFactory, @NotNull OpeningHoursTracker openingHoursTracker, @NotNull OkHttpClient okHttpClient, @NotNull String apiBaseUrl, @NotNull String apiKey, @NotNull ScrapperVersion scrapperVersion, @NotNull DisplayMode displayMode, boolean formatTime12H) {
        // All null checks run before any field is assigned, so a null argument throws before any
        // state is set. Some messages name a different parameter, for example analytics for
        // openingHoursTracker.
        Intrinsics.checkNotNullParameter(navigationDelegateFactory, "mainNavigationActivityDelegateFactory");
        Intrinsics.checkNotNullParameter(openingHoursTracker, "analytics");
        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
        Intrinsics.checkNotNullParameter(apiBaseUrl, "apiBaseUrl");
        Intrinsics.checkNotNullParameter(apiKey, "apiKey");
        Intrinsics.checkNotNullParameter(scrapperVersion, "scrapperVersion");
        Intrinsics.checkNotNullParameter(displayMode, "exceptionalShops");
        this.navigationDelegateFactory = navigationDelegateFactory;
        this.analytics = openingHoursTracker;
        this.okHttpClient = okHttpClient;
        this.apiBaseUrl = apiBaseUrl;
        this.apiKey = apiKey;
        this.scrapperVersion = scrapperVersion;
        this.exceptionalShops = displayMode;
        this.formatTime12H = formatTime12H;
    }

    public Scrapper(NavigationDelegateFactory navigationDelegateFactory, OpeningHoursTracker openingHoursTracker, OkHttpClient okHttpClient, String apiBaseUrl, String apiKey, ScrapperVersion scrapperVersion, DisplayMode displayMode, boolean formatTime12H, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 64 replaces displayMode with TODAY and bit 128 replaces formatTime12H with false,
        // and other bits are ignored. Mask 192 yields TODAY and false whatever was passed, while
        // mask 64 keeps the passed flag. The first six arguments always pass through unchanged,
        // and the marker is unused.
        this(navigationDelegateFactory, openingHoursTracker, okHttpClient, apiBaseUrl, apiKey, scrapperVersion, (defaultsMask & 64) != 0 ? DisplayMode.TODAY : displayMode, (defaultsMask & 128) != 0 ? false: formatTime12H);
    }

    @NotNull
    public final OpeningHoursTracker getAnalytics() {
        return this.analytics;
    }

    @NotNull
    public final String getApiBaseUrl() {
        return this.apiBaseUrl;
    }

    @NotNull
    public final String getApiKey() {
        return this.apiKey;
    }

    @NotNull
    public final DisplayMode getExceptionalShops() {
        return this.exceptionalShops;
    }

    public final boolean getFormatTime12H() {
        return formatTime12H;
    }

    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Scrapper)) {
            return false;
        }
        Scrapper scrapper = (Scrapper) obj;
        // Enum fields are compared by identity, which is exact for enum constants; the reference
        // fields go through Intrinsics.areEqual, which calls equals.
        return Intrinsics.areEqual(this.navigationDelegateFactory, scrapper.navigationDelegateFactory) && Intrinsics.areEqual(this.analytics, scrapper.analytics) && Intrinsics.areEqual(this.okHttpClient, scrapper.okHttpClient) && Intrinsics.areEqual(this.apiBaseUrl, scrapper.apiBaseUrl) && Intrinsics.areEqual(this.apiKey, scrapper.apiKey) && this.scrapperVersion == scrapper.scrapperVersion && this.exceptionalShops == scrapper.exceptionalShops && this.formatTime12H == scrapper.formatTime12H;
    }

    @NotNull
    public final NavigationDelegateFactory getNavigationDelegateFactory() {
        return this.navigationDelegateFactory;
    }

    @NotNull
    public final OkHttpClient getOkHttpClient() {
        return this.okHttpClient;
    }

    @NotNull
    public final ScrapperVersion getScrapperVersion() {
        return this.scrapperVersion;
    }

    public int hashCode() {
        int result = this.navigationDelegateFactory.hashCode();
        // Folds the fields with multiplier 31, in the same order and over the same fields that
        // equals compares, so equal configs hash alike; int overflow simply wraps.
        int hashCode = ((((((((((((result * 31) + this.analytics.hashCode()) * 31) + this.okHttpClient.hashCode()) * 31) + this.apiBaseUrl.hashCode()) * 31) + this.apiKey.hashCode()) * 31) + this.scrapperVersion.hashCode()) * 31) + this.exceptionalShops.hashCode()) * 31;
        return hashCode + (this.formatTime12H ? 1 : 0);
    }

    @NotNull
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The printed labels differ from the code's names: the class prints as Config and
        // navigationDelegateFactory as mainNavigationActivityDelegateFactory.
        sb.append("Config(mainNavigationActivityDelegateFactory=");
        sb.append(this.navigationDelegateFactory);
        sb.append(", analytics=");
        sb.append(this.analytics);
        sb.append(", okHttpClient=");
        sb.append(this.okHttpClient);
        sb.append(", apiBaseUrl=");
        sb.append(this.apiBaseUrl);
        sb.append(", apiKey=");
        sb.append(this.apiKey);
        sb.append(", scrapperVersion=");
        sb.append(this.scrapperVersion);
        sb.append(", exceptionalShops=");
        sb.append(this.exceptionalShops);
        sb.append(", formatTime12H=");
        sb.append(this.formatTime12H);
        sb.append(")");
        return sb.toString();
    }


    public enum DisplayMode {
        TODAY,
        SCHEDULE
    }

    /**
     * No default exists for this value; every constructor call must pass one.
     */
    public enum ScrapperVersion {
        OLD_SCRAPPER,
        NEW_SCRAPPER
    }
}
