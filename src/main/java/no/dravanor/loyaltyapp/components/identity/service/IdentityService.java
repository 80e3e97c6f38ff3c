package no.dravanor.loyaltyapp.components.identity.service;

import java.util.LinkedHashMap;
import java.util.Map;

import no.dravanor.loyaltyapp.components.identity.ApiClient;
import no.dravanor.loyaltyapp.components.identity.AppConfig;
import no.dravanor.loyaltyapp.components.identity.crypto.IdentityCrypto;

/**
 * Turns the identity server's refusals of a sign-up into messages on the form's fields: an
 * identifier that is taken (409) or refused (400) goes to the identifier's field.
 */
public class IdentityService {
    private final IdentityCrypto crypto;
    private final ApiClient apiClient;
    private final AppConfig config;

    public IdentityService(IdentityCrypto crypto, ApiClient apiClient, AppConfig config) {
        this.crypto = crypto;
        this.apiClient = apiClient;
        this.config = config;
    }

    /** Empty when the refusal is not about a field (the screen shows the error as a whole). */
    public Map<String, String> fieldErrors(Throwable error, String identifierField) {
        Map<String, String> errors = new LinkedHashMap<>();
        String message = apiClient.messageOf(error);
        switch (apiClient.statusOf(error)) {
            case 409:
                errors.put(identifierField, crypto.getString("member_exists"));
                break;
            case 400:
                errors.put(identifierField, message != null ? message : crypto.getString("invalid_identifier"));
                break;
            default:
                break;
        }
        return errors;
    }
}
