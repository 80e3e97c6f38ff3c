package no.dravanor.loyaltyapp.components.pusher;

/**
 * Completion callback for stopReceivingNotifications; success needs no action.
 */
final class StopCompleteAction implements k.c.f0.a {
    public static final StopCompleteAction instance = new StopCompleteAction();

    @Override
    public final void run() {
    }
}
