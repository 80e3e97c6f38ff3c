package no.dravanor.loyaltyapp.components.dmp.tracker.factory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new DeviceManager around the current TrackerContext on every get(); nothing is cached
 * here, so scoping is left to whoever holds this factory.
 */
public final class TrackerServiceFactory implements Factory<DeviceManager> {
    private final Provider<TrackerContext> provider;

    public TrackerServiceFactory(Provider<TrackerContext> provider) {
        this.provider = provider;
    }

    public static Factory<DeviceManager> create(Provider<TrackerContext> provider) {
        return new TrackerServiceFactory(provider);
    }

    @Override
    public DeviceManager get() {
        return new DeviceManager(provider.get());
    }
}
