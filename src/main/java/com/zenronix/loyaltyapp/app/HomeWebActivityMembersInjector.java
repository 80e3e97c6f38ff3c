/*
 * Fills the two injectable fields of HomeWebActivity from providers. The static create method is
 * equivalent to the constructor. Nothing is cached, so whether repeated injections share objects
 * depends entirely on the providers passed in.
 */
package com.zenronix.loyaltyapp.app;

import dagger.MembersInjector;

import javax.inject.Provider;

import platform.loyalty.sdk.core.config.store.RightOptionsMenuHandler;

/**
 * Injects the options menu handler and app-open tracker into HomeWebActivity fields; both are fetched from
 * their providers on each injection.
 */
public final class HomeWebActivityMembersInjector implements MembersInjector<HomeWebActivity> {
    private final Provider<RightOptionsMenuHandler> rightOptionsMenuHandlerProvider;
    private final Provider<AppOpenTracker> appTrackerProvider;

    public HomeWebActivityMembersInjector(Provider<RightOptionsMenuHandler> rightOptionsMenuHandlerProvider, Provider<AppOpenTracker> appTrackerProvider) {
        this.rightOptionsMenuHandlerProvider = rightOptionsMenuHandlerProvider;
        this.appTrackerProvider = appTrackerProvider;
    }

    @Override
    public void injectMembers(HomeWebActivity instance) {
        // A null activity is rejected before either provider is queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each injection calls get() on both providers anew.
            instance.rightOptionsMenuHandler = this.rightOptionsMenuHandlerProvider.get();
            // The activity's analytics field receives the AppOpenTracker.
            instance.analytics = this.appTrackerProvider.get();
        }
    }

    public static MembersInjector<HomeWebActivity> create(Provider<RightOptionsMenuHandler> rightOptionsMenuHandlerProvider, Provider<AppOpenTracker> appTrackerProvider) {
        return new HomeWebActivityMembersInjector(rightOptionsMenuHandlerProvider, appTrackerProvider);
    }
}
