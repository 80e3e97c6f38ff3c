package no.dravanor.loyaltyapp.components.dmp.tracker;

import android.content.Context;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import m.d0.d.DefaultConstructorMarker;
import m.d0.d.Intrinsics;

import no.dravanor.loyaltyapp.components.dmp.tracker.data.events.DataManager;
import no.dravanor.loyaltyapp.components.dmp.tracker.data.events.Event;
import no.dravanor.loyaltyapp.components.dmp.tracker.di.component.DmpComponent;
import no.dravanor.loyaltyapp.components.dmp.tracker.factory.DeviceManager;
import no.dravanor.loyaltyapp.components.dmp.tracker.storage.PropertiesStore;
import no.dravanor.loyaltyapp.components.dmp.tracker.storage.UidStore;

public final class DmpTracker implements EventTracker {
    public static final Factory Companion = new Factory(null);

    private final Context context;

    private final DataManager eventManager;

    private final PropertiesStore propertiesManager;

    private final UidStore identityManager;

    private final DeviceManager deviceManager;

    private final s.s.b<Boolean> eventSubject;

    public static final class Factory {
        private Factory() {}

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final DmpTracker create(Context context, ApiConfig apiConfig) {
            Intrinsics.f(context, "context");
            Intrinsics.f(apiConfig, "config");
            return DmpComponent.create(context, apiConfig).getTracker();
        }
    }

    public DmpTracker(Context context, DataManager dataManager, PropertiesStore propertiesStore, UidStore uidStore, DeviceManager deviceManager) {
        Intrinsics.f(context, "context");
        Intrinsics.f(dataManager, "eventManager");
        Intrinsics.f(propertiesStore, "propertiesManager");
        Intrinsics.f(uidStore, "identityManager");
        Intrinsics.f(deviceManager, "deviceManager");
        this.context = context;
        this.eventManager = dataManager;
        this.propertiesManager = propertiesStore;
        this.identityManager = uidStore;
        this.deviceManager = deviceManager;
        // Each tracker has its own subject and chain, so two trackers start the service
        // independently.
        s.s.b<Boolean> subject = s.s.b.J();
        Intrinsics.e(subject, "create()");
        this.eventSubject = subject;
        // Flush requests are debounced so that bursts of events start the service only once.
        this.eventSubject.a().B(5L, TimeUnit.SECONDS).z(s.r.a.c()).p(s.k.b.a.b()).y(
                (s.m.b<Boolean>) signal -> this.context.startService(DmpService.factory.createIntent(this.context)),
                (s.m.b<Throwable>) throwable -> {
                });
    }

    /**
     * Properties are merged at call time in this order: distinct_id, stored properties, device
     * properties, then the caller's. A later putAll replaces an earlier key, e.g. stored "a"=1 and
     * caller "a"=2 gives 2. The caller can also replace distinct_id.
     */
    private final void sendEvent(String eventType, EventProperties properties, s.m.b<Event> callback) {
        EventProperties mergedProperties = new EventProperties();
        // The uid is read on every call, so events tracked after reset use whatever uid the store
        // then returns.
        String uid = this.identityManager.getUid();
        Intrinsics.c(uid);
        mergedProperties.putString("distinct_id", uid);
        mergedProperties.putAll(this.propertiesManager.getProperties());
        mergedProperties.putAll(this.deviceManager.getDeviceProperties());
        mergedProperties.putAll(properties.getValues());
        // The Date is taken when tracking is requested, not when the insert completes.
        this.eventManager.insertEvent(new Event(mergedProperties.getValues(), new Date(), eventType, null)).z(s.r.a.c()).y(callback, (s.m.b<Throwable>) throwable -> {
            Intrinsics.f(throwable, "throwable");
            t.a.a.c(throwable, "Error", new Object[0]);
        });
    }

    public void track(String eventType, EventProperties properties) {
        Intrinsics.f(eventType, "eventType");
        Intrinsics.f(properties, "properties");
        sendEvent(eventType, properties, event -> {
            Intrinsics.f(event, "event");
            t.a.a.a("Inserted: %s", event);
        });
    }

    public void trackWithCallback(String eventType, EventProperties properties, final Runnable runnable) {
        Intrinsics.f(eventType, "eventType");
        Intrinsics.f(properties, "properties");
        Intrinsics.f(runnable, "callback");
        // The inserted Event is dropped; only the Runnable is run.
        sendEvent(eventType, properties, event -> runnable.run());
    }

    public void track(String eventType) {
        Intrinsics.f(eventType, "eventType");
        // With empty properties, the event carries only distinct_id, stored and device properties.
        track(eventType, new EventProperties());
    }

    public void clearProperties() {
        this.propertiesManager.clear();
    }

    public void flush() {
        // Only requests a flush; the service is started from the chain built in the constructor.
        this.eventSubject.onNext(Boolean.valueOf(true));
    }

    /**
     * Events already stored keep the values merged when they were tracked.
     */
    public void reset() {
        clearProperties();
        this.identityManager.resetUid();
    }
}
