package no.dravanor.loyaltyapp.components.identity.registration;

import no.dravanor.loyaltyapp.components.identity.AppConfig;
import no.dravanor.loyaltyapp.components.identity.magicLink.MagicLinkActivity;

/**
 * Sign-up by a login link: the link mailed to a new email creates the member when opened.
 */
public class RegistrationLoginWithLinkActivity extends MagicLinkActivity {
    /** Filled by the registration component. */
    AppConfig config;
}
