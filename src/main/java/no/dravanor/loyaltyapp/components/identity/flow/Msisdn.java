package no.dravanor.loyaltyapp.components.identity.flow;

/**
 * A phone number as its parts: calling code, national number and the full number.
 */
public interface Msisdn {
    String getNationalNumber();

    String getCountryCode();

    String getFullNumber();
}
