package no.dravanor.loyaltyapp.components.identity;

import android.app.Application;

import no.dravanor.loyaltyapp.components.identity.di.IdentityComponentHolder;

/**
 * Builds the identity graph at start; the application must implement IdentityDependencies.
 */
public final class IdentityInitializer {
    private IdentityInitializer() {
    }

    /**
     * Null until initialize runs. Once set, it is kept for the life of the process.
     */
    private static Application application;

    public static void initialize(Application application) {
        IdentityInitializer.application = application;
        // The application is stored before the graph is built, so ConsentsStatus finds it. This
        // call builds the graph at start.
        IdentityComponentHolder.getIdentityComponent(application);
    }

    /** The application initialize started the identity graph with, or null before. */
    public static Application application() {
        return application;
    }
}
