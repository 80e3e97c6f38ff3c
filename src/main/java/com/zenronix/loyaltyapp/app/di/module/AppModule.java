package com.zenronix.loyaltyapp.app.di.module;

import android.content.Context;

import com.google.gson.Gson;
import com.zenronix.loyaltyapp.app.App;
import com.zenronix.loyaltyapp.app.AppOpenTracker;
import com.zenronix.loyaltyapp.app.NavigationList;
import com.zenronix.loyaltyapp.app.di.AppSettings;
import com.zenronix.loyaltyapp.app.oauth.OAuthHandler;
import com.zenronix.loyaltyapp.app.oauth.RefreshTokenApi;
import com.zenronix.loyaltyapp.app.oauth.RefreshTokenDelegate;

import app.deeplink.matching.AppOpenListener;

import no.dravanor.loyaltyapp.components.dmp.tracker.ApiConfig;
import no.dravanor.loyaltyapp.components.dmp.tracker.DmpTracker;
import no.dravanor.loyaltyapp.components.dmp.tracker.EventTracker;
import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;
import no.dravanor.loyaltyapp.components.identity.flow.OperationHost;
import no.dravanor.loyaltyapp.components.identity.memberCardQrCode.MemberCardQrCodeActivity;
import no.dravanor.loyaltyapp.components.identity.msisdn.MsisdnParser;

import okhttp3.OkHttpClient;

import platform.loyalty.sdk.core.config.store.RightOptionsMenuHandler;

import shared.core.app.common.navigation.main.delegate.NavigationDelegateFactory;

/**
 * The application's own part of the app-wide graph: the App, its context, the shared HTTP client,
 * the drawer entries, the event tracker, the token refresh and the shared options menu.
 */
public final class AppModule {
    private final App app;

    private final OkHttpClient okHttpClient;

    public AppModule(App app, OkHttpClient okHttpClient) {
        this.app = app;
        this.okHttpClient = okHttpClient;
    }

    public App provideApp() {
        return app;
    }

    public Context provideContext() {
        return app;
    }

    public OkHttpClient provideOkHttpClient() {
        return okHttpClient;
    }

    public NavigationList provideNavigationList(AuthProvider authProvider) {
        return new NavigationList(authProvider);
    }

    public EventTracker provideEventTracker(Context context, ApiConfig apiConfig) {
        return DmpTracker.Companion.create(context, apiConfig);
    }

    public AppOpenTracker provideAppOpenTracker(EventTracker eventTracker) {
        return new AppOpenTracker(eventTracker);
    }

    /**
     * Each screen's drawer reads the app's entries and session when the screen is created, from
     * the graph that App holds by then.
     */
    public NavigationDelegateFactory provideNavigationDelegateFactory() {
        return new NavigationDelegateFactory(
                () -> app.getComponent().getNavigationList(),
                () -> app.getComponent().getAuthProvider());
    }

    public Gson provideGson() {
        return new Gson();
    }

    public RightOptionsMenuHandler provideRightOptionsMenuHandler() {
        return new RightOptionsMenuHandler(MemberCardQrCodeActivity.class);
    }

    /**
     * A link that opened an in-app screen counts as an app open, as the launcher's start does.
     */
    public AppOpenListener provideAppOpenListener(final App app) {
        return () -> app.getComponent().getAppOpenTracker().trackAppOpen();
    }

    public OAuthHandler provideOAuthHandler(Context context) {
        return new OAuthHandler(context);
    }

    public RefreshTokenApi provideRefreshTokenApi(OkHttpClient client, Gson gson) {
        return RefreshTokenApi.create(client, gson, AppSettings.apiBaseUrl());
    }

    public OperationHost provideOperationHost(RefreshTokenApi api, Context context, MsisdnParser msisdnParser,
                                              OAuthHandler oauthHandler) {
        return new RefreshTokenDelegate(api, context, msisdnParser, oauthHandler);
    }
}
