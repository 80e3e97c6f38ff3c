package no.dravanor.loyaltyapp.components.geofencing;

import dagger.MembersInjector;

import javax.inject.Provider;

import platform.loyalty.sdk.core.config.store.RightOptionsMenuHandler;
import shared.core.app.common.navigation.main.delegate.NavigationDelegate;

/**
 * Fills the activity fields from providers; the field named rightOptionsMenuHandler gets the
 * RightOptionsMenuHandler from trackerProvider.
 */
public final class GeofencingActivity_MembersInjector implements MembersInjector<GeofencingActivity> {
  private final Provider<NavigationDelegate> delegateFactoryProvider;

  private final Provider<RightOptionsMenuHandler> trackerProvider;

  public GeofencingActivity_MembersInjector(Provider<NavigationDelegate> delegateFactoryProvider,
      Provider<RightOptionsMenuHandler> trackerProvider) {
    this.delegateFactoryProvider = delegateFactoryProvider;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<GeofencingActivity> create(
      Provider<NavigationDelegate> delegateFactoryProvider,
      Provider<RightOptionsMenuHandler> trackerProvider) {
    return new GeofencingActivity_MembersInjector(delegateFactoryProvider, trackerProvider);
  }

  @Override
  public void injectMembers(GeofencingActivity instance) {
    // Throws on a null activity instead of failing later in field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigationDelegate = delegateFactoryProvider.get();
    instance.rightOptionsMenuHandler = trackerProvider.get();
  }
}
