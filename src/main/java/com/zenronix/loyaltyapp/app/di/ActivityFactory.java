package com.zenronix.loyaltyapp.app.di;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the hosting activity.
 * A new call to the module on every get(); sharing is left to the DoubleCheck around it.
 */
public final class ActivityFactory implements Factory<Activity> {
    private final ActivityModule module;

    public ActivityFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public Activity get() {
        // Throws NullPointerException with this message if the module holds a null activity, so a
        // missing activity fails at injection rather than at first use.
        return Preconditions.checkNotNull(
                module.provideActivity(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point matching the constructor; the factory keeps the module it is given and
     * calls it on every get().
     */
    public static Factory<Activity> create(ActivityModule module) {
        return new ActivityFactory(module);
    }
}
