/*
 * Holds one screen's AppCompatActivity and builds the objects tied to it. Each method other than
 * provideActivity makes a new instance on every call, so a caller that needs one shared instance
 * must keep it itself.
 */
package no.dravanor.loyaltyapp.components.identity.di.module;

import androidx.appcompat.app.AppCompatActivity;

import app.client.feature.modules.base.ui.ErrorTextProvider;
import app.main.ErrorMessageProvider;
import no.dravanor.loyaltyapp.components.identity.PostAuthenticationIntentInterceptor;
import no.dravanor.loyaltyapp.components.identity.LauncherNavigator;
import no.dravanor.loyaltyapp.components.identity.RegistrationNavigator;
import no.dravanor.loyaltyapp.components.identity.msisdn.CountryCodeAdapter;
import no.dravanor.loyaltyapp.components.networking2.errors.NetworkErrorMapper;

/**
 * The objects of one identity screen, bound to its activity.
 */
public class ComponentModule {
    /**
     * The context for the error texts, the country code adapter, the interceptor and both
     * navigators built below.
     */
    private final AppCompatActivity activity;

    public ComponentModule(AppCompatActivity activity) {
        this.activity = activity;
    }

    public AppCompatActivity provideActivity() {
        return activity;
    }

    public ErrorTextProvider provideErrorTextProvider() {
        // The activity serves both as the message context and as the network error mapper's
        // context.
        return new ErrorMessageProvider(activity, new NetworkErrorMapper(activity));
    }

    public CountryCodeAdapter provideCountryCodeAdapter() {
        return new CountryCodeAdapter(activity);
    }

    public PostAuthenticationIntentInterceptor providePostAuthenticationIntentInterceptor() {
        return new PostAuthenticationIntentInterceptor(activity);
    }

    public LauncherNavigator provideLauncherNavigator() {
        return new LauncherNavigator(activity);
    }

    public RegistrationNavigator provideRegistrationNavigator() {
        return new RegistrationNavigator(activity);
    }
}
