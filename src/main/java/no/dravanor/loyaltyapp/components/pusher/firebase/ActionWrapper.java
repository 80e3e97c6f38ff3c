/*
 * Adapts a Kotlin zero-argument function to an RxJava Action: run invokes the wrapped function and
 * drops its return value.
 */
package no.dravanor.loyaltyapp.components.pusher.firebase;

import io.reactivex.functions.Action;

import kotlin.jvm.functions.Function0;

final class ActionWrapper implements Action {

    ActionWrapper(Function0 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        action.invoke();
    }

    private final Function0 action;
}
