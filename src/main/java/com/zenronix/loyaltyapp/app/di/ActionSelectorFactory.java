package com.zenronix.loyaltyapp.app.di;

import android.app.Activity;

import app.web.ui.nav.action.ActionSelector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the reader of a web screen's drawer selections.
 * A new call to the module on every get(); sharing is left to the DoubleCheck around it.
 */
public final class ActionSelectorFactory implements Factory<ActionSelector> {
    private final NavigationModule module;

    private final Provider<Activity> activityProvider;

    public ActionSelectorFactory(NavigationModule module, Provider<Activity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override
    public ActionSelector get() {
        // The activity is resolved on each get and passed to the module; a null selector throws
        // NullPointerException here instead of at injection.
        return Preconditions.checkNotNull(
                module.provideActionSelector(activityProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Creation resolves nothing; the activity is fetched only inside get.
     */
    public static Factory<ActionSelector> create(
            NavigationModule module,
            Provider<Activity> activityProvider) {
        return new ActionSelectorFactory(module, activityProvider);
    }
}
