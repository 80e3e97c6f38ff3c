/*
 * Fills WebActivity's menu handler and analytics fields from two providers. The static create
 * method just calls the constructor with the same providers. No values are kept between calls, so
 * each injectMembers call gets fresh results from both providers.
 */
package com.zenronix.loyaltyapp.app;

import dagger.MembersInjector;

import javax.inject.Provider;

import platform.loyalty.sdk.core.config.store.RightOptionsMenuHandler;

/**
 * Injects the options menu handler and app-open tracker into WebActivity; providers are queried on each
 * call.
 */
public final class WebActivityMembersInjector implements MembersInjector<WebActivity> {
    private final Provider<RightOptionsMenuHandler> rightOptionsMenuHandlerProvider;
    private final Provider<AppOpenTracker> appTrackerProvider;

    @Override
    public void injectMembers(WebActivity instance) {
        // Rejects a null activity before touching either provider, so no provider is queried for a
        // failed injection.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.rightOptionsMenuHandler = this.rightOptionsMenuHandlerProvider.get();
            // The analytics field receives the AppOpenTracker.
            instance.analytics = this.appTrackerProvider.get();
        }
    }

    public WebActivityMembersInjector(Provider<RightOptionsMenuHandler> rightOptionsMenuHandlerProvider, Provider<AppOpenTracker> appTrackerProvider) {
        this.rightOptionsMenuHandlerProvider = rightOptionsMenuHandlerProvider;
        this.appTrackerProvider = appTrackerProvider;
    }

    public static MembersInjector<WebActivity> create(Provider<RightOptionsMenuHandler> rightOptionsMenuHandlerProvider, Provider<AppOpenTracker> appTrackerProvider) {
        return new WebActivityMembersInjector(rightOptionsMenuHandlerProvider, appTrackerProvider);
    }
}
