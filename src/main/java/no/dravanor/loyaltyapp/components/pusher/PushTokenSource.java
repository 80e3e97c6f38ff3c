package no.dravanor.loyaltyapp.components.pusher;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Source of the push registration and its token.
 */
public interface PushTokenSource {
    /**
     * @return Single token source
     */
    Single<String> fetchToken();

    /**
     * @return Completable registration sequence
     */
    Completable awaitRegistration();
}
