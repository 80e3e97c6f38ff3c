package no.dravanor.loyaltyapp.components.pusher;

/**
 * Logs only the message of a failed server token update; the stack trace is not kept.
 */
final class TokenUpdateErrorHandler<T> implements k.c.f0.g_2<Throwable> {
    public static final TokenUpdateErrorHandler instance = new TokenUpdateErrorHandler<>();

    @Override
    public final void b(Throwable throwable) {
        t.a.a.b(throwable.getMessage());
    }
}
