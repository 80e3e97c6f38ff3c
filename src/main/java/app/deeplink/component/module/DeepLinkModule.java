/*
 * Pulls the deep-link dependencies out of the host application's DeepLinkConfig and hands each one
 * out through its own provide method for DaggerDeepLinkComponent.
 */
package app.deeplink.component.module;

import android.app.Application;

import app.core.locale.LocaleProvider;
import app.deeplink.ConfigProvider;
import app.deeplink.DeepLinkConfig;
import app.deeplink.matching.AppOpenListener;
import app.deeplink.matching.DeepLinkResolver;
import app.tracking.api.UniversalLinkTracker;

import kotlin.jvm.internal.Intrinsics;

import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;

/**
 * Hands the deep-link dependencies of the host application (a ConfigProvider) to the link
 * handler's graph.
 */
public final class DeepLinkModule {
    private final DeepLinkConfig config;

    /**
     * The config is looked up only once, here, so getDeepLinkConfig() runs once per module. A null
     * application fails Kotlin's parameter check before the cast is tried.
     */
    public DeepLinkModule(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        // The cast fails unless the Application class implements ConfigProvider.
        this.config = ((ConfigProvider) application).getDeepLinkConfig();
    }

    /**
     * Each provide method forwards to the config on every call; the component caches the result,
     * so each runs at most once per component.
     */
    public final UniversalLinkTracker provideAnalytics() {
        return config.getAnalytics();
    }

    public final AppOpenListener provideAppOpenListener() {
        return config.getAppOpenListener();
    }

    public final AuthProvider provideSessionProvider() {
        return config.getSessionProvider();
    }

    public final DeepLinkResolver provideLinkProcessor() {
        return config.getLinkProcessor();
    }

    public final LocaleProvider provideLocaleProvider() {
        return config.getLocaleProvider();
    }
}
