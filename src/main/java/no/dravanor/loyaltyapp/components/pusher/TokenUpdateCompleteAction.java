package no.dravanor.loyaltyapp.components.pusher;

/**
 * Logs a successful server token update.
 */
final class TokenUpdateCompleteAction implements k.c.f0.a {
    public static final TokenUpdateCompleteAction instance = new TokenUpdateCompleteAction();

    @Override
    public final void run() {
        t.a.a.a("Update completed");
    }
}
