package com.zenronix.loyaltyapp.app.di;

import androidx.appcompat.app.AppCompatActivity;

import app.web.ui.nav.WebHandler;
import app.web.ui.nav.WebSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a web screen's toolbar and drawer host.
 * A new call to the module on every get(); sharing is left to the DoubleCheck around it.
 */
public final class NavigationFactory implements Factory<WebSettings> {
    private final NavigationModule module;

    private final Provider<AppCompatActivity> appCompatActivityProvider;

    private final Provider<WebHandler> webHandlerProvider;

    public NavigationFactory(
            NavigationModule module,
            Provider<AppCompatActivity> appCompatActivityProvider,
            Provider<WebHandler> webHandlerProvider) {
        this.module = module;
        this.appCompatActivityProvider = appCompatActivityProvider;
        this.webHandlerProvider = webHandlerProvider;
    }

    @Override
    public WebSettings get() {
        return Preconditions.checkNotNull(
                module.provideWebSettings(
                        appCompatActivityProvider.get(),
                        webHandlerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<WebSettings> create(
            NavigationModule module,
            Provider<AppCompatActivity> appCompatActivityProvider,
            Provider<WebHandler> webHandlerProvider) {
        return new NavigationFactory(module, appCompatActivityProvider, webHandlerProvider);
    }
}
