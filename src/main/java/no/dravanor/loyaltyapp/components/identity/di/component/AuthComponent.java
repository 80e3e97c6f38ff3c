package no.dravanor.loyaltyapp.components.identity.di.component;

import no.dravanor.loyaltyapp.components.identity.login.LoginActivity;
import no.dravanor.loyaltyapp.components.identity.login.LoginPresenter;
import no.dravanor.loyaltyapp.components.identity.login.passwordReset.PasswordResetDialog;
import no.dravanor.loyaltyapp.components.identity.magicLink.MagicLinkFragment;

/**
 * The login screens' graph (the login screen, its password reset dialog and magic-link button),
 * built by LoginComponentFactory on the identity graph.
 */
public interface AuthComponent {
    LoginPresenter presenter();

    void inject(LoginActivity activity);

    void inject(PasswordResetDialog dialog);

    void inject(MagicLinkFragment fragment);
}
