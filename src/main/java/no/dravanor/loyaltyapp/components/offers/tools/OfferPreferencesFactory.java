/*
 * Builds OfferPreferences for Dagger by taking a Context from the provider when an instance is
 * requested.
 */
package no.dravanor.loyaltyapp.components.offers.tools;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for OfferPreferences
 */
public final class OfferPreferencesFactory implements Factory<OfferPreferences> {
  private final Provider<Context> contextProvider;

  public OfferPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OfferPreferences get() {
    // Each call creates a separate OfferPreferences wrapper around the same named preferences
    // file.
    return new OfferPreferences(contextProvider.get());
  }

  public static Factory<OfferPreferences> create(Provider<Context> contextProvider) {
    return new OfferPreferencesFactory(contextProvider);
  }
}
