/*
 * Builds the web screen's navigation chain: the NavigationList is wrapped into an ActionList, and
 * the ActionList, ActionExecutor and ActionSelector are combined into an ActionController, which
 * together with the activity yields the WebNavigationDelegate. The Navigator made for the activity
 * goes into the ActionExecutor along with the AuthProvider. Apart from provideNavigator, which
 * delegates to the given factory, each method constructs a new object per call and keeps no state.
 */
package com.zenronix.loyaltyapp.app.di;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.zenronix.loyaltyapp.app.NavigationList;

import app.web.ui.nav.ActionController;
import app.web.ui.nav.WebNavigationDelegate;
import app.web.ui.nav.action.ActionList;
import app.web.ui.nav.action.ActionExecutor;
import app.web.ui.nav.action.ActionSelector;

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

    /**
     * The result is whatever the factory returns for this activity; this module adds nothing to
     * it.
     */
    public Navigator provideNavigator(AppCompatActivity activity, NavigatorFactory navigatorFactory) {
        return navigatorFactory.create(activity);
    }

    public ActionExecutor provideActionExecutor(Activity activity, AuthProvider sessionProvider, Navigator navigator) {
        return new ActionExecutor(activity, sessionProvider, navigator);
    }

    public ActionSelector provideActionSelector(Activity activity) {
        return new ActionSelector(activity);
    }

    public ActionController provideActionController(ActionList actions, ActionExecutor actionExecutor, ActionSelector actionSelector) {
        return new ActionController(actions, actionExecutor, actionSelector);
    }

    public WebNavigationDelegate provideNavigationDelegate(AppCompatActivity activity, ActionController actionController) {
        return new WebNavigationDelegate(activity, actionController);
    }
}
