/*
 * Sets the registration fragment's error mapper and translations from two providers each time
 * injectMembers runs; the constructor and create only keep the providers.
 */
package no.dravanor.loyaltyapp.components.identity.interests;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.crypto.IdentityTranslations;

import app.client.feature.modules.base.ui.ErrorTextProvider;

public final class RegistrationInterestsFragmentInjector implements MembersInjector<RegistrationInterestsFragment> {
  private final Provider<ErrorTextProvider> errorMapperProvider;
  private final Provider<IdentityTranslations> translationsProvider;

  public RegistrationInterestsFragmentInjector(
      Provider<ErrorTextProvider> errorMapperProvider,
      Provider<IdentityTranslations> translationsProvider) {
    this.errorMapperProvider = errorMapperProvider;
    this.translationsProvider = translationsProvider;
  }

  public static MembersInjector<RegistrationInterestsFragment> create(
      Provider<ErrorTextProvider> errorMapperProvider,
      Provider<IdentityTranslations> translationsProvider) {
    return new RegistrationInterestsFragmentInjector(errorMapperProvider, translationsProvider);
  }

  @Override
  public void injectMembers(RegistrationInterestsFragment instance) {
    // A null fragment fails here with a NullPointerException before either provider is read.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Both fields must be set before showError or getInterestsLabel runs, or those calls reach a
    // null field.
    instance.errorMapper = errorMapperProvider.get();
    instance.translations = translationsProvider.get();
  }
}
