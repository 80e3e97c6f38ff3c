/*
 * Injection entry points for both web activities, plus access to the component's cached
 * WebNavigationDelegate, all implemented by DaggerWebComponent.
 */
package com.zenronix.loyaltyapp.app.di.component;

import com.zenronix.loyaltyapp.app.HomeWebActivity;
import com.zenronix.loyaltyapp.app.WebActivity;

import app.web.ui.nav.WebNavigationDelegate;

public interface WebComponent {

    void injectHomeWeb(HomeWebActivity homeWeb);

    void injectWeb(WebActivity web);

    WebNavigationDelegate getNavigationDelegate();
}
