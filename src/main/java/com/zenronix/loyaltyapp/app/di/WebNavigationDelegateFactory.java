/*
 * Adapts NavigationModule.provideNavigationDelegate to a Provider, holding the activity and action
 * controller providers until get() resolves them.
 */
package com.zenronix.loyaltyapp.app.di;

import androidx.appcompat.app.AppCompatActivity;

import app.web.ui.nav.ActionController;
import app.web.ui.nav.WebNavigationDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a web screen's toolbar and drawer host.
 * A new call to the module on every get(); sharing is left to the DoubleCheck around it.
 */
public final class WebNavigationDelegateFactory implements Factory<WebNavigationDelegate> {
    private final NavigationModule module;

    /**
     * Supplies the screen's activity; it is only called inside get(), never while the factory is
     * being built.
     */
    private final Provider<AppCompatActivity> appCompatActivityProvider;

    private final Provider<ActionController> actionControllerProvider;

    public WebNavigationDelegateFactory(
            NavigationModule module,
            Provider<AppCompatActivity> appCompatActivityProvider,
            Provider<ActionController> actionControllerProvider) {
        this.module = module;
        this.appCompatActivityProvider = appCompatActivityProvider;
        this.actionControllerProvider = actionControllerProvider;
    }

    @Override
    public WebNavigationDelegate get() {
        // The activity is fetched before the action controller, matching the module's parameter
        // order. If the module returns null, Preconditions throws NullPointerException with the
        // message below instead of handing null to the screen.
        return Preconditions.checkNotNull(
                module.provideNavigationDelegate(
                        appCompatActivityProvider.get(),
                        actionControllerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Takes the same arguments as the constructor; callers get the factory through the Factory
     * interface.
     */
    public static Factory<WebNavigationDelegate> create(
            NavigationModule module,
            Provider<AppCompatActivity> appCompatActivityProvider,
            Provider<ActionController> actionControllerProvider) {
        return new WebNavigationDelegateFactory(module, appCompatActivityProvider, actionControllerProvider);
    }
}
