/*
 * Logs a failed token update through Timber by its message alone, so no stack trace is recorded.
 */
package no.dravanor.loyaltyapp.components.pusher;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

final class TokenUpdateErrorHandler<T> implements Consumer<Throwable> {
    public static final TokenUpdateErrorHandler instance = new TokenUpdateErrorHandler<>();

    @Override
    public final void accept(Throwable throwable) {
        Timber.e(throwable.getMessage());
    }
}
