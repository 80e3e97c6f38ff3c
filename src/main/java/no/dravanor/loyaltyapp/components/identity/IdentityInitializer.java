package no.dravanor.loyaltyapp.components.identity;

import android.app.Application;

import no.dravanor.loyaltyapp.components.identity.di.IdentityComponentHolder;

/**
 * Builds the identity graph at start; the application must implement IdentityDependencies.
 */
public final class IdentityInitializer {
    private IdentityInitializer() {
    }

    public static void initialize(Application application) {
        IdentityComponentHolder.getIdentityComponent(application);
    }
}
