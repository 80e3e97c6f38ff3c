/*
 * Dagger members injector that fills two fields of a GeofencingActivity, asking each provider for
 * its value only when injection runs. injectMembers has to run before the activity reads
 * navigationDelegate or rightOptionsMenuHandler, because both stay unset until then.
 */
package no.dravanor.loyaltyapp.components.geofencing;

import dagger.MembersInjector;

import javax.inject.Provider;

import platform.loyalty.sdk.core.config.store.RightOptionsMenuHandler;
import shared.core.app.common.navigation.main.delegate.NavigationDelegate;

/**
 * Fills the activity fields from providers; rightOptionsMenuHandler gets the RightOptionsMenuHandler.
 */
public final class GeofencingActivity_MembersInjector implements MembersInjector<GeofencingActivity> {
  private final Provider<NavigationDelegate> navigationDelegateProvider;

  private final Provider<RightOptionsMenuHandler> rightOptionsMenuHandlerProvider;

  public GeofencingActivity_MembersInjector(Provider<NavigationDelegate> navigationDelegateProvider,
      Provider<RightOptionsMenuHandler> rightOptionsMenuHandlerProvider) {
    this.navigationDelegateProvider = navigationDelegateProvider;
    this.rightOptionsMenuHandlerProvider = rightOptionsMenuHandlerProvider;
  }

  public static MembersInjector<GeofencingActivity> create(
      Provider<NavigationDelegate> navigationDelegateProvider,
      Provider<RightOptionsMenuHandler> rightOptionsMenuHandlerProvider) {
    return new GeofencingActivity_MembersInjector(navigationDelegateProvider, rightOptionsMenuHandlerProvider);
  }

  @Override
  public void injectMembers(GeofencingActivity instance) {
    // A null target fails before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These direct field writes need both fields to be visible from this package.
    instance.navigationDelegate = navigationDelegateProvider.get();
    instance.rightOptionsMenuHandler = rightOptionsMenuHandlerProvider.get();
  }
}
