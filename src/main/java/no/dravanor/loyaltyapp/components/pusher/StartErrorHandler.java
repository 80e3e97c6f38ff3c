package no.dravanor.loyaltyapp.components.pusher;

/**
 * Logs failures of startReceivingNotifications so they do not go unhandled.
 */
final class StartErrorHandler<T> implements k.c.f0.g_2<Throwable> {
    public static final StartErrorHandler instance = new StartErrorHandler<>();

    @Override
    public final void b(Throwable throwable) {
        t.a.a.f(throwable, "Error in startReceivingNotifications()");
    }
}
