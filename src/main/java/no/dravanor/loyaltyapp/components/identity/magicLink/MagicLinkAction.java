package no.dravanor.loyaltyapp.components.identity.magicLink;

/**
 * What a magic-link request asks for.
 */
public enum MagicLinkAction {
    /**
     * The only action, and the one MagicLinkRequest carries.
     */
    SEND
}
