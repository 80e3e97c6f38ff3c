package no.dravanor.loyaltyapp.components.identity;

import android.app.Application;

import no.dravanor.loyaltyapp.components.identity.consents.ConsentsCoordinator;
import no.dravanor.loyaltyapp.components.identity.di.IdentityComponentHolder;
import no.dravanor.loyaltyapp.components.identity.di.component.DaggerConsentsComponent;

/**
 * The launcher's question: does the member have consents to answer before the app goes on? Asks
 * the identity graph of the application IdentityInitializer started with; before that, none.
 */
public final class ConsentsStatus {
    private ConsentsStatus() {
    }

    /**
     * Answers false until IdentityInitializer.initialize has run, because there is no identity
     * graph to ask yet.
     */
    public static boolean needsAcceptance() {
        Application application = IdentityInitializer.application();
        if (application == null) {
            return false;
        }
        // A new coordinator on each call. It must be injected from the identity graph before
        // needsAcceptance reads it.
        ConsentsCoordinator coordinator = new ConsentsCoordinator();
        DaggerConsentsComponent.builder()
                .identityComponent(IdentityComponentHolder.getIdentityComponent(application))
                .build()
                .injectConsentsCoordinator(coordinator);
        return coordinator.needsAcceptance();
    }
}
