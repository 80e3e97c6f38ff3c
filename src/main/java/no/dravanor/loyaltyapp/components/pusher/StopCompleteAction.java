/*
 * Completion callback for the stop sequence; it does nothing, so success is silent.
 */
package no.dravanor.loyaltyapp.components.pusher;

import io.reactivex.functions.Action;

final class StopCompleteAction implements Action {
    public static final StopCompleteAction instance = new StopCompleteAction();

    @Override
    public final void run() {
    }
}
