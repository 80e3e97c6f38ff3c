/*
 * Adapts ActivityModule's AppCompatActivity to dagger's Factory interface; each get() asks the
 * module again.
 */
package no.dravanor.loyaltyapp.components.identity.di.module;

import androidx.appcompat.app.AppCompatActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the AppCompatActivity from ActivityModule.provideAppCompatActivity(...).
 */
public final class ActivityModule_ProvideAppCompatActivityFactory implements Factory<AppCompatActivity> {
    private final ActivityModule module;

    public ActivityModule_ProvideAppCompatActivityFactory(final ActivityModule module) {
        this.module = module;
    }

    public static Factory<AppCompatActivity> create(final ActivityModule module) {
        return new ActivityModule_ProvideAppCompatActivityFactory(module);
    }

    @Override
    public AppCompatActivity get() {
        // The same object provideActivity returns; null throws a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(module.provideAppCompatActivity(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
