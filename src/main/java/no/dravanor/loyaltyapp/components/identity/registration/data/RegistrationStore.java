package no.dravanor.loyaltyapp.components.identity.registration.data;

import no.dravanor.loyaltyapp.components.identity.api.rro.ProfilePersonalDetails;

/**
 * The sign-up in progress, kept between its steps: the identifier the member signs up with
 * (email or phone number), the password and the personal details to save once the member exists.
 */
public class RegistrationStore {
    public static final String EMAIL = "EMAIL";
    public static final String MSISDN = "MSISDN";

    private String identifier;
    private String identifierType;
    private String password;
    /**
     * start and clear replace this with an empty object, not null. Only setDetails can make it
     * null.
     */
    private ProfilePersonalDetails details = new ProfilePersonalDetails();

    /** A new sign-up: whatever an earlier one left is dropped. */
    public synchronized void start(String identifier, String identifierType) {
        this.identifier = identifier;
        this.identifierType = identifierType;
        this.password = null;
        this.details = new ProfilePersonalDetails();
    }

    /**
     * Every access is synchronized on the store, so steps running on other threads see the latest
     * values.
     */
    public synchronized void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public synchronized void setPassword(String password) {
        this.password = password;
    }

    public synchronized void setDetails(ProfilePersonalDetails details) {
        this.details = details;
    }

    public synchronized String getIdentifier() {
        return identifier;
    }

    public synchronized String getIdentifierType() {
        return identifierType;
    }

    public synchronized String getPassword() {
        return password;
    }

    /**
     * This returns the held object itself, so changes made to it bypass the store's lock.
     */
    public synchronized ProfilePersonalDetails getDetails() {
        return details;
    }

    public synchronized boolean isEmailRegistration() {
        // Any type other than MSISDN counts as email, including null before start; a null type
        // gives true.
        return !MSISDN.equals(identifierType);
    }

    /** The sign-up ended: the password is not kept. */
    public synchronized void clear() {
        identifier = null;
        identifierType = null;
        password = null;
        details = new ProfilePersonalDetails();
    }
}
