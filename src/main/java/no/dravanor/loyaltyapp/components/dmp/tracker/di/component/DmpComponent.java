/*
 * Wires the DMP tracker's objects by hand, in the style of a Dagger component. A provider wrapped
 * in DoubleCheck.provider builds its object on the first get and returns that same instance
 * afterwards; an unwrapped provider builds a new one on each get. Objects are built on first
 * request, not when the component is created. The tracker and the service injector draw on the
 * same memoized DataManager, so events the tracker queues and events the service flushes pass
 * through one SQLite helper.
 */
package no.dravanor.loyaltyapp.components.dmp.tracker.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.google.gson.ToNumberPolicy;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import no.dravanor.loyaltyapp.components.dmp.tracker.ApiConfig;
import no.dravanor.loyaltyapp.components.dmp.tracker.DmpService;
import no.dravanor.loyaltyapp.components.dmp.tracker.DmpServiceInjector;
import no.dravanor.loyaltyapp.components.dmp.tracker.DmpTracker;
import no.dravanor.loyaltyapp.components.dmp.tracker.DmpTrackerFactory;
import no.dravanor.loyaltyapp.components.dmp.tracker.api.ApiManager;
import no.dravanor.loyaltyapp.components.dmp.tracker.data.events.DataManager;
import no.dravanor.loyaltyapp.components.dmp.tracker.factory.DeviceManager;
import no.dravanor.loyaltyapp.components.dmp.tracker.factory.DeviceManagerFactory;
import no.dravanor.loyaltyapp.components.dmp.tracker.factory.TrackerContext;
import no.dravanor.loyaltyapp.components.dmp.tracker.factory.TrackerContextFactory;
import no.dravanor.loyaltyapp.components.dmp.tracker.storage.PropertiesMarshaller;
import no.dravanor.loyaltyapp.components.dmp.tracker.storage.PropertiesMarshallerFactory;
import no.dravanor.loyaltyapp.components.dmp.tracker.storage.PropertiesStore;
import no.dravanor.loyaltyapp.components.dmp.tracker.storage.PropertiesStoreFactory;
import no.dravanor.loyaltyapp.components.dmp.tracker.storage.UidStore;
import no.dravanor.loyaltyapp.components.dmp.tracker.storage.UidStoreFactory;

/**
 * The DMP tracker's graph for one application: the tracker, its event queue, stores and API. The
 * last one created is kept so that DmpService, started by the tracker, injects from the same graph.
 */
public final class DmpComponent {
    /**
     * volatile, so a component published by create on one thread is seen fully by getComponent on
     * another; each create call overwrites it.
     */
    private static volatile DmpComponent component;

    private final Provider<DmpTracker> trackerProvider;

    private final MembersInjector<DmpService> dmpServiceInjector;

    /**
     * context here is already the application context (see create), so the lambdas and factories
     * that capture it hold no activity.
     */
    private DmpComponent(final Context context, final ApiConfig apiConfig) {
        final Provider<Context> contextProvider = () -> context;
        // One Gson per component, shared by the properties marshaller and the API client.
        final Provider<Gson> gsonProvider = DoubleCheck.provider(new Factory<Gson>() {
            @Override
            public Gson get() {
                // Enum values (e.g. a geofence transition) go out as their label, as toString gives it;
                // whole numbers read back from the queue stay whole.
                return new GsonBuilder()
                        .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
                        .registerTypeHierarchyAdapter(Enum.class,
                                (JsonSerializer<Enum<?>>) (src, type, ctx) -> new JsonPrimitive(src.toString()))
                        .create();
            }
        });
        // One preferences file, "dmp_tracker", shared by the properties store and the uid store;
        // memoized so getSharedPreferences runs once.
        final Provider<SharedPreferences> storageProvider = DoubleCheck.provider(new Factory<SharedPreferences>() {
            @Override
            public SharedPreferences get() {
                return context.getSharedPreferences("dmp_tracker", Context.MODE_PRIVATE);
            }
        });
        Provider<PropertiesMarshaller> marshallerProvider =
                DoubleCheck.provider(PropertiesMarshallerFactory.create(gsonProvider));
        // Memoized, so the tracker and the service injector use one helper for the event queue.
        final Provider<DataManager> dataManagerProvider = DoubleCheck.provider(new Factory<DataManager>() {
            @Override
            public DataManager get() {
                return new DataManager(context, marshallerProvider.get());
            }
        });
        Provider<PropertiesStore> propertiesStoreProvider =
                DoubleCheck.provider(PropertiesStoreFactory.create(storageProvider, marshallerProvider));
        Provider<UidStore> uidStoreProvider = DoubleCheck.provider(UidStoreFactory.create(storageProvider));
        // TrackerContext and DeviceManager are not memoized, so each get builds a new one. This is
        // cheap, since they hold only the context.
        Provider<TrackerContext> trackerContextProvider = TrackerContextFactory.create(contextProvider);
        Provider<DeviceManager> deviceManagerProvider = DeviceManagerFactory.create(trackerContextProvider);
        this.trackerProvider = DoubleCheck.provider(DmpTrackerFactory.create(
                contextProvider, dataManagerProvider, propertiesStoreProvider, uidStoreProvider, deviceManagerProvider));
        // The API client, together with its OkHttp copy and header interceptor, is built only on
        // the first get, not when the component is created.
        Provider<ApiManager> apiManagerProvider = DoubleCheck.provider(new Factory<ApiManager>() {
            @Override
            public ApiManager get() {
                return new ApiManager(apiConfig, gsonProvider.get());
            }
        });
        // The injector is handed providers rather than built objects.
        this.dmpServiceInjector = DmpServiceInjector.create(apiManagerProvider, dataManagerProvider);
    }

    public static DmpComponent create(Context context, ApiConfig apiConfig) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(apiConfig, "apiConfig");
        // Using the application context keeps the graph, which outlives screens, from holding on
        // to an activity passed in.
        DmpComponent created = new DmpComponent(context.getApplicationContext(), apiConfig);
        // A second create call replaces the first for getComponent, while objects already taken
        // from the old graph stay in use.
        component = created;
        return created;
    }

    /**
     * The graph that DmpTracker.Factory.create built last; DmpService needs the tracker to exist.
     */
    public static DmpComponent getComponent() {
        DmpComponent current = component;
        if (current == null) {
            // Throws rather than returning null, so no caller can inject from a graph that was
            // never created.
            throw new IllegalStateException("DmpComponent.create has not run in this process");
        }
        return current;
    }

    public DmpTracker getTracker() {
        // Memoized: every call returns the same tracker for this component.
        return trackerProvider.get();
    }

    public void inject(DmpService service) {
        // Fills the service's injected members from this graph's providers, so the service shares
        // the DataManager the tracker writes to.
        dmpServiceInjector.injectMembers(service);
    }
}
