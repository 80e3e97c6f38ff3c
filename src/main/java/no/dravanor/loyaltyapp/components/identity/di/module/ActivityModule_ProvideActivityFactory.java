/*
 * Adapts ActivityModule's activity to dagger's Factory interface, asking the module anew on each
 * get().
 */
package no.dravanor.loyaltyapp.components.identity.di.module;

import android.app.Activity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the Activity from ActivityModule.provideActivity(...).
 */
public final class ActivityModule_ProvideActivityFactory implements Factory<Activity> {
    private final ActivityModule module;

    public ActivityModule_ProvideActivityFactory(final ActivityModule module) {
        this.module = module;
    }

    public static Factory<Activity> create(final ActivityModule module) {
        return new ActivityModule_ProvideActivityFactory(module);
    }

    @Override
    public Activity get() {
        // A null activity throws a NullPointerException carrying this message instead of being
        // handed on.
        return Preconditions.checkNotNull(module.provideActivity(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
