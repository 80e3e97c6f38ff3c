/*
 * Sets the forced-update fragment's injected fields from providers; the constructor and create
 * only keep the providers for later injectMembers calls.
 */
package no.dravanor.loyaltyapp.components.identity.interests;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.crypto.IdentityTranslations;

import app.client.feature.modules.base.ui.ErrorTextProvider;

/**
 * Fills the forced-update fragment's fields; it sets only the error mapper and translations.
 */
public final class ForcedUpdateInterestsFragmentInjector implements MembersInjector<ForcedUpdateInterestsFragment> {
  private final Provider<ErrorTextProvider> errorMapperProvider;
  private final Provider<IdentityTranslations> translationsProvider;

  public ForcedUpdateInterestsFragmentInjector(
      Provider<ErrorTextProvider> errorMapperProvider,
      Provider<IdentityTranslations> translationsProvider) {
    this.errorMapperProvider = errorMapperProvider;
    this.translationsProvider = translationsProvider;
  }

  public static MembersInjector<ForcedUpdateInterestsFragment> create(
      Provider<ErrorTextProvider> errorMapperProvider,
      Provider<IdentityTranslations> translationsProvider) {
    return new ForcedUpdateInterestsFragmentInjector(errorMapperProvider, translationsProvider);
  }

  @Override
  public void injectMembers(ForcedUpdateInterestsFragment instance) {
    // A null fragment fails here with a NullPointerException before any provider is asked for a
    // value.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Each call reads both providers again and overwrites the fields; the fragment's component
    // field is left alone.
    instance.errorMapper = errorMapperProvider.get();
    instance.translations = translationsProvider.get();
  }
}
