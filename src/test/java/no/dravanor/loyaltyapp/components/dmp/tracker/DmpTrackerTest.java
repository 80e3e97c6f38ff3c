/*
 * Robolectric tests of how tracked events travel from screens to the tracking endpoint. Opening
 * LauncherActivity and HomeWebActivity queues events; runFlush waits for the tracker to start its
 * flush service and then runs DmpService by hand; the test server's received("events") shows what
 * arrived, and Tracking.queued() shows what is still held locally. The second test takes the
 * server's dmp_clients data away so that a flush gets no events through. It then restores the data
 * and checks that the held event is sent ahead of the new one.
 */
package no.dravanor.loyaltyapp.components.dmp.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenronix.loyaltyapp.app.HomeWebActivity;
import com.zenronix.loyaltyapp.app.LauncherActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import testsupport.AppRule;
import testsupport.Screens;
import testsupport.Tracking;

@RunWith(RobolectricTestRunner.class)
public class DmpTrackerTest {
    @Rule
    public final AppRule backend = new AppRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void openedScreensReachTheTrackingEndpointWithTheirProperties() {
        Robolectric.buildActivity(LauncherActivity.class).setup().destroy();
        Robolectric.buildActivity(HomeWebActivity.class).setup().destroy();

        runFlush();

        // Events are keyed by name, so if two events share a name only the last one received is
        // kept.
        Map<String, JsonObject> byName = new HashMap<>();
        for (JsonElement event : backend.server().received("events")) {
            byName.put(event.getAsJsonObject().get("event").getAsString(), event.getAsJsonObject());
        }
        JsonObject open = byName.get("app:open");
        JsonObject page = byName.get("webpage:open");
        // loyalty_club sits on the event object itself, while the other checked fields sit inside
        // properties.
        assertEquals("galeria-mosty", open.get("loyalty_club").getAsString());
        assertEquals("hme", page.getAsJsonObject("properties").get("name").getAsString());
        for (JsonObject event : new JsonObject[]{open, page}) {
            JsonObject properties = event.getAsJsonObject("properties");
            assertEquals("android", properties.get("platform").getAsString());
            assertEquals(app.getPackageName(), properties.get("app_id").getAsString());
            assertTrue(properties.has("distinct_id"));
        }
        // Both events, from two different screens, carry the same distinct_id, so the id is not
        // created per event.
        assertEquals(open.getAsJsonObject("properties").get("distinct_id"), page.getAsJsonObject("properties").get("distinct_id"));
        // After a flush the server accepts, no event is left in the local queue.
        assertEquals(0, Tracking.queued().size());
    }

    @Test
    public void rejectedFlushKeepsTheEventsForTheNextFlush() {
        // The removed array is kept so that the same clients can be put back before the second
        // flush.
        JsonArray clients = backend.server().data.remove("dmp_clients").getAsJsonArray();
        Robolectric.buildActivity(LauncherActivity.class).setup().destroy();
        runFlush();
        assertEquals(1, Tracking.queued().size());
        assertTrue(backend.server().received("events").isEmpty());

        backend.server().data.add("dmp_clients", clients);
        Robolectric.buildActivity(HomeWebActivity.class).setup().destroy();
        runFlush();
        List<JsonElement> sent = backend.server().received("events");
        // Two events: the app:open held back from the failed flush and the webpage:open from the
        // second screen. The held event comes first.
        assertEquals(2, sent.size());
        assertEquals("app:open", sent.get(0).getAsJsonObject().get("event").getAsString());
        assertEquals(0, Tracking.queued().size());
    }

    /** Waits for the tracker's (debounced) start of the flush service, and runs the service. */
    private void runFlush() {
        // peek leaves the intent in place, so getNextStartedService below can still take it.
        Screens.idleUntil(() -> shadowOf(app).peekNextStartedService() != null, 10000);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(DmpService.class.getName(), start.getComponent().getClassName());
        // The service is created through Robolectric and onHandleIntent is called on the test
        // thread, so the flush runs inside runFlush rather than through a normal service start.
        DmpService service = Robolectric.buildService(DmpService.class, start).create().get();
        service.onHandleIntent(start);
    }

}
