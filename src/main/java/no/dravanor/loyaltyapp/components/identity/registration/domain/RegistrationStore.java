package no.dravanor.loyaltyapp.components.identity.registration.domain;

/**
 * The identity graph's name for the sign-up store; the same thing as
 * {@link no.dravanor.loyaltyapp.components.identity.registration.data.RegistrationStore}.
 */
public class RegistrationStore extends no.dravanor.loyaltyapp.components.identity.registration.data.RegistrationStore {
}
