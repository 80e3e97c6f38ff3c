/*
 * Logs an error from the start sequence through Timber under a fixed message; the error is not
 * rethrown, so the sequence just ends.
 */
package no.dravanor.loyaltyapp.components.pusher;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

final class StartErrorHandler<T> implements Consumer<Throwable> {
    public static final StartErrorHandler instance = new StartErrorHandler<>();

    @Override
    public final void accept(Throwable throwable) {
        Timber.e(throwable, "Error in startReceivingNotifications()");
    }
}
