package no.dravanor.loyaltyapp.components.pusher;

/**
 * Completion callback for startReceivingNotifications; success needs no action.
 */
final class StartCompleteAction implements k.c.f0.a {
    public static final StartCompleteAction instance = new StartCompleteAction();

    @Override
    public final void run() {
    }
}
