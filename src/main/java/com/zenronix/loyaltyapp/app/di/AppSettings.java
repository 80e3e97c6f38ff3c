package com.zenronix.loyaltyapp.app.di;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The app's settings file (app-settings.properties on the class path): where its servers are.
 */
public final class AppSettings {
    private static Properties properties;

    private AppSettings() {
    }

    /**
     * Loads the file once, on the first call; synchronized so concurrent first callers do not load
     * it twice. An unreadable file throws IllegalStateException and leaves properties null, so the
     * next call tries again. Returns null for an absent key.
     */
    public static synchronized String get(String key) {
        if (properties == null) {
            Properties loaded = new Properties();
            try (InputStream in = AppSettings.class.getResourceAsStream("/app-settings.properties")) {
                loaded.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("app-settings.properties cannot be read", e);
            }
            properties = loaded;
        }
        return properties.getProperty(key);
    }

    /** Base URL of the app's back end, ending with a slash. */
    public static String apiBaseUrl() {
        return get("api.base.url");
    }
}
