package com.zenronix.loyaltyapp.app.di;

import com.zenronix.loyaltyapp.app.App;
import com.zenronix.loyaltyapp.app.di.module.AppModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the App that the module was built with.
 * A new call to the module on every get(); sharing is left to the DoubleCheck around it.
 */
public final class AppFactory implements Factory<App> {
    private final AppModule module;

    public AppFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public App get() {
        // Fails with NullPointerException and this message if the module returns null, so
        // dependants never receive a null App.
        return Preconditions.checkNotNull(
                module.provideApp(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<App> create(AppModule module) {
        return new AppFactory(module);
    }
}
