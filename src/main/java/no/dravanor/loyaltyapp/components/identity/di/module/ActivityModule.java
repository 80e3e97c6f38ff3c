/*
 * Holds one AppCompatActivity and exposes it typed either as Activity or as AppCompatActivity,
 * plus a builder of error texts for failed requests.
 */
package no.dravanor.loyaltyapp.components.identity.di.module;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import app.client.feature.modules.base.ui.ErrorTextProvider;
import app.main.ErrorMessageProvider;
import no.dravanor.loyaltyapp.components.identity.AppConfig;
import no.dravanor.loyaltyapp.components.networking2.errors.NetworkErrorMapper;

/**
 * The sign-up screen's activity, for the registration graph.
 */
public class ActivityModule {
    private final AppCompatActivity activity;

    public ActivityModule(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Same object as provideAppCompatActivity, widened to Activity.
     */
    public Activity provideActivity() {
        return activity;
    }

    public AppCompatActivity provideAppCompatActivity() {
        return activity;
    }

    /** The text of a failed request for the sign-up's screens. */
    public ErrorTextProvider provideErrorTextProvider(AppConfig config, Context context) {
        // A new provider per call, mapping network errors on the given context, not on the held
        // activity.
        return new ErrorMessageProvider(context, new NetworkErrorMapper(context));
    }
}
