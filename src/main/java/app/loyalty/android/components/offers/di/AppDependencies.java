package app.loyalty.android.components.offers.di;

import android.app.Application;

import app.loyalty.android.components.offers.OfferConfig;

import platform.loyalty.sdk.core.content.ContentDependencies;

/**
 * Finds the offers configuration in the application: the app's content config (its API client) is
 * the offers config.
 */
public final class AppDependencies {

    public static final AppDependencies INSTANCE = new AppDependencies();

    private AppDependencies() {
    }

    public final OfferConfig provide(Application application) {
        // Throws ClassCastException unless the Application implements ContentDependencies and its
        // content config is an OfferConfig, such as ApiClient.
        return (OfferConfig) ((ContentDependencies) application).getContentConfig();
    }
}
