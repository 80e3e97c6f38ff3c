/*
 * Checks an email field's text against Android's email address pattern, answering 0 or the
 * invalid-email message.
 */
package no.dravanor.loyaltyapp.components.identity.validators;

import android.util.Patterns;

import no.dravanor.loyaltyapp.components.identity.R;

/**
 * An email address of the usual form (name@domain.tld).
 */
public class EmailValidator implements Validator {
    @Override
    public int validate(String text) {
        // Surrounding spaces are trimmed before matching; null fails.
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches() ? 0 : R.string.login_invalid_email;
    }
}
