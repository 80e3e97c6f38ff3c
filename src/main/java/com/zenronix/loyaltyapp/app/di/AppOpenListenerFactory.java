package com.zenronix.loyaltyapp.app.di;

import com.zenronix.loyaltyapp.app.App;
import com.zenronix.loyaltyapp.app.di.module.AppModule;

import app.deeplink.matching.AppOpenListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the listener that a link opening an in-app screen notifies.
 * A new call to the module on every get(); sharing is left to the DoubleCheck around it.
 */
public final class AppOpenListenerFactory implements Factory<AppOpenListener> {
    private final AppModule module;

    private final Provider<App> appProvider;

    public AppOpenListenerFactory(AppModule module, Provider<App> appProvider) {
        this.module = module;
        this.appProvider = appProvider;
    }

    @Override
    public AppOpenListener get() {
        // The App is fetched from its provider on each call and handed to the module; a null
        // listener from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideAppOpenListener(appProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AppOpenListener> create(AppModule module, Provider<App> appProvider) {
        return new AppOpenListenerFactory(module, appProvider);
    }
}
