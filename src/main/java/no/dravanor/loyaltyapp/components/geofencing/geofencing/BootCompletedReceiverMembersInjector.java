/*
 * Dagger members injector that fills a BootCompletedReceiver's geofenceUpdater field, calling the
 * provider once for each injection.
 */
package no.dravanor.loyaltyapp.components.geofencing.geofencing;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Sets the geofenceUpdater field of a boot receiver from the GeofenceUpdater provider.
 */
public final class BootCompletedReceiverMembersInjector implements MembersInjector<BootCompletedReceiver> {
  private final Provider<GeofenceUpdater> geofenceUpdaterProvider;

  public BootCompletedReceiverMembersInjector(Provider<GeofenceUpdater> geofenceUpdaterProvider) {
    this.geofenceUpdaterProvider = geofenceUpdaterProvider;
  }

  public static MembersInjector<BootCompletedReceiver> create(
      Provider<GeofenceUpdater> geofenceUpdaterProvider) {
    return new BootCompletedReceiverMembersInjector(geofenceUpdaterProvider);
  }

  @Override
  public void injectMembers(BootCompletedReceiver instance) {
    // When the receiver is null, this fails fast with the given message before any field is
    // touched.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Whether each call yields a new GeofenceUpdater or a shared one depends on the provider's
    // scope.
    instance.geofenceUpdater = geofenceUpdaterProvider.get();
  }
}
