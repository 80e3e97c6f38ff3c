package no.dravanor.loyaltyapp.components.identity.interests;

import j.a;

import java.util.Objects;

import no.dravanor.loyaltyapp.components.identity.crypto.IdentityCrypto;

import o.a.a.a.b.a.e;

/**
 * Fills the registration fragment's fields from their providers.
 */
public final class RegistrationInterestsFragmentInjector implements a<RegistrationInterestsFragment> {
  private final l.a.a<e> errorMapperProvider;
  private final l.a.a<IdentityCrypto> settingsProvider;

  public RegistrationInterestsFragmentInjector(
      l.a.a<e> errorMapperProvider,
      l.a.a<IdentityCrypto> settingsProvider) {
    this.errorMapperProvider = errorMapperProvider;
    this.settingsProvider = settingsProvider;
  }

  public static a<RegistrationInterestsFragment> create(
      l.a.a<e> errorMapperProvider,
      l.a.a<IdentityCrypto> settingsProvider) {
    return new RegistrationInterestsFragmentInjector(errorMapperProvider, settingsProvider);
  }

  @Override
  public void a(RegistrationInterestsFragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.errorMapper = errorMapperProvider.get();
    instance.settings = settingsProvider.get();
  }
}
