package no.dravanor.loyaltyapp.components.identity.registration.domain;

import no.dravanor.loyaltyapp.components.identity.AppConfig;

/**
 * The identity graph's name for the sign-up interactor; the same thing as
 * {@link no.dravanor.loyaltyapp.components.identity.registration.data.RegistrationInteractor}.
 */
public class RegistrationInteractor extends no.dravanor.loyaltyapp.components.identity.registration.data.RegistrationInteractor {
    /**
     * This adds nothing to the data-package class; it only passes the config on.
     */
    public RegistrationInteractor(AppConfig config) {
        super(config);
    }
}
