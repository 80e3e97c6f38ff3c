package no.dravanor.loyaltyapp.components.identity;

/**
 * Which identifier the login screen asks for.
 */
public enum AccountField {
    Email,
    /**
     * AppConfig.accountField always answers Email, never this value.
     */
    Msisdn
}
