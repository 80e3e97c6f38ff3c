package no.dravanor.loyaltyapp.components.identity.service;

import java.util.Map;

import no.dravanor.loyaltyapp.components.identity.AppConfig;
import no.dravanor.loyaltyapp.components.identity.ScreenNavigator;

/**
 * The sign-up's dealings beyond its own form: which field a refusal belongs to, and the terms the
 * new member accepts.
 */
public class RegistrationService {
    public static final String EMAIL_FIELD = "registrationEmail";
    /** A sign-up by phone number has no identifier field; its refusal shows on the summary. */
    public static final String MSISDN_FIELD = "msisdn";

    private final ScreenNavigator screenNavigator;
    private final RegistrationErrorMapper errorMapper;
    private final AppConfig config;

    public RegistrationService(ScreenNavigator screenNavigator, RegistrationErrorMapper errorMapper, AppConfig config) {
        this.screenNavigator = screenNavigator;
        this.errorMapper = errorMapper;
        this.config = config;
    }

    public Map<String, String> registrationErrors(Throwable error, boolean email) {
        // The key picks the field: true gives "registrationEmail", false gives "msisdn". The
        // mapper puts the message under that key.
        return errorMapper.fieldErrors(error, email ? EMAIL_FIELD : MSISDN_FIELD);
    }

    public void openTerms() {
        screenNavigator.openTerms();
    }
}
