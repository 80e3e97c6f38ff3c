package no.dravanor.loyaltyapp.components.identity.profile.interactor;

/**
 * Outcome of sending the verification SMS: exactly one of the three is called, on the main thread.
 */
public interface VerifyMsisdnSmsCallback {
    void onLogout();

    /**
     * Receives an HttpException for a refused request, or the failure itself when no answer came.
     */
    void onError(Throwable error);

    void onSuccess();
}
