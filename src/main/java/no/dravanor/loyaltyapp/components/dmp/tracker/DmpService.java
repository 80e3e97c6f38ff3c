/*
 * Handles each received intent as one flush pass on the IntentService worker thread. It reads
 * stored event batches from DataManager, sends each non-empty batch to ApiManager.sendEvents
 * inside a FlushRequest, and on a successful HTTP response deletes exactly that batch through
 * DataManager.removeEvents. Both managers are injected from DmpComponent in onCreate, which must
 * happen before onHandleIntent because the getters throw while a field is null. The Rx chain is
 * forced to finish with toBlocking, so the handler returns only after every batch result has been
 * logged. DmpTracker starts this service through the nested IntentFactory.
 */
package no.dravanor.loyaltyapp.components.dmp.tracker;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import androidx.core.util.Pair;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import no.dravanor.loyaltyapp.components.dmp.tracker.api.ApiManager;
import no.dravanor.loyaltyapp.components.dmp.tracker.api.FlushRequest;
import no.dravanor.loyaltyapp.components.dmp.tracker.data.events.DataManager;
import no.dravanor.loyaltyapp.components.dmp.tracker.di.component.DmpComponent;

import retrofit2.Response;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.observables.BlockingObservable;

import timber.log.Timber;

/**
 * Worker service used to process events. Flushes events to server and removes them on successful response.
 * It dies after processing the events.
 */
public final class DmpService extends IntentService {
    /**
     * The single shared factory; the marker constructor delegates to the private one, which is how
     * outer code gets an instance.
     */
    public static final IntentFactory factory = new IntentFactory(null);

    public static final class IntentFactory {
        private IntentFactory() {}

        public IntentFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * An explicit intent naming this class, so DmpTracker's startService call always reaches
         * this service.
         */
        public final Intent createIntent(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new Intent(context, DmpService.class);
        }
    }

    /**
     * Public so DmpServiceInjector can assign it directly; getApiManager throws
     * UninitializedPropertyAccessException while it is still null.
     */
    public ApiManager apiManager;

    public DataManager dataManager;

    public DmpService() {
        // The simple class name becomes the name IntentService gives its worker thread.
        super(DmpService.class.getSimpleName());
    }

    private final void injectMembers() {
        DmpComponent.getComponent().inject(this);
    }

    /**
     * The throw helper always throws, so the trailing throw null is never reached and only gives
     * the method a path that ends without a return value.
     */
    public final ApiManager getApiManager() {
        ApiManager apiManager = this.apiManager;
        if (apiManager != null) {
            return apiManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("apiManager");
        throw null;
    }

    public final DataManager getDataManager() {
        DataManager dataManager = this.dataManager;
        if (dataManager != null) {
            return dataManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dataManager");
        throw null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // onCreate runs before any intent is delivered, so injecting here means both managers are
        // set when onHandleIntent starts.
        injectMembers();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Timber.i("Received flush signal.", new Object[0]);

        DataManager dataManager = getDataManager();
        // getDataManager throws instead of returning null, so this branch is always taken once
        // injection has run.
        if (dataManager != null) {
            Observable rxEvents = dataManager.getEvents();
            if (rxEvents != null) {
                // Null or empty batches are dropped, so no request is sent for them; for example
                // an emitted empty list produces neither a log line nor a FlushRequest.
                Observable nonEmpty = rxEvents.filter((Func1<List, Boolean>) list -> list != null && !list.isEmpty());
                if (nonEmpty != null) {
                    Observable logged = nonEmpty.doOnNext((Action1<List>) list -> {
                        Intrinsics.checkNotNullParameter(list, "events");
                        // For a batch of 1 this logs "Collected 1 event."; for 3 it logs
                        // "Collected 3 events.".
                        Timber.i("Collected %d %s.", list.size(), list.size() == 1 ? "event" : "events");
                    });
                    if (logged != null) {
                        Observable withResponses = logged.flatMap((Func1<List, Observable>) list -> {
                            Intrinsics.checkNotNullParameter(list, "events");
                            // Wrapping the same list in just lets zip pair it with its response,
                            // so the next step knows which events that response covers; because
                            // just emits once, only the first response is paired.
                            Observable eventsObservable = Observable.just(list);
                            ApiManager apiManager = getApiManager();
                            return Observable.zip(eventsObservable, apiManager == null ? null : apiManager.sendEvents(new FlushRequest(list)), (first, second) -> {
                                Intrinsics.checkNotNullParameter(first, "first");
                                Intrinsics.checkNotNullParameter(second, "second");
                                return Pair.create(first, second);
                            });
                        });
                        if (withResponses != null) {
                            Observable flushed = withResponses.flatMap((Func1<Pair, Observable>) pair -> {
                                Intrinsics.checkNotNullParameter(pair, "response");
                                // pair.second holds the Response and pair.first holds the list
                                // built in the previous step.
                                Object response = pair.second;
                                Intrinsics.checkNotNull(response);
                                // isSuccessful is true for 2xx codes; on success the batch is
                                // removed, while for example a 500 yields false and the events
                                // stay stored for a later flush.
                                boolean successful = ((Response) response).isSuccessful();
                                Observable result = null;
                                if (successful) {
                                    DataManager manager = getDataManager();
                                    if (manager != null) {
                                        Object events = pair.first;
                                        Intrinsics.checkNotNull(events);
                                        Observable removal = manager.removeEvents((List) events);
                                        if (removal != null) {
                                            // The count of removed rows is discarded; each
                                            // emission of the removal becomes true.
                                            result = removal.map((Func1<Integer, Boolean>) count -> Boolean.TRUE);
                                        }
                                    }
                                } else {
                                    result = Observable.just(false);
                                }

                                return result;
                            });
                            if (flushed != null) {
                                // Any error from reading, sending or deleting is logged and the
                                // stream ends with one false, so batches after the failing one are
                                // not handled in this pass.
                                Observable recovered = flushed.onErrorResumeNext((Func1<Throwable, Observable>) throwable -> {
                                    Intrinsics.checkNotNullParameter(throwable, "throwable");
                                    Timber.e(throwable, "Error occurred.", new Object[0]);
                                    return Observable.just(Boolean.FALSE);
                                });
                                if (recovered != null) {
                                    // toBlocking makes onHandleIntent wait on its worker thread
                                    // until the stream completes, logging one line per batch
                                    // result.
                                    BlockingObservable blocking = recovered.toBlocking();
                                    if (blocking != null) {
                                        blocking.forEach((Action1<Boolean>) succeeded -> Timber.i("Flush %s", succeeded ? "succeeded" : "failed"));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        Timber.i("Done with flushing.", new Object[0]);
    }
}
