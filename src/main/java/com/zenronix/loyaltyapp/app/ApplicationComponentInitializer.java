/*
 * Builds the Dagger app component for an App. It initializes the platform SDK, creates an
 * AppModule from the app and a new HTTP client, and stores the built component on the app.
 * App.setComponent rejects a second component, so calling initialize twice on the same app throws.
 */
package com.zenronix.loyaltyapp.app;

import com.zenronix.loyaltyapp.app.di.component.AppDependencies;
import com.zenronix.loyaltyapp.app.di.component.DaggerAppComponent;
import com.zenronix.loyaltyapp.app.di.module.AppModule;

import okhttp3.OkHttpClient;

import platform.loyalty.sdk.core.common.android.PlatformSetup;

public final class ApplicationComponentInitializer {
    public static final ApplicationComponentInitializer INSTANCE = new ApplicationComponentInitializer();

    private ApplicationComponentInitializer() {
    }

    public final void initialize(App app) {
        PlatformSetup.init(app);
        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        builder.setAppModule(new AppModule(app, createHttpClient()));
        AppDependencies component = builder.build();
        app.setComponent(component);
    }

    /**
     * Each call creates a separate client with default settings.
     */
    private final OkHttpClient createHttpClient() {
        return new OkHttpClient();
    }
}
