/*
 * Declares the registration entry points: presenter and helper accessors, plus inject overloads
 * for two activities and three fragments. DaggerRegistrationComponent implements it by delegating
 * each accessor to a provider and each inject to a members injector. Both are built from an
 * activity module and a parent identity component.
 */
package no.dravanor.loyaltyapp.components.identity.di.component;

import no.dravanor.loyaltyapp.components.identity.interests.InterestsPresenter;
import no.dravanor.loyaltyapp.components.identity.interests.RegistrationInterestsFragment;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationActivity;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationFragment;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationHelper;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationLoginWithLinkActivity;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationPresenter;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationSummaryFragment;

public interface RegistrationComponent {
  /**
   * In the implementation shown, this injects the profile navigator and msisdn parser.
   */
  void inject(RegistrationActivity activity);

  RegistrationHelper registrationHelper();

  InterestsPresenter interestsPresenter();

  RegistrationPresenter registrationPresenter();

  void inject(RegistrationInterestsFragment fragment);

  void inject(RegistrationLoginWithLinkActivity activity);

  void inject(RegistrationSummaryFragment fragment);

  void inject(RegistrationFragment fragment);
}
