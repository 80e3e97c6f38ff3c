/*
 * Declares the profile entry points. Presenter accessors cover the profile, profile editing,
 * interests, profile interests and forced profile update, plus a registration helper accessor.
 * Inject methods cover the profile, interests, parking and forced-update screens and the field
 * dialog. Callers pull presenters, while screens have their fields filled through inject.
 */
package no.dravanor.loyaltyapp.components.identity.di.component;

import no.dravanor.loyaltyapp.components.identity.forced_profile_update.ProfileUpdateActivity;
import no.dravanor.loyaltyapp.components.identity.forced_profile_update.ProfileUpdateFieldsFragment;
import no.dravanor.loyaltyapp.components.identity.forced_profile_update.ProfileUpdateFragment;
import no.dravanor.loyaltyapp.components.identity.forced_profile_update.ProfileUpdatePresenter;
import no.dravanor.loyaltyapp.components.identity.interests.ForcedUpdateInterestsFragment;
import no.dravanor.loyaltyapp.components.identity.interests.InterestsActivity;
import no.dravanor.loyaltyapp.components.identity.interests.InterestsPresenter;
import no.dravanor.loyaltyapp.components.identity.interests.ProfileInterestsFragment;
import no.dravanor.loyaltyapp.components.identity.interests.ProfileInterestsPresenter;
import no.dravanor.loyaltyapp.components.identity.parking.ParkingActivity;
import no.dravanor.loyaltyapp.components.identity.profile.ProfileActivity;
import no.dravanor.loyaltyapp.components.identity.profile.ProfileEditPresenter;
import no.dravanor.loyaltyapp.components.identity.profile.ProfileFragment;
import no.dravanor.loyaltyapp.components.identity.profile.ProfilePresenter;
import no.dravanor.loyaltyapp.components.identity.profile.fields.ProfileFieldDialog;
import no.dravanor.loyaltyapp.components.identity.profile.fields.ProfileFieldsFragment;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationHelper;

public interface ProfileComponent {
  ProfilePresenter profilePresenter();

  /**
   * RegistrationHelper and InterestsPresenter are also declared by RegistrationComponent. Which
   * instance a caller gets depends on the component it holds.
   */
  RegistrationHelper registrationHelper();

  InterestsPresenter interestsPresenter();

  ProfileEditPresenter profileEditPresenter();

  void inject(ProfileActivity activity);

  ProfileInterestsPresenter profileInterestsPresenter();

  void inject(InterestsActivity activity);

  void inject(ProfileFieldsFragment fragment);

  void inject(ParkingActivity activity);

  ProfileUpdatePresenter profileUpdatePresenter();

  void inject(ProfileFragment fragment);

  void inject(ProfileInterestsFragment fragment);

  void inject(ProfileUpdateFragment fragment);

  void inject(ProfileUpdateActivity activity);

  /**
   * The only inject here that takes a dialog; the others take activities or fragments.
   */
  void inject(ProfileFieldDialog dialog);

  void inject(ProfileUpdateFieldsFragment fragment);

  /**
   * Named apart from the inject overloads, so this fragment is filled only through this method
   * name.
   */
  void injectForcedUpdateInterests(ForcedUpdateInterestsFragment fragment);
}
