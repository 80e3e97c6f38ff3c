/*
 * Completion callback for the start sequence; it does nothing, so success is silent.
 */
package no.dravanor.loyaltyapp.components.pusher;

import io.reactivex.functions.Action;

final class StartCompleteAction implements Action {
    public static final StartCompleteAction instance = new StartCompleteAction();

    @Override
    public final void run() {
    }
}
