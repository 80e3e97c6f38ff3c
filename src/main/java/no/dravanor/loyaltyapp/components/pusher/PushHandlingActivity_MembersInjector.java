/*
 * A Dagger member injector that sets PushHandlingActivity's locale provider, link resolver and
 * push tracker, each from its own provider.
 */
package no.dravanor.loyaltyapp.components.pusher;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.deeplink.matching.DeepLinkResolver;
import app.core.locale.LocaleProvider;
import no.dravanor.loyaltyapp.components.pusher.tracking.PushTracker;

public final class PushHandlingActivity_MembersInjector implements MembersInjector<PushHandlingActivity> {
  private final Provider<LocaleProvider> localeProviderProvider;

  private final Provider<DeepLinkResolver> linkProcessorProvider;

  private final Provider<PushTracker> pushTrackerProvider;

  public PushHandlingActivity_MembersInjector(Provider<LocaleProvider> localeProviderProvider,
      Provider<DeepLinkResolver> linkProcessorProvider, Provider<PushTracker> pushTrackerProvider) {
    this.localeProviderProvider = localeProviderProvider;
    this.linkProcessorProvider = linkProcessorProvider;
    this.pushTrackerProvider = pushTrackerProvider;
  }

  public static MembersInjector<PushHandlingActivity> create(Provider<LocaleProvider> localeProviderProvider,
      Provider<DeepLinkResolver> linkProcessorProvider, Provider<PushTracker> pushTrackerProvider) {
    return new PushHandlingActivity_MembersInjector(localeProviderProvider, linkProcessorProvider, pushTrackerProvider);
  }

  @Override
  public void injectMembers(PushHandlingActivity instance) {
    // A null activity is rejected before any provider's get() runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The assignment order is free, but all three fields must be set before onCreate reaches
    // applyLocale and handleIntent, which read localeProvider, linkProcessor and pushTracker.
    instance.localeProvider = localeProviderProvider.get();
    instance.linkProcessor = linkProcessorProvider.get();
    instance.pushTracker = pushTrackerProvider.get();
  }
}
