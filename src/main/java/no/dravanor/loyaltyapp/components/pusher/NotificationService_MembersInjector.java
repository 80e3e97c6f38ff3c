/*
 * A Dagger member injector that fills the three public fields NotificationService reads, each from
 * its own provider.
 */
package no.dravanor.loyaltyapp.components.pusher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationService_MembersInjector implements MembersInjector<NotificationService> {
  private final Provider<PushConfig> configProvider;

  private final Provider<PusherSession> pusherSessionProvider;

  private final Provider<PusherController> pusherControllerProvider;

  public NotificationService_MembersInjector(Provider<PushConfig> configProvider,
      Provider<PusherSession> pusherSessionProvider, Provider<PusherController> pusherControllerProvider) {
    this.configProvider = configProvider;
    this.pusherSessionProvider = pusherSessionProvider;
    this.pusherControllerProvider = pusherControllerProvider;
  }

  public static MembersInjector<NotificationService> create(Provider<PushConfig> configProvider,
      Provider<PusherSession> pusherSessionProvider, Provider<PusherController> pusherControllerProvider) {
    return new NotificationService_MembersInjector(configProvider, pusherSessionProvider, pusherControllerProvider);
  }

  @Override
  public void injectMembers(NotificationService instance) {
    // A null target is rejected before any provider's get() runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called once per provider on each injection, so the binding scopes decide whether
    // instances are shared.
    instance.config = configProvider.get();
    instance.pusherSession = pusherSessionProvider.get();
    instance.pusherController = pusherControllerProvider.get();
  }
}
