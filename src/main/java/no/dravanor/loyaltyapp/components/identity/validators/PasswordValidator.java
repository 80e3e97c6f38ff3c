package no.dravanor.loyaltyapp.components.identity.validators;

import no.dravanor.loyaltyapp.components.identity.R;

/**
 * A password of at least six characters (the server refuses shorter ones).
 */
public class PasswordValidator implements Validator {
    public static final int MIN_LENGTH = 6;

    @Override
    public int validate(String text) {
        // The length is not trimmed, so spaces count: "12345" fails and "123456" passes. Null
        // fails.
        return text != null && text.length() >= MIN_LENGTH ? 0 : R.string.identity_registration_password_short;
    }
}
