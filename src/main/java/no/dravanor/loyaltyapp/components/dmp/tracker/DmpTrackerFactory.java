package no.dravanor.loyaltyapp.components.dmp.tracker;

import android.content.Context;

import j.b.b;

import l.a.a;

import no.dravanor.loyaltyapp.components.dmp.tracker.data.events.DataManager;
import no.dravanor.loyaltyapp.components.dmp.tracker.factory.DeviceManager;
import no.dravanor.loyaltyapp.components.dmp.tracker.storage.PropertiesStore;
import no.dravanor.loyaltyapp.components.dmp.tracker.storage.UidStore;

/**
 * get() builds a new DmpTracker on each call, and each one has its own flush chain.
 */
public final class DmpTrackerFactory implements b<DmpTracker> {
    private final a<Context> contextProvider;

    private final a<DataManager> eventManagerProvider;

    private final a<PropertiesStore> propertiesManagerProvider;

    private final a<UidStore> identityManagerProvider;

    private final a<DeviceManager> deviceManagerProvider;

    /**
     * The five held objects supply the DmpTracker constructor arguments in this same order.
     */
    public DmpTrackerFactory(a<Context> contextProvider, a<DataManager> eventManagerProvider, a<PropertiesStore> propertiesManagerProvider, a<UidStore> identityManagerProvider, a<DeviceManager> deviceManagerProvider) {
        this.contextProvider = contextProvider;
        this.eventManagerProvider = eventManagerProvider;
        this.propertiesManagerProvider = propertiesManagerProvider;
        this.identityManagerProvider = identityManagerProvider;
        this.deviceManagerProvider = deviceManagerProvider;
    }

    /**
     * Static helper equal to calling the constructor.
     */
    public static b<DmpTracker> create(a<Context> contextProvider, a<DataManager> eventManagerProvider, a<PropertiesStore> propertiesManagerProvider, a<UidStore> identityManagerProvider, a<DeviceManager> deviceManagerProvider) {
        return new DmpTrackerFactory(contextProvider, eventManagerProvider, propertiesManagerProvider, identityManagerProvider, deviceManagerProvider);
    }

    /**
     * Each call reads every held object again with get().
     */
    @Override
    public DmpTracker get() {
        return new DmpTracker(this.contextProvider.get(), this.eventManagerProvider.get(), this.propertiesManagerProvider.get(), this.identityManagerProvider.get(), this.deviceManagerProvider.get());
    }
}
