/*
 * Single source that asks Firebase Messaging for the current token each time it is subscribed to,
 * and hands the emitter to a TokenCompleteListener that finishes the Single.
 */
package no.dravanor.loyaltyapp.components.pusher.firebase;

import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

final class TokenSource<T> implements SingleOnSubscribe<String> {

    /**
     * Holds no state, so this one shared instance serves every subscription.
     */
    public static final TokenSource INSTANCE = new TokenSource();

    @Override
    public final void subscribe(SingleEmitter<String> emitter) {
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        messaging.getToken().addOnCompleteListener(new TokenCompleteListener(emitter));
    }
}
