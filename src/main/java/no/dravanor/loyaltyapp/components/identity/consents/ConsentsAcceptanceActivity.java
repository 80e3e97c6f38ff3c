package no.dravanor.loyaltyapp.components.identity.consents;

/**
 * The consents screen as the launcher opens it at the app's start, when ConsentsStatus says the
 * member has consents to answer; the launcher goes on when it finishes.
 */
public class ConsentsAcceptanceActivity extends ConsentsActivity {
    /**
     * Only the injection differs; the screen and its flow are ConsentsActivity's.
     */
    @Override
    protected void inject() {
        component.injectConsentsAcceptance(this);
    }
}
