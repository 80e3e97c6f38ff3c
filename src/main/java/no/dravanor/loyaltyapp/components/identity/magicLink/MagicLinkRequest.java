package no.dravanor.loyaltyapp.components.identity.magicLink;

/**
 * Event of the magic-link button: a login link is to be sent to the entered email.
 */
public final class MagicLinkRequest {
    /**
     * SEND is the only value MagicLinkAction has.
     */
    private final MagicLinkAction action;

    public MagicLinkRequest(MagicLinkAction action) {
        this.action = action;
    }

    public MagicLinkAction getAction() {
        return action;
    }
}
