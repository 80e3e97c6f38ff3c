/*
 * Dagger factory that builds a new DeviceManager on every get call, taking a TrackerContext from
 * the injected provider at that moment; the static create method only wraps the provider in a new
 * factory.
 */
package no.dravanor.loyaltyapp.components.dmp.tracker.factory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceManagerFactory implements Factory<DeviceManager> {
    private final Provider<TrackerContext> trackerContextProvider;

    public DeviceManagerFactory(Provider<TrackerContext> trackerContextProvider) {
        this.trackerContextProvider = trackerContextProvider;
    }

    public static Factory<DeviceManager> create(Provider<TrackerContext> trackerContextProvider) {
        return new DeviceManagerFactory(trackerContextProvider);
    }

    @Override
    public DeviceManager get() {
        return new DeviceManager(trackerContextProvider.get());
    }
}
