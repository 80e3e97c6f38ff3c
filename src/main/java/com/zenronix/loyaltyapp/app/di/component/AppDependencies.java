/*
 * Declares the app-wide objects that DaggerAppComponent exposes. DaggerLauncherComponent and
 * DaggerWebComponent receive an instance through their builders and call these getters from their
 * own providers each time they need one of the objects. In DaggerAppComponent every getter returns
 * a cached instance, so repeated calls from the activity components yield the same object.
 */
package com.zenronix.loyaltyapp.app.di.component;

import com.zenronix.loyaltyapp.app.AppOpenTracker;
import com.zenronix.loyaltyapp.app.NavigationList;

import app.api.ApiClient;
import platform.loyalty.sdk.core.config.store.RightOptionsMenuHandler;
import app.deeplink.DeepLinkConfig;
import app.main.Scrapper;

import no.dravanor.loyaltyapp.components.articles.Articles;
import no.dravanor.loyaltyapp.components.geofencing.GeofencingConfig;
import no.dravanor.loyaltyapp.components.identity.AppConfig;
import no.dravanor.loyaltyapp.components.identity.SessionListener;
import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;
import no.dravanor.loyaltyapp.components.identity.flow.NavigatorFactory;
import no.dravanor.loyaltyapp.components.pusher.PushConfig;
import no.dravanor.loyaltyapp.components.shops.ShopsConfig;
import no.dravanor.loyaltyapp.components.vcs.VcsConfig;
import no.dravanor.loyaltyapp.components.web.WebConfig;
import no.dravanor.loyaltyapp.components.welcome.WelcomeFlow;

import okhttp3.OkHttpClient;

/**
 * Objects the app-wide component hands to activity-scoped components.
 */
public interface AppDependencies {

    /**
     * Returns the login navigator factory. DaggerAppComponent also builds a second
     * NavigatorFactory that this interface does not expose.
     */
    NavigatorFactory getNavigatorFactory();

    AuthProvider getAuthProvider();

    AppOpenTracker getAppOpenTracker();

    /**
     * DaggerLauncherComponent hands this object out where a PostAuthenticationOperation is
     * required, so the returned value must fill that role too.
     */
    SessionListener getSessionListener();

    ApiClient getApiClient();

    NavigationList getNavigationList();

    VcsConfig getVcsConfig();

    OkHttpClient getHttpClient();

    PushConfig getPushConfig();

    ShopsConfig getShopsConfig();

    RightOptionsMenuHandler getRightOptionsMenuHandler();

    DeepLinkConfig getDeepLinkConfig();

    Articles getArticles();

    GeofencingConfig getGeofencingConfig();

    Scrapper getScrapper();

    WelcomeFlow getWelcomeFlow();

    AppConfig getIdentityConfig();

    WebConfig getWebConfig();
}
