/*
 * Builds the identity objects and links them to each other. The MsisdnParser feeds the
 * SessionProvider, which is returned as the AuthProvider. The login tracker wraps the
 * EventTracker. The logout action is built from the context, the navigation list, an AuthProvider
 * and a LoginTracker. provideIdentityConfig then gathers these objects, with the HTTP client,
 * OperationHost and OAuth handler, into one AppConfig. The module has no fields and creates a new
 * object on every call.
 */
package com.zenronix.loyaltyapp.app.di;

import android.content.Context;

import com.zenronix.loyaltyapp.app.LogoutAction;
import com.zenronix.loyaltyapp.app.NavigationList;
import com.zenronix.loyaltyapp.app.SessionChangeListener;
import com.zenronix.loyaltyapp.app.oauth.OAuthHandler;

import app.tracking.api.LoginTracker;
import app.tracking.impl.LoginTrackerImpl;
import no.dravanor.loyaltyapp.components.dmp.tracker.EventTracker;
import no.dravanor.loyaltyapp.components.identity.AppConfig;
import no.dravanor.loyaltyapp.components.identity.SessionListener;
import no.dravanor.loyaltyapp.components.identity.SessionProvider;
import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;
import no.dravanor.loyaltyapp.components.identity.flow.NavigatorFactory;
import no.dravanor.loyaltyapp.components.identity.flow.OperationHost;
import no.dravanor.loyaltyapp.components.identity.flow.PostLogoutOperation;
import no.dravanor.loyaltyapp.components.identity.login.LoginNavigator;
import no.dravanor.loyaltyapp.components.identity.msisdn.MsisdnParser;
import no.dravanor.loyaltyapp.components.identity.states.NavigatorFactoryImpl;
import okhttp3.OkHttpClient;
import shared.core.app.common.navigation.main.delegate.NavigationDelegateFactory;

/**
 * The identity part of the app graph: the session, its phone number formats, the navigators, the
 * login tracker, the logout and the identity component's configuration.
 */
public final class IdentityModule {

    public MsisdnParser provideMsisdnParser() {
        return new MsisdnParser();
    }

    /**
     * The session provider uses the parser for phone numbers. Its declared return type is
     * AuthProvider, so callers see only that interface.
     */
    public AuthProvider provideSessionProvider(Context context, MsisdnParser msisdnParser) {
        return new SessionProvider(context, msisdnParser);
    }

    /** The login, which brings the member back to the screen that asked. */
    public NavigatorFactory provideNavigatorFactory() {
        // LoginNavigator::new is a constructor reference that implements NavigatorFactory's single
        // method. Each time that method is called, a new LoginNavigator is built.
        return LoginNavigator::new;
    }

    /**
     * A second factory of the same type. Callers tell the two apart only by which method they
     * call.
     */
    public NavigatorFactory provideSecondaryNavigatorFactory() {
        return new NavigatorFactoryImpl();
    }

    /** A new or restored session switches the drawer to its logged-in entries and starts push. */
    public SessionListener provideSessionListener(NavigationList navigationList) {
        return new SessionChangeListener(navigationList);
    }

    public LoginTracker provideLoginTracker(EventTracker eventTracker) {
        return new LoginTrackerImpl(eventTracker);
    }

    public PostLogoutOperation providePostLogoutOperation(Context context, NavigationList navigationList,
                                                          AuthProvider sessionProvider, LoginTracker loginTracker) {
        // The AuthProvider and LoginTracker parameters are the types made by
        // provideSessionProvider and provideLoginTracker. Those must be available before a logout
        // operation can be built.
        return new LogoutAction(context, navigationList, sessionProvider, loginTracker);
    }

    public AppConfig provideIdentityConfig(LoginTracker loginTracker, SessionListener sessionListener,
                                           PostLogoutOperation postLogoutOperation,
                                           NavigationDelegateFactory navigationDelegateFactory,
                                           NavigatorFactory navigatorFactory, MsisdnParser msisdnParser,
                                           OkHttpClient okHttpClient, OperationHost refreshTokenDelegate,
                                           OAuthHandler oauthHandler) {
        // The base URL is read from AppSettings at call time. AppSettings loads
        // app-settings.properties on first use and throws IllegalStateException if reading fails
        // with an IOException. The URL is the last constructor argument, after the nine injected
        // values.
        return new AppConfig(loginTracker, sessionListener, postLogoutOperation, navigationDelegateFactory,
                navigatorFactory, msisdnParser, okHttpClient, refreshTokenDelegate, oauthHandler,
                AppSettings.apiBaseUrl());
    }
}
