package no.dravanor.loyaltyapp.components.identity.interests;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.crypto.IdentityCrypto;

import o.a.a.a.b.a.e;

/**
 * Fills the forced-update fragment's fields; it sets only the error mapper and settings.
 */
public final class ForcedUpdateInterestsFragmentInjector implements MembersInjector<ForcedUpdateInterestsFragment> {
  private final Provider<e> errorMapperProvider;
  private final Provider<IdentityCrypto> settingsProvider;

  public ForcedUpdateInterestsFragmentInjector(
      Provider<e> errorMapperProvider,
      Provider<IdentityCrypto> settingsProvider) {
    this.errorMapperProvider = errorMapperProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<ForcedUpdateInterestsFragment> create(
      Provider<e> errorMapperProvider,
      Provider<IdentityCrypto> settingsProvider) {
    return new ForcedUpdateInterestsFragmentInjector(errorMapperProvider, settingsProvider);
  }

  @Override
  public void injectMembers(ForcedUpdateInterestsFragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.errorMapper = errorMapperProvider.get();
    instance.settings = settingsProvider.get();
  }
}
