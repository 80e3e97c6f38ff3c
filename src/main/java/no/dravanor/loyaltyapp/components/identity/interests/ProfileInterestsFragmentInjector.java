/*
 * Sets the profile fragment's translations, error mapper and app config, each from its own
 * provider, whenever injectMembers is called; the constructor and create only keep the providers.
 */
package no.dravanor.loyaltyapp.components.identity.interests;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.AppConfig;
import no.dravanor.loyaltyapp.components.identity.crypto.IdentityTranslations;

import app.client.feature.modules.base.ui.ErrorTextProvider;

public final class ProfileInterestsFragmentInjector implements MembersInjector<ProfileInterestsFragment> {
  private final Provider<IdentityTranslations> translationsProvider;

  private final Provider<ErrorTextProvider> errorMapperProvider;

  private final Provider<AppConfig> configProvider;

  public ProfileInterestsFragmentInjector(
      Provider<IdentityTranslations> translationsProvider,
      Provider<ErrorTextProvider> errorMapperProvider,
      Provider<AppConfig> configProvider) {
    this.translationsProvider = translationsProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.configProvider = configProvider;
  }

  public static MembersInjector<ProfileInterestsFragment> create(
      Provider<IdentityTranslations> translationsProvider,
      Provider<ErrorTextProvider> errorMapperProvider,
      Provider<AppConfig> configProvider) {
    return new ProfileInterestsFragmentInjector(translationsProvider, errorMapperProvider, configProvider);
  }

  @Override
  public void injectMembers(ProfileInterestsFragment instance) {
    // A null fragment fails here with a NullPointerException before any provider is read.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.translations = translationsProvider.get();
    instance.errorMapper = errorMapperProvider.get();
    // config must be set before navigateNext runs, which reads it when the selection-changed event
    // arrives.
    instance.config = configProvider.get();
  }
}
