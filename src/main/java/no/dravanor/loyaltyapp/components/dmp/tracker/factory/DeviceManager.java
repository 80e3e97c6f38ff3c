/*
 * Builds a fresh map of device and app facts from TrackerContext on every call. Nothing is cached,
 * so a changed language or screen shows up in the next call.
 */
package no.dravanor.loyaltyapp.components.dmp.tracker.factory;

import android.util.DisplayMetrics;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * The device properties merged into every event: platform, OS, device model, screen, language and
 * the app's version.
 */
public final class DeviceManager {
    private final TrackerContext trackerContext;

    public DeviceManager(TrackerContext trackerContext) {
        Intrinsics.checkNotNullParameter(trackerContext, "trackerContext");
        this.trackerContext = trackerContext;
    }

    public final HashMap<String, Object> getDeviceProperties() {
        HashMap<String, Object> properties = new HashMap<>();
        // Some values can be null, such as app_version and app_build when the package info cannot
        // be read; HashMap keeps null values under their keys.
        properties.put("platform", "android");
        properties.put("os_version", trackerContext.getOsVersion());
        properties.put("manufacturer", trackerContext.getManufacturer());
        properties.put("model", trackerContext.getModel());
        properties.put("app_id", trackerContext.getPackageName());
        properties.put("app_version", trackerContext.getAppVersion());
        properties.put("app_build", trackerContext.getAppBuild());
        properties.put("language", trackerContext.getLanguage());
        DisplayMetrics metrics = trackerContext.getDisplayMetrics();
        // Screen width and height go in as pixel counts, and only when display metrics are
        // available.
        if (metrics != null) {
            properties.put("screen_width", metrics.widthPixels);
            properties.put("screen_height", metrics.heightPixels);
        }
        return properties;
    }
}
