package com.zenronix.loyaltyapp.app.di;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the hosting activity as an AppCompatActivity.
 * A new call to the module on every get(); sharing is left to the DoubleCheck around it.
 */
public final class AppCompatActivityFactory implements Factory<AppCompatActivity> {
    private final ActivityModule module;

    public AppCompatActivityFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public AppCompatActivity get() {
        // Fails with ClassCastException from the module when the activity is not an
        // AppCompatActivity, and with NullPointerException here when it is null.
        return Preconditions.checkNotNull(
                module.provideAppCompatActivity(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AppCompatActivity> create(ActivityModule module) {
        return new AppCompatActivityFactory(module);
    }
}
