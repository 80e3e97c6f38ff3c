package com.zenronix.loyaltyapp.app.di;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Supplies the hosting activity to an activity-scoped graph, as Activity and as AppCompatActivity.
 */
public final class ActivityModule {
    /**
     * Held for the module's lifetime; both provide methods return this same instance.
     */
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    public Activity provideActivity() {
        return activity;
    }

    /**
     * Fails with a ClassCastException for a plain Activity; the screens that ask for it are
     * AppCompat ones.
     */
    public AppCompatActivity provideAppCompatActivity() {
        // A null activity passes the cast as null; the null check in AppCompatActivityFactory then
        // rejects it.
        return (AppCompatActivity) activity;
    }
}
