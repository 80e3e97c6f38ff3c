package com.zenronix.loyaltyapp.app.di;

import com.zenronix.loyaltyapp.app.NavigationList;

import app.web.ui.nav.action.ActionList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the drawer entries of a web screen.
 * A new call to the module on every get(); sharing is left to the DoubleCheck around it.
 */
public final class ActionListFactory implements Factory<ActionList> {
    private final NavigationModule module;

    private final Provider<NavigationList> navigationListProvider;

    public ActionListFactory(
            NavigationModule module,
            Provider<NavigationList> navigationListProvider) {
        this.module = module;
        this.navigationListProvider = navigationListProvider;
    }

    @Override
    public ActionList get() {
        // The navigation list is resolved on each get and handed to the module; a null entry list
        // throws NullPointerException here.
        return Preconditions.checkNotNull(
                module.provideActionList(navigationListProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Only stores the provider; the navigation list is not fetched at creation.
     */
    public static Factory<ActionList> create(
            NavigationModule module,
            Provider<NavigationList> navigationListProvider) {
        return new ActionListFactory(module, navigationListProvider);
    }
}
