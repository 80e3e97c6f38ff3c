/*
 * Robolectric tests of the welcome pages. The next button walks through three pages, and a press
 * on the last page finishes with RESULT_OK, after which shouldShow turns false. Back steps to the
 * previous page; on the first page it finishes with RESULT_CANCELED, and the pages will show
 * again. After the activity is destroyed, closedOnPage runs the tracker's started flushes and
 * reads the page of the first close event that follows an open event among what the server
 * received.
 */
package no.dravanor.loyaltyapp.components.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import testsupport.AppRule;
import testsupport.Screens;
import testsupport.Tracking;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    /**
     * Gives each test a freshly seeded server whose received() lists the events the app sent, and
     * after the test resets process-wide singletons.
     */
    @Rule
    public final AppRule backend = new AppRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void goingThroughThePagesEndsOkAndTheyDoNotShowAgain() {
        assertTrue(WelcomeActivity.shouldShow(app));
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        WelcomeActivity screen = controller.get();
        TextView title = screen.findViewById(R.id.welcome_title);
        assertEquals(app.getString(R.string.welcome_page_1_title), title.getText().toString());
        // Two presses move from page 1 to page 3; the third press, on the last page, finishes.
        screen.findViewById(R.id.welcome_next).performClick();
        screen.findViewById(R.id.welcome_next).performClick();
        assertEquals(app.getString(R.string.welcome_page_3_title), title.getText().toString());
        screen.findViewById(R.id.welcome_next).performClick();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertFalse(WelcomeActivity.shouldShow(app));
        // The close event is awaited only after the screen is destroyed; closedOnPage returns null
        // until the event arrives, so idleUntil keeps polling.
        controller.pause().stop().destroy();
        Screens.idleUntil(() -> closedOnPage() != null, 10000);
        // Pages are counted from 1, so closing on the last of three pages reports 3.
        assertEquals(3, closedOnPage().intValue());
    }

    @Test
    public void backFromTheFirstPageCancelsAndTheyShowAgain() {
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        WelcomeActivity screen = controller.get();
        screen.findViewById(R.id.welcome_next).performClick();
        // Back on page 2 only returns to page 1; a second back, on the first page, is what
        // cancels.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        screen.onBackPressed();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertTrue(WelcomeActivity.shouldShow(app));
        controller.pause().stop().destroy();
        Screens.idleUntil(() -> closedOnPage() != null, 10000);
        // Having stepped back to the first page, the member closed on page 1.
        assertEquals(1, closedOnPage().intValue());
    }

    /**
     * The page of the tracked welcome_pages:close event, once an open event came before it; runs
     * the tracker's flush service that the app started.
     */
    private Integer closedOnPage() {
        // Runs the flushes first, so events the app queued since the last poll reach the server
        // before the list is scanned.
        Tracking.runStartedFlushes(app);
        boolean opened = false;
        for (JsonElement element : backend.server().received("events")) {
            JsonObject event = element.getAsJsonObject();
            String name = event.get("event").getAsString();
            // The |= keeps opened true once any open event has been seen, so a close event that
            // comes before the first open is skipped.
            opened |= name.equals("welcome_pages:open");
            if (opened && name.equals("welcome_pages:close")) {
                return event.getAsJsonObject("properties").get("page").getAsInt();
            }
        }
        // Null means no matching close event has arrived yet, which idleUntil treats as not done.
        return null;
    }
}
