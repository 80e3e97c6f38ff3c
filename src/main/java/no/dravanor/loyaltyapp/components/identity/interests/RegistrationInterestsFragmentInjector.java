package no.dravanor.loyaltyapp.components.identity.interests;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.crypto.IdentityTranslations;

import app.client.feature.modules.base.ui.ErrorTextProvider;

/**
 * Fills the registration fragment's fields from their providers.
 */
public final class RegistrationInterestsFragmentInjector implements MembersInjector<RegistrationInterestsFragment> {
  private final Provider<ErrorTextProvider> errorMapperProvider;
  private final Provider<IdentityTranslations> settingsProvider;

  public RegistrationInterestsFragmentInjector(
      Provider<ErrorTextProvider> errorMapperProvider,
      Provider<IdentityTranslations> settingsProvider) {
    this.errorMapperProvider = errorMapperProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<RegistrationInterestsFragment> create(
      Provider<ErrorTextProvider> errorMapperProvider,
      Provider<IdentityTranslations> settingsProvider) {
    return new RegistrationInterestsFragmentInjector(errorMapperProvider, settingsProvider);
  }

  @Override
  public void injectMembers(RegistrationInterestsFragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.errorMapper = errorMapperProvider.get();
    instance.settings = settingsProvider.get();
  }
}
