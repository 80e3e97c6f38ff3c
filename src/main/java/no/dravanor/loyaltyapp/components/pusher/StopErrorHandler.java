/*
 * Logs an error from the stop sequence through Timber under a fixed message; nothing is rethrown
 * or retried.
 */
package no.dravanor.loyaltyapp.components.pusher;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

final class StopErrorHandler<T> implements Consumer<Throwable> {
    public static final StopErrorHandler instance = new StopErrorHandler<>();

    @Override
    public final void accept(Throwable throwable) {
        Timber.e(throwable, "Error in stopReceivingNotifications()");
    }
}
