package no.dravanor.loyaltyapp.components.identity.profile.interactor;

/**
 * Outcome of verifying a phone number with an SMS link's token: exactly one of the three is
 * called, on the main thread.
 */
public interface VerifyMsisdnCallback {
    void onError(Throwable throwable);

    /**
     * The session has ended, and no verification answer follows.
     */
    void onLogout();

    void onSuccess();
}
