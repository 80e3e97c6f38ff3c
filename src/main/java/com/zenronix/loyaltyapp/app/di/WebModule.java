package com.zenronix.loyaltyapp.app.di;

import com.zenronix.loyaltyapp.app.oauth.OAuthHandler;

import app.deeplink.matching.DeepLinkResolver;
import app.tracking.impl.WebpageTrackerImpl;

import no.dravanor.loyaltyapp.components.dmp.tracker.EventTracker;
import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;
import no.dravanor.loyaltyapp.components.identity.flow.OperationHost;
import no.dravanor.loyaltyapp.components.identity.flow.PostLogoutOperation;
import no.dravanor.loyaltyapp.components.web.WebConfig;

import okhttp3.OkHttpClient;

import shared.core.app.common.navigation.main.delegate.NavigationDelegateFactory;

/**
 * Builds the config of the web screens and the games.
 */
public final class WebModule {

    /**
     * The logout operation is the unauthorized action: a games answer of HTTP 460 logs the member
     * out. The OAuth handler is not needed here.
     */
    public WebConfig provideWebConfig(NavigationDelegateFactory navigationDelegateFactory, AuthProvider authProvider, OperationHost operationHost, EventTracker eventTracker, OkHttpClient okHttpClient, OAuthHandler oAuthHandler, PostLogoutOperation postLogoutOperation, DeepLinkResolver deepLinkResolver) {
        return new WebConfig(navigationDelegateFactory, authProvider, operationHost, new WebpageTrackerImpl(eventTracker), okHttpClient, postLogoutOperation, deepLinkResolver, AppSettings.apiBaseUrl());
    }
}
