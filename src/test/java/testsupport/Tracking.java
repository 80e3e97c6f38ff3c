package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.util.List;

import no.dravanor.loyaltyapp.components.dmp.tracker.DmpService;
import no.dravanor.loyaltyapp.components.dmp.tracker.data.events.Event;

/** The app's event tracker as tests see it: what it holds on the device, and its flushes run. */
public final class Tracking {
    /** The flush service of the application the flushes were last run for, and its last start. */
    private static Application flushingApp;
    private static ServiceController<DmpService> flushService;
    private static int lastStartId;

    private Tracking() {
    }

    /** The events the tracker holds on the device, not flushed yet. */
    public static List<Event> queued() {
        // Builds a fresh service on each call only to reach its data manager, and blocks for the
        // first list its events emit.
        return Robolectric.buildService(DmpService.class).create().get().getDataManager().getEvents().toBlocking().first();
    }

    /**
     * Runs the tracker's flushes that the app started (Robolectric runs no started service) as the
     * system runs an IntentService's starts: one after another, on the worker thread of one service.
     */
    public static void runStartedFlushes(Application app) {
        Intent start;
        while ((start = shadowOf(app).getNextStartedService()) != null) {
            // One service per application, so that a test's starts share it and their start ids
            // keep rising; a new application gets a new service with ids counting again from 1.
            if (flushingApp != app) {
                flushingApp = app;
                flushService = Robolectric.buildService(DmpService.class, start).create();
                lastStartId = 0;
            }
            flushService.withIntent(start).startCommand(0, ++lastStartId);
        }
    }
}
