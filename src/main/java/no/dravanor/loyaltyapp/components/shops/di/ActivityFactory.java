/*
 * Adapts ActivityModule to Dagger's Factory interface. Each get() reads the module's activity
 * again and returns it. Preconditions throws NullPointerException if the module holds null.
 */
package no.dravanor.loyaltyapp.components.shops.di;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityFactory implements Factory<AppCompatActivity> {

    private final ActivityModule module;

    public ActivityFactory(final ActivityModule module) {
        this.module = module;
    }

    public static Factory<AppCompatActivity> create(final ActivityModule module) {
        return new ActivityFactory(module);
    }

    @Override
    public AppCompatActivity get() {
        // The module already cast its activity to AppCompatActivity when it was built, so a wrong
        // activity type fails there, not here.
        AppCompatActivity proxyInstance = module.getActivity();
        Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
        return proxyInstance;
    }
}
