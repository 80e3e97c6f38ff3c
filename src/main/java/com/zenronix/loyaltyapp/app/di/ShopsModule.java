package com.zenronix.loyaltyapp.app.di;

import app.tracking.impl.ShopTrackerImpl;

import no.dravanor.loyaltyapp.components.dmp.tracker.EventTracker;
import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;
import no.dravanor.loyaltyapp.components.identity.flow.OperationHost;
import no.dravanor.loyaltyapp.components.shops.ShopsConfig;

import okhttp3.OkHttpClient;

import shared.core.app.common.navigation.main.delegate.NavigationDelegateFactory;

/**
 * The shops component's configuration: the shop list with logos, categories, opening hours,
 * favourites and the contact choice, served by the app's back end.
 */
public class ShopsModule {
    /** The key the back end knows this app's shop requests by (header X-Api-Key). */
    static final String SHOPS_API_KEY = "mall-shops-android";

    /**
     * Bits of ShopsConfig's defaulting constructor: the phone number format (NATIONAL) and the
     * locale provider (the device's language) keep their defaults; every other option is given.
     */
    private static final int DEFAULT_PHONE_FORMAT_AND_LOCALE = 0x1000 | 0x4000;

    public ShopsConfig provideShops(EventTracker eventTracker, NavigationDelegateFactory navigationDelegateFactory,
                                    OkHttpClient okHttpClient, AuthProvider sessionProvider,
                                    OperationHost refreshTokenDelegate) {
        return new ShopsConfig(navigationDelegateFactory, okHttpClient, new ShopTrackerImpl(eventTracker),
                SHOPS_API_KEY, AppSettings.apiBaseUrl(), sessionProvider, refreshTokenDelegate,
                true, true, true, true, true, null, true, null, true, true, false,
                ShopsConfig.DataProviderType.LoyaltyApi, DEFAULT_PHONE_FORMAT_AND_LOCALE, null);
    }
}
