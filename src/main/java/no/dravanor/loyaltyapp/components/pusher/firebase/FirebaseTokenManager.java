/*
 * Supplies the Firebase Cloud Messaging push token to the push component as RxJava streams.
 * fetchToken wraps Firebase's token request in a Single through the shared TokenSource.
 * awaitRegistration wraps a function object that calls deleteToken in an Action and turns it into
 * a Completable. Both streams subscribe on the io scheduler, so the Firebase calls start off the
 * caller's thread.
 */
package no.dravanor.loyaltyapp.components.pusher.firebase;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.AdaptedFunctionReference;

import no.dravanor.loyaltyapp.components.pusher.PushTokenSource;

public final class FirebaseTokenManager implements PushTokenSource {

    private final Task<Void> deleteToken() {
        return FirebaseMessaging.getInstance().deleteToken();
    }

    private final Single<String> fetchInstanceId() {
        return Single.create(TokenSource.INSTANCE);
    }

    @Override
    public Completable awaitRegistration() {
        FirebaseTokenManager.RemoveInstanceIdFunction action = new FirebaseTokenManager.RemoveInstanceIdFunction(this);
        // The Completable completes as soon as deleteToken has been called and returned its Task;
        // it does not wait for that Task to finish.
        return Completable.fromAction(new ActionWrapper(action)).subscribeOn(Schedulers.io());
    }

    @Override
    public Single<String> fetchToken() {
        // Each subscription runs TokenSource again, so every subscriber triggers a fresh Firebase
        // token request.
        return fetchInstanceId().subscribeOn(Schedulers.io());
    }

    /**
     * Function reference whose invoke calls deleteToken on the manager it was created with, and
     * returns Unit.
     */
    private static final class RemoveInstanceIdFunction extends AdaptedFunctionReference implements Function0 {
        RemoveInstanceIdFunction(FirebaseTokenManager manager) {
            // The name, signature and flags passed here are only reflection metadata for the
            // function reference; invoke does not use them and calls deleteToken directly on the
            // stored receiver.
            super(0, manager, FirebaseTokenManager.class, "doRemoveInstanceId", "doRemoveInstanceId()Lcom/google/android/gms/tasks/Task;", 8);
        }

        public final void removeInstanceId() {
            ((FirebaseTokenManager) receiver).deleteToken();
        }

        @Override
        public Object invoke() {
            removeInstanceId();
            return Unit.INSTANCE;
        }

    }
}
