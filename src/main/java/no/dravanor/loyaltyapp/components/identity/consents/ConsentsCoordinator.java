package no.dravanor.loyaltyapp.components.identity.consents;

/**
 * Decides at the app's start whether the consents screen is to be shown (ConsentManager's rule).
 */
public class ConsentsCoordinator {
    public ConsentManager consentManager;

    /**
     * consentManager must be set before this call.
     */
    public boolean needsAcceptance() {
        return consentManager.shouldShowConsents();
    }
}
