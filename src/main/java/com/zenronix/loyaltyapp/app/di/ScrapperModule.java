package com.zenronix.loyaltyapp.app.di;

import app.main.Scrapper;
import app.tracking.impl.OpeningHoursTrackerImpl;

import no.dravanor.loyaltyapp.components.dmp.tracker.EventTracker;

import okhttp3.OkHttpClient;

import shared.core.app.common.navigation.main.delegate.NavigationDelegateFactory;

/**
 * The mall opening-hours configuration: the new back end (GET mobile/shopping-mall with the
 * X-Api-Key header), today's exceptional shops and the 24-hour clock, Scrapper's defaults.
 */
public class ScrapperModule {
    /** The key the back end knows this app's mall requests by. */
    static final String MALL_API_KEY = "mall-hours-android";

    /** Bits of Scrapper's defaulting constructor: the display mode (64) and the 12-hour clock (128). */
    private static final int DEFAULT_DISPLAY_MODE_AND_CLOCK = 64 | 128;

    public Scrapper provideScrapper(EventTracker eventTracker, NavigationDelegateFactory navigationDelegateFactory,
                                    OkHttpClient okHttpClient) {
        return new Scrapper(navigationDelegateFactory, new OpeningHoursTrackerImpl(eventTracker), okHttpClient,
                AppSettings.apiBaseUrl(), MALL_API_KEY, Scrapper.ScrapperVersion.NEW_SCRAPPER, null, false,
                DEFAULT_DISPLAY_MODE_AND_CLOCK, null);
    }
}
