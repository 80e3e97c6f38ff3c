package no.dravanor.loyaltyapp.components.web.di.provider;

import android.app.Application;

import no.dravanor.loyaltyapp.components.web.WebDependencies;

/**
 * Finds what the games screens need in the application.
 */
public final class GameModule {

    public static final GameModule INSTANCE = new GameModule();

    private GameModule() {
    }

    public final WebDependencies get(Application application) {
        // The application must implement WebDependencies; any other application fails here with
        // ClassCastException.
        return (WebDependencies) application;
    }
}
