/*
 * Gives the profile store a second class name in this package, adding no state or behaviour of its
 * own.
 */
package no.dravanor.loyaltyapp.components.identity.profile.interactor;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.api.IdentityApi;
import no.dravanor.loyaltyapp.components.identity.flow.OperationHost;
import no.dravanor.loyaltyapp.components.identity.interests.IdentityPreferences;
import no.dravanor.loyaltyapp.components.identity.profile.ProfileStore;

/**
 * The identity graph's name for the profile store; the same thing as {@link ProfileStore}.
 */
public class ProfileRepository extends ProfileStore {
    public ProfileRepository(IdentityApi api, Authenticator authenticator, OperationHost refresh,
                             IdentityPreferences preferences) {
        // Hands all four arguments to ProfileStore unchanged and in the order it takes them.
        super(api, authenticator, refresh, preferences);
    }
}
