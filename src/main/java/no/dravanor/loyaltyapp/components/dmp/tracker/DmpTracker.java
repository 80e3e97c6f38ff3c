/*
 * Records events locally and triggers their upload. Each track call merges the user id, stored
 * properties, device properties and the caller's properties into one map, wraps it in an Event
 * stamped with the current time, and inserts it through DataManager on the io scheduler. flush
 * pushes a signal into a PublishSubject whose debounced subscription starts DmpService, which does
 * the actual sending. Factory.create builds the DmpComponent graph from a Context and ApiConfig
 * and takes the tracker from it. reset clears stored properties and resets the uid in UidStore.
 */
package no.dravanor.loyaltyapp.components.dmp.tracker;

import android.content.Context;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import no.dravanor.loyaltyapp.components.dmp.tracker.data.events.DataManager;
import no.dravanor.loyaltyapp.components.dmp.tracker.data.events.Event;
import no.dravanor.loyaltyapp.components.dmp.tracker.di.component.DmpComponent;
import no.dravanor.loyaltyapp.components.dmp.tracker.factory.DeviceManager;
import no.dravanor.loyaltyapp.components.dmp.tracker.storage.PropertiesStore;
import no.dravanor.loyaltyapp.components.dmp.tracker.storage.UidStore;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public final class DmpTracker implements EventTracker {
    /**
     * Static entry point for creating trackers.
     */
    public static final Factory Companion = new Factory(null);

    private final Context context;

    private final DataManager eventManager;

    private final PropertiesStore propertiesManager;

    private final UidStore identityManager;

    private final DeviceManager deviceManager;

    /**
     * Carries flush signals; only their timing matters, since the emitted value is ignored by the
     * subscriber.
     */
    private final PublishSubject<Boolean> eventSubject;

    public static final class Factory {
        private Factory() {}

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final DmpTracker create(Context context, ApiConfig apiConfig) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(apiConfig, "config");
            return DmpComponent.create(context, apiConfig).getTracker();
        }
    }

    public DmpTracker(Context context, DataManager dataManager, PropertiesStore propertiesStore, UidStore uidStore, DeviceManager deviceManager) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dataManager, "eventManager");
        Intrinsics.checkNotNullParameter(propertiesStore, "propertiesManager");
        Intrinsics.checkNotNullParameter(uidStore, "identityManager");
        Intrinsics.checkNotNullParameter(deviceManager, "deviceManager");
        this.context = context;
        this.eventManager = dataManager;
        this.propertiesManager = propertiesStore;
        this.identityManager = uidStore;
        this.deviceManager = deviceManager;
        // One subscription is made per tracker. With the 5-second debounce, flush calls at 0, 2
        // and 4 seconds start the service once, about 9 seconds in; startService runs on the main
        // thread, and the empty error handler swallows any error.
        PublishSubject<Boolean> subject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(subject, "create()");
        this.eventSubject = subject;
        // Flush requests are debounced so that bursts of events start the service only once.
        this.eventSubject.asObservable().debounce(5L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                (Action1<Boolean>) signal -> this.context.startService(DmpService.factory.createIntent(this.context)),
                (Action1<Throwable>) throwable -> {
                });
    }

    /**
     * Later putAll calls overwrite earlier keys, so caller properties win over device properties,
     * device over stored, and stored over the uid; for example a caller passing distinct_id "x"
     * sends "x". A null uid throws on the calling thread before anything is inserted.
     */
    private final void sendEvent(String eventType, EventProperties properties, Action1<Event> callback) {
        EventProperties mergedProperties = new EventProperties();
        String uid = this.identityManager.getUid();
        Intrinsics.checkNotNull(uid);
        mergedProperties.putString("distinct_id", uid);
        mergedProperties.putAll(this.propertiesManager.getProperties());
        mergedProperties.putAll(this.deviceManager.getDeviceProperties());
        mergedProperties.putAll(properties.getValues());
        // Without observeOn, the callback runs on the thread where insertEvent emits, not on the
        // main thread; on an insert error the failure is only logged and the callback is not run.
        this.eventManager.insertEvent(new Event(mergedProperties.getValues(), new Date(), eventType, null)).subscribeOn(Schedulers.io()).subscribe(callback, (Action1<Throwable>) throwable -> {
            Intrinsics.checkNotNullParameter(throwable, "throwable");
            Timber.e(throwable, "Error", new Object[0]);
        });
    }

    public void trackWithProperties(String eventType, EventProperties properties) {
        Intrinsics.checkNotNullParameter(eventType, "eventType");
        Intrinsics.checkNotNullParameter(properties, "properties");
        // Success only logs the inserted event at debug level.
        sendEvent(eventType, properties, event -> {
            Intrinsics.checkNotNullParameter(event, "event");
            Timber.d("Inserted: %s", event);
        });
    }

    /**
     * The Runnable runs only after a successful insert, never on failure, and off the main thread.
     */
    public void track(String eventType, EventProperties properties, final Runnable callback) {
        Intrinsics.checkNotNullParameter(eventType, "eventType");
        Intrinsics.checkNotNullParameter(properties, "properties");
        Intrinsics.checkNotNullParameter(callback, "callback");
        sendEvent(eventType, properties, event -> callback.run());
    }

    public void track(String eventType) {
        Intrinsics.checkNotNullParameter(eventType, "eventType");
        // An empty property set means the event carries only the uid, stored properties and device
        // properties.
        trackWithProperties(eventType, new EventProperties());
    }

    public void clearProperties() {
        // Leaves the uid unchanged; use reset to change both.
        this.propertiesManager.clear();
    }

    public void flush() {
        // Does not start the service directly; the signal is debounced by the subscription set up
        // in the constructor.
        this.eventSubject.onNext(Boolean.valueOf(true));
    }

    public void reset() {
        // Properties are cleared first, then the uid is reset through UidStore.
        clearProperties();
        this.identityManager.resetUid();
    }
}
