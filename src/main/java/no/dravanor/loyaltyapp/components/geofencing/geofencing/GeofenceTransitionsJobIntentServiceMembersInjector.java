/*
 * Dagger members injector that sets the job service's geofencingTransitionHandler from the
 * provider. GeofenceTransitionsJobIntentService relies on this step in onCreate, before it handles
 * any work.
 */
package no.dravanor.loyaltyapp.components.geofencing.geofencing;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class GeofenceTransitionsJobIntentServiceMembersInjector implements MembersInjector<GeofenceTransitionsJobIntentService> {
  private final Provider<GeofencingEventHandler> transitionHandlerProvider;

  public GeofenceTransitionsJobIntentServiceMembersInjector(
      Provider<GeofencingEventHandler> transitionHandlerProvider) {
    this.transitionHandlerProvider = transitionHandlerProvider;
  }

  public static MembersInjector<GeofenceTransitionsJobIntentService> create(
      Provider<GeofencingEventHandler> transitionHandlerProvider) {
    return new GeofenceTransitionsJobIntentServiceMembersInjector(transitionHandlerProvider);
  }

  @Override
  public void injectMembers(GeofenceTransitionsJobIntentService instance) {
    // A null service fails fast with this message.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Each injection calls the provider again; whether the handler is shared depends on the
    // provider's scope.
    instance.geofencingTransitionHandler = transitionHandlerProvider.get();
  }
}
