/*
 * Robolectric tests of the version-check screen against the back-end server that AppRule seeds
 * freshly for each test. Each test builds VcsActivity and runs the main looper until the check's
 * answer finishes the screen or shows an update card. It then checks the result code and whether
 * VersionCheckStore still has the check pending; the two update tests also check which tracking
 * events reached the server. Tests edit the server's JSON data before building the activity, so
 * the check sees the changed rules.
 */
package no.dravanor.loyaltyapp.components.vcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testsupport.AppRule;
import testsupport.Screens;
import testsupport.Tracking;

@RunWith(RobolectricTestRunner.class)
public class VcsActivityTest {
    /**
     * Starts a seeded server before each test. Afterwards it closes the server and clears
     * process-wide singletons such as Picasso's and the default EventBus, which would otherwise
     * carry over into the next test's new application.
     */
    @Rule
    public final AppRule backend = new AppRule();

    /**
     * Robolectric's application for the current test; Tracking keys its flush service on this
     * instance.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void upToDateVersionFinishesOkAndIsNotCheckedAgain() {
        // Before any check has run in this fresh application, the store reports a pending check.
        assertTrue(VersionCheckStore.isPending());
        Activity screen = Robolectric.buildActivity(VcsActivity.class).setup().get();
        // The check answers on another thread, so idleUntil runs the main looper every 20 ms until
        // the screen finishes, and fails after 10 seconds.
        Screens.idleUntil(screen::isFinishing, 10000);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertFalse(VersionCheckStore.isPending());
    }

    @Test
    public void optionalUpdateOpensTheStoreOrIsPostponed() {
        // Giving rule 1 a below value of 2.0 makes the check offer the optional update that the
        // wait below expects.
        rule(1).addProperty("below", "2.0");
        ActivityController<VcsActivity> controller = Robolectric.buildActivity(VcsActivity.class).setup();
        VcsActivity screen = controller.get();
        View card = screen.findViewById(R.id.optionalLayout);
        Screens.idleUntil(() -> card.getVisibility() == View.VISIBLE, 10000);
        assertEquals("Dostępna jest nowa wersja", ((TextView) screen.findViewById(R.id.optionalTitle)).getText().toString());

        screen.findViewById(R.id.optionalOkButton).performClick();
        // getNextStartedActivity also removes the intent from the shadow's queue.
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.zenronix.loyaltyapp.galeria_mosty", store.getDataString());

        // Postponing finishes with RESULT_OK and clears the pending check, just as an up-to-date
        // answer does.
        screen.findViewById(R.id.optionalCancelText).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertFalse(VersionCheckStore.isPending());
        controller.pause();
        // Because containsAll is used, all three names must have arrived, but order and any extra
        // events do not matter.
        awaitTracked("vcs:open", "vcs:optional_update_clicked", "vcs:optional_update_postponed");
    }

    @Test
    public void declinedForcedUpdateCancelsAndStaysPending() {
        rule(0).addProperty("below", "2.0");
        ActivityController<VcsActivity> controller = Robolectric.buildActivity(VcsActivity.class).setup();
        VcsActivity screen = controller.get();
        View card = screen.findViewById(R.id.forcedLayout);
        Screens.idleUntil(() -> card.getVisibility() == View.VISIBLE, 10000);
        // A forced update shows only its own card, never the optional one as well.
        assertEquals(View.GONE, screen.findViewById(R.id.optionalLayout).getVisibility());
        assertEquals("Wymagana aktualizacja", ((TextView) screen.findViewById(R.id.forcedTitle)).getText().toString());

        screen.findViewById(R.id.forcedCancelText).performClick();
        assertTrue(screen.isFinishing());
        // Declining differs from postponing: the result is RESULT_CANCELED and the check stays
        // pending.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertTrue(VersionCheckStore.isPending());
        controller.pause();
        awaitTracked("vcs:forced_update_declined");
    }

    @Test
    public void failedCheckDoesNotBlockTheUser() {
        // Changing the key in the server's data makes the check fail, yet the screen must still
        // finish with RESULT_OK.
        backend.server().data.addProperty("features_api_key", "another key");
        Activity screen = Robolectric.buildActivity(VcsActivity.class).setup().get();
        Screens.idleUntil(screen::isFinishing, 10000);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    /**
     * Returns the live server JSON at vcs_versions.android.rules[index], so edits to it change
     * what the server serves; an index past the array's end throws from Gson's JsonArray.get.
     */
    private JsonObject rule(int index) {
        return backend.server().data.getAsJsonObject("vcs_versions").getAsJsonObject("android")
                .getAsJsonArray("rules").get(index).getAsJsonObject();
    }

    /** Waits until the tracker's flush service, started as the app starts it, has sent the events. */
    private void awaitTracked(String... names) {
        // Each round first runs any newly started flush services, then rebuilds the names from
        // everything the server has received, so events sent in earlier rounds still count.
        Screens.idleUntil(() -> {
            Tracking.runStartedFlushes(app);
            List<String> sent = new ArrayList<>();
            backend.server().received("events").forEach(e -> sent.add(e.getAsJsonObject().get("event").getAsString()));
            return sent.containsAll(Arrays.asList(names));
        }, 10000);
    }
}
