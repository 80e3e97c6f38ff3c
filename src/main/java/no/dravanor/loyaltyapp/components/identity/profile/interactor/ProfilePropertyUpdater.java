package no.dravanor.loyaltyapp.components.identity.profile.interactor;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.api.IdentityApi;
import no.dravanor.loyaltyapp.components.identity.flow.OperationHost;

/**
 * The identity graph's name for the profile property updater; the same thing as
 * {@link no.dravanor.loyaltyapp.components.identity.profile.property.ProfilePropertyUpdater}.
 */
public class ProfilePropertyUpdater extends no.dravanor.loyaltyapp.components.identity.profile.property.ProfilePropertyUpdater {
    /**
     * Adds nothing of its own; every argument goes unchanged to the property package's updater.
     */
    public ProfilePropertyUpdater(IdentityApi api, Authenticator authenticator, OperationHost refresh) {
        super(api, authenticator, refresh);
    }
}
