/*
 * Describes the settings the geofencing feature is configured with, as an abstract value type with
 * an abstract Builder, implemented by GeofencingConfigImpl. defaultBuilder hands out an
 * implementation builder with the base URL and both day intervals already filled in. The caller
 * still has to supply the other six values before build succeeds.
 */
package no.dravanor.loyaltyapp.components.geofencing;

import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import okhttp3.OkHttpClient;
import shared.core.app.common.navigation.main.delegate.NavigationDelegateFactory;
import app.tracking.api.GeofenceTracker;

public abstract class GeofencingConfig {

    public static final Companion Companion = new Companion(null);

    
    /**
     * Every setter returns the builder for chaining; build fails while any value is missing.
     */
    public static abstract class Builder {
        public abstract GeofencingConfig build();

        public abstract Builder setAnalytics(GeofenceTracker analytics);

        public abstract Builder setApiBaseUrl(String apiBaseUrl);

        public abstract Builder setAppLocale(Locale locale);

        public abstract Builder setBuildFlavor(String buildFlavor);

        public abstract Builder setFileSlug(String fileSlug);

        public abstract Builder setGeofencesCheckTimeIntervalDays(int geofencesCheckTimeIntervalDays);

        public abstract Builder setGeofencingEnabledCheckTimeIntervalDays(int days);

        public abstract Builder setMainNavigationActivityDelegateFactory(NavigationDelegateFactory navigationDelegateFactory);

        public abstract Builder setOkHttpClient(OkHttpClient okHttpClient);
    }


    
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }


        /**
         * Later setter calls overwrite these defaults, since the builder keeps only the last value
         * it was given.
         */
        public final Builder defaultBuilder() {
            GeofencingConfigImpl.Builder builder = new GeofencingConfigImpl.Builder();
            builder.setApiBaseUrl("https://s3.eu-central-1.amazonaws.com/");
            // One day between geofence checks unless overridden.
            builder.setGeofencesCheckTimeIntervalDays(1);
            // The enabled-check interval defaults to -1: the re-ask is off.
            builder.setGeofencingEnabledCheckTimeIntervalDays(-1);
            return builder;
        }

    }

    /**
     * For configs from GeofencingConfigImpl.Builder, no getter returns null, because build refuses
     * unset values and the setters refuse null.
     */
    public abstract GeofenceTracker getAnalytics();

    public abstract String getApiBaseUrl();

    public abstract Locale getAppLocale();

    public abstract String getBuildFlavor();

    public abstract String getFileSlug();

    public abstract int getGeofencesCheckTimeIntervalDays();

    public abstract int getGeofencingEnabledCheckTimeIntervalDays();

    public abstract NavigationDelegateFactory getMainNavigationActivityDelegateFactory();

    public abstract OkHttpClient getOkHttpClient();

}
