package no.dravanor.loyaltyapp.components.dmp.tracker;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import m.d0.d.DefaultConstructorMarker;
import m.d0.d.Intrinsics;

import no.dravanor.loyaltyapp.components.dmp.tracker.api.ApiManager;
import no.dravanor.loyaltyapp.components.dmp.tracker.api.FlushRequest;
import no.dravanor.loyaltyapp.components.dmp.tracker.data.events.DataManager;
import no.dravanor.loyaltyapp.components.dmp.tracker.di.component.DmpComponent;

import retrofit2.Response;

import s.c;

/**
 * Worker service used to process events. Flushes events to server and removes them on successful response.
 * It dies after processing the events.
 */
public final class DmpService extends IntentService {
    /**
     * Shared factory that DmpTracker uses to build the start intent for this service.
     */
    public static final IntentFactory factory = new IntentFactory(null);

    public static final class IntentFactory {
        private IntentFactory() {}

        public IntentFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The intent only names this service and carries no extras; onHandleIntent never reads it.
         */
        public final Intent createIntent(Context context) {
            Intrinsics.f(context, "context");
            return new Intent(context, DmpService.class);
        }
    }

    public ApiManager apiManager;

    public DataManager dataManager;

    /**
     * IntentService uses this name for its worker thread.
     */
    public DmpService() {
        super(DmpService.class.getSimpleName());
    }

    private final void injectMembers() {
        DmpComponent.getComponent().inject(this);
    }

    /**
     * Returns the injected manager. If injection has not run, this method never returns normally.
     */
    public final ApiManager getApiManager() {
        ApiManager apiManager = this.apiManager;
        if (apiManager != null) {
            return apiManager;
        }
        Intrinsics.w("apiManager");
        throw null;
    }

    public final DataManager getDataManager() {
        DataManager dataManager = this.dataManager;
        if (dataManager != null) {
            return dataManager;
        }
        Intrinsics.w("dataManager");
        throw null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Injection must come before any intent is handled, because onHandleIntent reads both
        // managers through their getters. IntentService calls onCreate first.
        injectMembers();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        t.a.a.d("Received flush signal.", new Object[0]);

        DataManager dataManager = getDataManager();
        if (dataManager != null) {
            c rxEvents = dataManager.getEvents();
            if (rxEvents != null) {
                // A null or empty list is rejected here, so nothing is sent when the store is
                // empty.
                c nonEmpty = rxEvents.i((s.m.e<List, Boolean>) list -> list != null && !list.isEmpty());
                if (nonEmpty != null) {
                    c logged = nonEmpty.f((s.m.b<List>) list -> {
                        Intrinsics.f(list, "events");
                        // Only a size of 1 takes the singular, e.g. "Collected 3 events." but
                        // "Collected 1 event."
                        t.a.a.d("Collected %d %s.", list.size(), list.size() == 1 ? "event" : "events");
                    });
                    if (logged != null) {
                        c withResponses = logged.j((s.m.e<List, c>) list -> {
                            Intrinsics.f(list, "events");
                            c eventsObservable = c.l(list);
                            ApiManager apiManager = getApiManager();
                            // The sent list is paired with its response, so the next step removes
                            // exactly the events that were sent and not events inserted meanwhile.
                            return c.c(eventsObservable, apiManager == null ? null : apiManager.sendEvents(new FlushRequest(list)), (first, second) -> {
                                Intrinsics.f(first, "first");
                                Intrinsics.f(second, "second");
                                return g.h.n.d.a(first, second);
                            });
                        });
                        if (withResponses != null) {
                            c flushed = withResponses.j((s.m.e<g.h.n.d, c>) pair -> {
                                Intrinsics.f(pair, "response");
                                // pair.b holds the Response and pair.a holds the list built in the
                                // previous step.
                                Object response = pair.b;
                                Intrinsics.c(response);
                                boolean successful = ((Response) response).isSuccessful();
                                c result = null;
                                // On success the sent events are removed, and any removal count,
                                // even 0, becomes TRUE. A non-success response leaves the events
                                // stored for the next flush.
                                if (successful) {
                                    DataManager manager = getDataManager();
                                    if (manager != null) {
                                        Object events = pair.a;
                                        Intrinsics.c(events);
                                        c removal = manager.removeEvents((List) events);
                                        if (removal != null) {
                                            result = removal.n((s.m.e<Integer, Boolean>) count -> Boolean.TRUE);
                                        }
                                    }
                                } else {
                                    result = c.l(false);
                                }

                                return result;
                            });
                            if (flushed != null) {
                                // Every Throwable reaching this lambda becomes a FALSE result
                                // instead of escaping the worker thread.
                                c recovered = flushed.s((s.m.e<Throwable, c>) throwable -> {
                                    Intrinsics.f(throwable, "throwable");
                                    t.a.a.c(throwable, "Error occurred.", new Object[0]);
                                    return c.l(Boolean.FALSE);
                                });
                                if (recovered != null) {
                                    s.o.a blocking = recovered.C();
                                    if (blocking != null) {
                                        blocking.a((s.m.b<Boolean>) succeeded -> t.a.a.d("Flush %s", succeeded ? "succeeded" : "failed"));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        t.a.a.d("Done with flushing.", new Object[0]);
    }
}
