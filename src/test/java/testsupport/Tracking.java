package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.robolectric.Robolectric;

import java.util.List;

import no.dravanor.loyaltyapp.components.dmp.tracker.DmpService;
import no.dravanor.loyaltyapp.components.dmp.tracker.data.events.Event;

/** The app's event tracker as tests see it: what it holds on the device, and its flushes run. */
public final class Tracking {
    private Tracking() {
    }

    /** The events the tracker holds on the device, not flushed yet. */
    public static List<Event> queued() {
        return Robolectric.buildService(DmpService.class).create().get().getDataManager().getEvents().toBlocking().first();
    }

    /** Runs the tracker's flush services that the app started: Robolectric runs no started service. */
    public static void runStartedFlushes(Application app) {
        Intent start;
        while ((start = shadowOf(app).getNextStartedService()) != null) {
            Robolectric.buildService(DmpService.class, start).create().startCommand(0, 1);
        }
    }
}
