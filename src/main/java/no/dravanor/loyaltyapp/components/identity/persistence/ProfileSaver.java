package no.dravanor.loyaltyapp.components.identity.persistence;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.api.IdentityApi;
import no.dravanor.loyaltyapp.components.identity.flow.OperationHost;

import org.greenrobot.eventbus.EventBus;

/**
 * The registration graph's name for the saver of personal details and consent answers (the
 * consents' ProfileSaver); the sign-up's graph only builds it, on the identity graph's objects.
 */
public class ProfileSaver {
    /**
     * These fields are protected for subclasses; this class itself only holds them.
     */
    protected final IdentityApi identityApi;
    protected final Authenticator authenticator;
    protected final OperationHost refreshTokenDelegate;
    protected final EventBus eventBus;

    /**
     * All four are stored as given. None is checked for null.
     */
    public ProfileSaver(IdentityApi identityApi, Authenticator authenticator, OperationHost refreshTokenDelegate,
                        EventBus eventBus) {
        this.identityApi = identityApi;
        this.authenticator = authenticator;
        this.refreshTokenDelegate = refreshTokenDelegate;
        this.eventBus = eventBus;
    }
}
