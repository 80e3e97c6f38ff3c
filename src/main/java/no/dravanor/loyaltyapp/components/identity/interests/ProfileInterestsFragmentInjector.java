package no.dravanor.loyaltyapp.components.identity.interests;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.AppConfig;
import no.dravanor.loyaltyapp.components.identity.crypto.IdentityTranslations;

import app.client.feature.modules.base.ui.ErrorTextProvider;

/**
 * Fills the profile fragment's fields from their providers, with a fresh get on each injection.
 */
public final class ProfileInterestsFragmentInjector implements MembersInjector<ProfileInterestsFragment> {
  private final Provider<IdentityTranslations> settingsProvider;

  private final Provider<ErrorTextProvider> errorMapperProvider;

  private final Provider<AppConfig> sessionProvider;

  public ProfileInterestsFragmentInjector(
      Provider<IdentityTranslations> settingsProvider,
      Provider<ErrorTextProvider> errorMapperProvider,
      Provider<AppConfig> sessionProvider) {
    this.settingsProvider = settingsProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<ProfileInterestsFragment> create(
      Provider<IdentityTranslations> settingsProvider,
      Provider<ErrorTextProvider> errorMapperProvider,
      Provider<AppConfig> sessionProvider) {
    return new ProfileInterestsFragmentInjector(settingsProvider, errorMapperProvider, sessionProvider);
  }

  @Override
  public void injectMembers(ProfileInterestsFragment instance) {
    // Fails fast on a null target instead of failing on the first field assignment.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.settings = settingsProvider.get();
    instance.errorMapper = errorMapperProvider.get();
    instance.session = sessionProvider.get();
  }
}
