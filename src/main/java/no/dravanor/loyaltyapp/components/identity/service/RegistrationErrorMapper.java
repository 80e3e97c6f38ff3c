package no.dravanor.loyaltyapp.components.identity.service;

import java.util.LinkedHashMap;
import java.util.Map;

import no.dravanor.loyaltyapp.components.identity.ApiErrorReader;
import no.dravanor.loyaltyapp.components.identity.AppConfig;
import no.dravanor.loyaltyapp.components.identity.crypto.IdentityTranslations;

/**
 * Turns the identity server's refusals of a sign-up into messages on the form's fields: an
 * identifier that is taken (409) or refused (400) goes to the identifier's field.
 */
public class RegistrationErrorMapper {
    private final IdentityTranslations translations;
    private final ApiErrorReader errorReader;
    private final AppConfig config;

    public RegistrationErrorMapper(IdentityTranslations translations, ApiErrorReader errorReader, AppConfig config) {
        this.translations = translations;
        this.errorReader = errorReader;
        this.config = config;
    }

    /** Empty when the refusal is not about a field (the screen shows the error as a whole). */
    public Map<String, String> fieldErrors(Throwable error, String identifierField) {
        // Insertion order is kept for the text the summary joins; at most one entry is ever added
        // here.
        Map<String, String> errors = new LinkedHashMap<>();
        String message = errorReader.messageOf(error);
        switch (errorReader.statusOf(error)) {
            case 409:
                // A taken identifier always shows the translated text; the server's message is not
                // used.
                errors.put(identifierField, translations.getString("member_exists"));
                break;
            case 400:
                // A refused identifier prefers the server's own message and falls back to the
                // translation when there is none.
                errors.put(identifierField, message != null ? message : translations.getString("invalid_identifier"));
                break;
            // Any other status leaves the map empty, and the caller then shows the error as a
            // whole.
            default:
                break;
        }
        return errors;
    }
}
