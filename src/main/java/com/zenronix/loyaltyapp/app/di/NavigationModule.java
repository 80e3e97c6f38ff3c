package com.zenronix.loyaltyapp.app.di;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.zenronix.loyaltyapp.app.NavigationList;

import app.web.ui.nav.WebHandler;
import app.web.ui.nav.WebSettings;
import app.web.ui.nav.action.ActionList;
import app.web.ui.nav.action.RequestFactory;
import app.web.ui.nav.action.ResponseParser;

import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;
import no.dravanor.loyaltyapp.components.identity.flow.Navigator;
import no.dravanor.loyaltyapp.components.identity.flow.NavigatorFactory;

/**
 * The navigation of one web screen: its drawer entries, the login navigator and the drawer host.
 */
public final class NavigationModule {

    public ActionList provideActionList(NavigationList navigationList) {
        return new ActionList(navigationList);
    }

    public Navigator provideNavigator(AppCompatActivity activity, NavigatorFactory navigatorFactory) {
        return navigatorFactory.create(activity);
    }

    public RequestFactory provideRequestFactory(Activity activity, AuthProvider sessionProvider, Navigator navigator) {
        return new RequestFactory(activity, sessionProvider, navigator);
    }

    public ResponseParser provideResponseParser(Activity activity) {
        return new ResponseParser(activity);
    }

    public WebHandler provideWebHandler(ActionList actions, RequestFactory requestFactory, ResponseParser responseParser) {
        return new WebHandler(actions, requestFactory, responseParser);
    }

    public WebSettings provideWebSettings(AppCompatActivity activity, WebHandler handler) {
        return new WebSettings(activity, handler);
    }
}
