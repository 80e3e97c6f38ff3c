package no.dravanor.loyaltyapp.components.identity.states.verifyMsisdn;

/**
 * Which of the phone number screen's three layouts is shown.
 */
public enum ViewState {
    CONTENT,
    LOADING,
    ERROR
}
