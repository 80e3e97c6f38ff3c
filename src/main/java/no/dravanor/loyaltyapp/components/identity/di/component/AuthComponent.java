package no.dravanor.loyaltyapp.components.identity.di.component;

import no.dravanor.loyaltyapp.components.identity.magicLink.MagicLinkFragment;

/**
 * The login screens' graph (LoginComponent: login, password reset, magic links, phone number and
 * channel verification) as the screens hold it, built by DaggerAuthComponent on the identity
 * graph.
 */
public interface AuthComponent extends LoginComponent {
    /**
     * Sets only the fragment's eventBus, from the identity graph.
     */
    void inject(MagicLinkFragment fragment);
}
