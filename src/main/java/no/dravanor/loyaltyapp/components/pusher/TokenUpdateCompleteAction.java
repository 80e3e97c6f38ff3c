/*
 * Logs a debug line through Timber when sending the token to the updater completes.
 */
package no.dravanor.loyaltyapp.components.pusher;

import io.reactivex.functions.Action;

import timber.log.Timber;

final class TokenUpdateCompleteAction implements Action {
    public static final TokenUpdateCompleteAction instance = new TokenUpdateCompleteAction();

    @Override
    public final void run() {
        Timber.d("Update completed");
    }
}
