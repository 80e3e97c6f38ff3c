package no.dravanor.loyaltyapp.components.shops.di;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Simple module for providing dependencies within the activity scope.
 */
public class ActivityModule {

    private final AppCompatActivity activity;

    public ActivityModule(final Activity activity) {
        // Throws ClassCastException at construction if the activity is not an AppCompatActivity.
        this.activity = (AppCompatActivity)activity;
    }

    public AppCompatActivity getActivity() {
        return activity;
    }
}
