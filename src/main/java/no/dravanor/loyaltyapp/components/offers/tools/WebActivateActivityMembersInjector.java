/*
 * Fills the deep link resolver and settings fields of a WebActivateActivity from two providers, as
 * Dagger members injection does.
 */
package no.dravanor.loyaltyapp.components.offers.tools;

import dagger.MembersInjector;
import javax.inject.Provider;

import app.deeplink.matching.DeepLinkResolver;
import common.shared.core.lib.settings.Settings;

/**
 * The fields must be reachable from this package, because they are assigned directly rather than
 * through setters.
 */
public final class WebActivateActivityMembersInjector implements MembersInjector<WebActivateActivity> {
  private final Provider<DeepLinkResolver> deepLinkResolverProvider;

  private final Provider<Settings> settingsProvider;

  public WebActivateActivityMembersInjector(
      Provider<DeepLinkResolver> deepLinkResolverProvider,
      Provider<Settings> settingsProvider) {
    this.deepLinkResolverProvider = deepLinkResolverProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<WebActivateActivity> create(
      Provider<DeepLinkResolver> deepLinkResolverProvider,
      Provider<Settings> settingsProvider) {
    return new WebActivateActivityMembersInjector(deepLinkResolverProvider, settingsProvider);
  }

  @Override
  public void injectMembers(WebActivateActivity instance) {
    // Fails fast with a clear message instead of an NPE on the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection takes new values from the providers.
    instance.deepLinkResolver = deepLinkResolverProvider.get();
    instance.settings = settingsProvider.get();
  }
}
