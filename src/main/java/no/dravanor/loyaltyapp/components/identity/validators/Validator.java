package no.dravanor.loyaltyapp.components.identity.validators;

/**
 * Checks a form field's text.
 */
public interface Validator {
    /** 0 when the text is valid, else the string resource of the message to show. */
    int validate(String text);
}
