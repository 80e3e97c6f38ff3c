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

/**
 * Exposes Firebase token fetch and token deletion as Rx types. Both run on the io scheduler.
 */
public final class FirebaseTokenManager implements PushTokenSource {

    private final Task<Void> deleteToken2() {
        Task<Void> task = FirebaseMessaging.getInstance().deleteToken();
        return task;
    }

    private final Single<String> fetchInstanceId() {
        Single<String> single = Single.create(TokenSource.INSTANCE);
        return single;
    }

    @Override
    public Completable awaitRegistration() {
        // Token deletion is wrapped as a Kotlin Function0 and then adapted into an Rx Action.
        FirebaseTokenManager.RemoveInstanceIdFunction action = new FirebaseTokenManager.RemoveInstanceIdFunction(this);
        // The Completable completes once deleteToken has been called. It does not wait for the
        // returned Task to finish.
        Completable completable = Completable.fromAction(new ActionWrapper(action)).subscribeOn(Schedulers.io());
        return completable;
    }

    @Override
    public Single<String> fetchToken() {
        // The subscription, and so the getToken request, starts on io. The value is emitted later
        // from the Task listener.
        Single<String> single = fetchInstanceId().subscribeOn(Schedulers.io());
        return single;
    }

    /**
     * Function reference whose invoke calls deleteToken2 on the manager it was created with, and
     * returns Unit.
     */
    private static final class RemoveInstanceIdFunction extends AdaptedFunctionReference implements Function0 {
        RemoveInstanceIdFunction(FirebaseTokenManager manager) {
            super(0, manager, FirebaseTokenManager.class, "doRemoveInstanceId", "doRemoveInstanceId()Lcom/google/android/gms/tasks/Task;", 8);
        }

        public final void removeInstanceId() {
            ((FirebaseTokenManager) receiver).deleteToken2();
        }

        @Override
        public Object invoke() {
            removeInstanceId();
            return Unit.INSTANCE;
        }

    }
}
