/*
 * Declares the entry points of the login part of the identity feature. Accessors return presenters
 * for login, password setting, magic links, channel checks and msisdn checks. Inject overloads
 * fill the fields of activities, fragments and a dialog. A caller either pulls a ready presenter
 * or hands over a screen to have its own fields filled.
 */
package no.dravanor.loyaltyapp.components.identity.di.component;

import no.dravanor.loyaltyapp.components.identity.login.LoginActivity;
import no.dravanor.loyaltyapp.components.identity.login.LoginPresenter;
import no.dravanor.loyaltyapp.components.identity.login.passwordReset.PasswordResetDialog;
import no.dravanor.loyaltyapp.components.identity.login.setpassword.SetPasswordActivity;
import no.dravanor.loyaltyapp.components.identity.login.setpassword.SetPasswordPresenter;
import no.dravanor.loyaltyapp.components.identity.magicLink.MagicLinkEmailFragment;
import no.dravanor.loyaltyapp.components.identity.magicLink.LoginWithMagicLinkActivity;
import no.dravanor.loyaltyapp.components.identity.magicLink.LoginWithMagicLinkPresenter;
import no.dravanor.loyaltyapp.components.identity.magicLink.MagicLinkActivity;
import no.dravanor.loyaltyapp.components.identity.magicLink.MagicLinkCodePresenter;
import no.dravanor.loyaltyapp.components.identity.magicLink.MagicLinkPresenter;
import no.dravanor.loyaltyapp.components.identity.magicLink.MagicLinkSentFragment;
import no.dravanor.loyaltyapp.components.identity.magicLink.MagicLinkCodeFragment;
import no.dravanor.loyaltyapp.components.identity.states.VerifyMsisdnLinkActivity;
import no.dravanor.loyaltyapp.components.identity.states.LinkPresenter;
import no.dravanor.loyaltyapp.components.identity.states.verifyMsisdn.VerifyMsisdnActivity;
import no.dravanor.loyaltyapp.components.identity.states.verifyMsisdn.VerifyMsisdnPresenter;
import no.dravanor.loyaltyapp.components.identity.verifychannel.VerifyChannelActivity;
import no.dravanor.loyaltyapp.components.identity.verifychannel.VerifyChannelPresenter;

public interface LoginComponent {
  LoginPresenter loginPresenter();

  SetPasswordPresenter setPasswordPresenter();

  /**
   * Each inject overload takes one concrete screen type, and the overload is chosen by the
   * argument's static type. A screen passed as a wider type such as Activity matches none of them.
   */
  void inject(VerifyMsisdnActivity activity);

  MagicLinkPresenter magicLinkPresenter();

  LoginWithMagicLinkPresenter loginWithMagicLinkPresenter();

  void inject(MagicLinkSentFragment fragment);

  /**
   * Returns a LinkPresenter. This is the only accessor here whose name does not match its return
   * type.
   */
  LinkPresenter verifyMsisdnLinkPresenter();

  void inject(VerifyChannelActivity activity);

  MagicLinkCodePresenter magicLinkCodePresenter();

  void inject(SetPasswordActivity activity);

  /**
   * Takes a dialog rather than an activity or fragment, though the parameter is named fragment.
   */
  void inject(PasswordResetDialog fragment);

  void inject(LoginActivity activity);

  void inject(LoginWithMagicLinkActivity activity);

  void inject(MagicLinkActivity activity);

  VerifyChannelPresenter verifyChannelPresenter();

  void inject(MagicLinkEmailFragment fragment);

  void inject(MagicLinkCodeFragment fragment);

  void inject(VerifyMsisdnLinkActivity activity);

  VerifyMsisdnPresenter verifyMsisdnPresenter();
}
