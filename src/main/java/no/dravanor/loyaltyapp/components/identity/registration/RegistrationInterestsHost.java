package no.dravanor.loyaltyapp.components.identity.registration;

/**
 * The sign-up's host as its interests step knows it; implemented by {@link RegistrationActivity}.
 */
public interface RegistrationInterestsHost {
    /** The interests step is done (saved, or skipped when there are none). */
    void finishInterests();
}
