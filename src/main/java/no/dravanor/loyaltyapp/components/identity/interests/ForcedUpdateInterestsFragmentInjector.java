package no.dravanor.loyaltyapp.components.identity.interests;

import j.a;

import java.util.Objects;

import no.dravanor.loyaltyapp.components.identity.crypto.IdentityCrypto;

import o.a.a.a.b.a.e;

/**
 * Fills the forced-update fragment's fields; it sets only the error mapper and settings.
 */
public final class ForcedUpdateInterestsFragmentInjector implements a<ForcedUpdateInterestsFragment> {
  private final l.a.a<e> errorMapperProvider;
  private final l.a.a<IdentityCrypto> settingsProvider;

  public ForcedUpdateInterestsFragmentInjector(
      l.a.a<e> errorMapperProvider,
      l.a.a<IdentityCrypto> settingsProvider) {
    this.errorMapperProvider = errorMapperProvider;
    this.settingsProvider = settingsProvider;
  }

  public static a<ForcedUpdateInterestsFragment> create(
      l.a.a<e> errorMapperProvider,
      l.a.a<IdentityCrypto> settingsProvider) {
    return new ForcedUpdateInterestsFragmentInjector(errorMapperProvider, settingsProvider);
  }

  @Override
  public void a(ForcedUpdateInterestsFragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.errorMapper = errorMapperProvider.get();
    instance.settings = settingsProvider.get();
  }
}
