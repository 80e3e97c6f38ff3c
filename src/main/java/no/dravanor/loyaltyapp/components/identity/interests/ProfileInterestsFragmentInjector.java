package no.dravanor.loyaltyapp.components.identity.interests;

import j.a;

import java.util.Objects;

import no.dravanor.loyaltyapp.components.identity.AppConfig;
import no.dravanor.loyaltyapp.components.identity.crypto.IdentityCrypto;

import o.a.a.a.b.a.e;

/**
 * Fills the profile fragment's fields from their providers, with a fresh get on each injection.
 */
public final class ProfileInterestsFragmentInjector implements a<ProfileInterestsFragment> {
  private final l.a.a<IdentityCrypto> settingsProvider;

  private final l.a.a<e> errorMapperProvider;

  private final l.a.a<AppConfig> sessionProvider;

  public ProfileInterestsFragmentInjector(
      l.a.a<IdentityCrypto> settingsProvider,
      l.a.a<e> errorMapperProvider,
      l.a.a<AppConfig> sessionProvider) {
    this.settingsProvider = settingsProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.sessionProvider = sessionProvider;
  }

  public static a<ProfileInterestsFragment> create(
      l.a.a<IdentityCrypto> settingsProvider,
      l.a.a<e> errorMapperProvider,
      l.a.a<AppConfig> sessionProvider) {
    return new ProfileInterestsFragmentInjector(settingsProvider, errorMapperProvider, sessionProvider);
  }

  @Override
  public void a(ProfileInterestsFragment instance) {
    // Fails fast on a null target instead of failing on the first field assignment.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.settings = settingsProvider.get();
    instance.errorMapper = errorMapperProvider.get();
    instance.session = sessionProvider.get();
  }
}
