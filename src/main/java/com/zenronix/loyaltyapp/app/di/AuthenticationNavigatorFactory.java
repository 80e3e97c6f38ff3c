/*
 * Supplies a Navigator by getting the current activity and a NavigatorFactory from their providers
 * and passing both to NavigationModule.provideNavigator. The providers are read only inside get(),
 * never at construction, and a null result from the module becomes an exception.
 */
package com.zenronix.loyaltyapp.app.di;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.flow.Navigator;
import no.dravanor.loyaltyapp.components.identity.flow.NavigatorFactory;

/**
 * Builds the identity navigator for the screen.
 * A new call to the module on every get(); sharing is left to the DoubleCheck around it.
 */
public final class AuthenticationNavigatorFactory implements Factory<Navigator> {
    private final NavigationModule module;

    private final Provider<AppCompatActivity> appCompatActivityProvider;

    private final Provider<NavigatorFactory> navigatorFactoryProvider;

    public AuthenticationNavigatorFactory(
            NavigationModule module,
            Provider<AppCompatActivity> appCompatActivityProvider,
            Provider<NavigatorFactory> navigatorFactoryProvider) {
        this.module = module;
        this.appCompatActivityProvider = appCompatActivityProvider;
        this.navigatorFactoryProvider = navigatorFactoryProvider;
    }

    @Override
    public Navigator get() {
        // The activity is fetched before the navigator factory, following argument order. If the
        // module yields null, checkNotNull throws a NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideNavigator(
                        appCompatActivityProvider.get(),
                        navigatorFactoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Navigator> create(
            NavigationModule module,
            Provider<AppCompatActivity> appCompatActivityProvider,
            Provider<NavigatorFactory> navigatorFactoryProvider) {
        // Static alternative to the constructor, with the same arguments.
        return new AuthenticationNavigatorFactory(module, appCompatActivityProvider, navigatorFactoryProvider);
    }
}
