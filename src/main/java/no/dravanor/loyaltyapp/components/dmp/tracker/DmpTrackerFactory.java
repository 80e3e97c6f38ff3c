/*
 * Dagger factory that builds a new DmpTracker on each get call, taking each of the five
 * dependencies from its provider at that moment. Because the DmpTracker constructor subscribes its
 * own debounced flush pipeline, each tracker built here has a separate pipeline.
 */
package no.dravanor.loyaltyapp.components.dmp.tracker;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.dmp.tracker.data.events.DataManager;
import no.dravanor.loyaltyapp.components.dmp.tracker.factory.DeviceManager;
import no.dravanor.loyaltyapp.components.dmp.tracker.storage.PropertiesStore;
import no.dravanor.loyaltyapp.components.dmp.tracker.storage.UidStore;

public final class DmpTrackerFactory implements Factory<DmpTracker> {
    private final Provider<Context> contextProvider;

    private final Provider<DataManager> eventManagerProvider;

    private final Provider<PropertiesStore> propertiesManagerProvider;

    private final Provider<UidStore> identityManagerProvider;

    private final Provider<DeviceManager> deviceManagerProvider;

    /**
     * Providers are only stored, not called, so nothing is resolved until get runs.
     */
    public DmpTrackerFactory(Provider<Context> contextProvider, Provider<DataManager> eventManagerProvider, Provider<PropertiesStore> propertiesManagerProvider, Provider<UidStore> identityManagerProvider, Provider<DeviceManager> deviceManagerProvider) {
        this.contextProvider = contextProvider;
        this.eventManagerProvider = eventManagerProvider;
        this.propertiesManagerProvider = propertiesManagerProvider;
        this.identityManagerProvider = identityManagerProvider;
        this.deviceManagerProvider = deviceManagerProvider;
    }

    /**
     * Static creator with the same arguments as the constructor, for use by the component.
     */
    public static Factory<DmpTracker> create(Provider<Context> contextProvider, Provider<DataManager> eventManagerProvider, Provider<PropertiesStore> propertiesManagerProvider, Provider<UidStore> identityManagerProvider, Provider<DeviceManager> deviceManagerProvider) {
        return new DmpTrackerFactory(contextProvider, eventManagerProvider, propertiesManagerProvider, identityManagerProvider, deviceManagerProvider);
    }

    @Override
    public DmpTracker get() {
        // Argument order must match the DmpTracker constructor: context, data manager, properties
        // store, uid store, device manager.
        return new DmpTracker(this.contextProvider.get(), this.eventManagerProvider.get(), this.propertiesManagerProvider.get(), this.identityManagerProvider.get(), this.deviceManagerProvider.get());
    }
}
