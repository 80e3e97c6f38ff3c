package no.dravanor.loyaltyapp.components.pusher;

/**
 * Logs failures of stopReceivingNotifications so they do not go unhandled.
 */
final class StopErrorHandler<T> implements k.c.f0.g_2<Throwable> {
    public static final StopErrorHandler instance = new StopErrorHandler<>();

    @Override
    public final void b(Throwable throwable) {
        t.a.a.f(throwable, "Error in stopReceivingNotifications()");
    }
}
