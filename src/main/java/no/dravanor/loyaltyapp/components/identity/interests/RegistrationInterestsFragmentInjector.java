package no.dravanor.loyaltyapp.components.identity.interests;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.crypto.IdentityCrypto;

import o.a.a.a.b.a.e;

/**
 * Fills the registration fragment's fields from their providers.
 */
public final class RegistrationInterestsFragmentInjector implements MembersInjector<RegistrationInterestsFragment> {
  private final Provider<e> errorMapperProvider;
  private final Provider<IdentityCrypto> settingsProvider;

  public RegistrationInterestsFragmentInjector(
      Provider<e> errorMapperProvider,
      Provider<IdentityCrypto> settingsProvider) {
    this.errorMapperProvider = errorMapperProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<RegistrationInterestsFragment> create(
      Provider<e> errorMapperProvider,
      Provider<IdentityCrypto> settingsProvider) {
    return new RegistrationInterestsFragmentInjector(errorMapperProvider, settingsProvider);
  }

  @Override
  public void injectMembers(RegistrationInterestsFragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.errorMapper = errorMapperProvider.get();
    instance.settings = settingsProvider.get();
  }
}
