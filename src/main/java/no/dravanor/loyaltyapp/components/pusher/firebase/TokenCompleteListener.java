/*
 * Bridges a finished Firebase token Task to an RxJava SingleEmitter: the token goes to onSuccess,
 * and a failure goes to onError.
 */
package no.dravanor.loyaltyapp.components.pusher.firebase;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.reactivex.SingleEmitter;

final class TokenCompleteListener<TResult> implements OnCompleteListener<String> {

    TokenCompleteListener(SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onComplete(Task<String> task) {
        if (!task.isSuccessful()) {
            Exception exception = task.getException();
            // If a failed task carries no exception, nothing is emitted and the Single stays
            // pending.
            if (exception != null)
                emitter.onError(exception.fillInStackTrace());
            return;
        }

        String token = task.getResult();
        // A successful task's result is passed on as is, including a null result.
        emitter.onSuccess(token);
    }

    final SingleEmitter emitter;
}
