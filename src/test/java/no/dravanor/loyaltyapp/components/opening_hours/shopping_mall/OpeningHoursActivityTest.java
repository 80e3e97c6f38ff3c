/*
 * Drives the mall opening-hours screen under Robolectric against the AppRule test backend. Tests
 * reach the screen through the home drawer, wait for the asynchronously fetched hours to render,
 * and then check the order of the visible texts. One test edits the backend's regular hours after
 * the first load, so a cached list can be told apart from a refetched one. Another empties the
 * accepted API keys to reach the error view. The package-visible helpers clickDrawerEntry and
 * texts are shared by the tests, and texts lays the list out at a fixed size before reading it.
 */
package no.dravanor.loyaltyapp.components.opening_hours.shopping_mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.zenronix.loyaltyapp.app.HomeWebActivity;
import com.zenronix.loyaltyapp.galeria_mosty.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import testsupport.AppRule;
import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class OpeningHoursActivityTest {
    /**
     * Each test gets a fresh AppRule, and tests edit backend.server().data before or during a run
     * to shape what the screen receives.
     */
    @Rule
    public final AppRule backend = new AppRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void drawerEntryShowsTheMallsGroupedHoursAndTodaysExceptionalShops() {
        // setup() runs the activity through create, start and resume, so the navigation drawer and
        // its menu exist before clickDrawerEntry looks the entry up.
        HomeWebActivity home = Robolectric.buildActivity(HomeWebActivity.class).setup().get();
        Intent started = clickDrawerEntry(home, app.getString(R.string.title_opening_hours_activity));
        assertEquals(OpeningHoursActivity.class.getName(), started.getComponent().getClassName());

        OpeningHoursActivity screen = Robolectric.buildActivity(OpeningHoursActivity.class, started).setup().get();
        View list = screen.findViewById(R.id.contentView);
        // The hours arrive asynchronously, so this polls with a limit of 10000 until "Kino",
        // listed under today's exceptional shops, has rendered.
        Screens.idleUntil(() -> texts(list).contains("Kino"), 10000);
        List<String> texts = texts(list);
        // The assertions fix the layout order: opening_hours at index 0 and the weekdays row at
        // index 1, then "24.12" after the exceptional_days header, and "Kino" after the
        // today_exceptional_shops header; the full text list is the failure message.
        assertEquals(texts.toString(), 0, texts.indexOf(app.getString(R.string.opening_hours)));
        assertEquals(texts.toString(), app.getString(R.string.weekdays), texts.get(1));
        assertTrue(texts.toString(), texts.contains("Sobota"));
        assertTrue(texts.toString(), texts.contains("Niedziela"));
        assertTrue(texts.toString(), texts.indexOf("24.12") > texts.indexOf(app.getString(R.string.exceptional_days)));
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.opening_hours_closed)));
        assertTrue(texts.toString(), texts.indexOf("Kino") > texts.indexOf(app.getString(R.string.today_exceptional_shops)));
    }

    @Test
    public void hoursStayCachedOnReturnAndAreFetchedAgainForANewIntent() {
        ActivityController<OpeningHoursActivity> controller = Robolectric.buildActivity(OpeningHoursActivity.class).setup();
        View list = controller.get().findViewById(R.id.contentView);
        Screens.idleUntil(() -> texts(list).contains(app.getString(R.string.weekdays)), 10000);
        // Every regular day gets the same hours on the server only, so a refetch would show the
        // single all-days row instead of the weekdays row.
        for (JsonElement day : backend.server().data.getAsJsonObject("mall").getAsJsonArray("regular_opening_hours")) {
            day.getAsJsonObject().addProperty("hours", "9:00-21:00");
        }
        controller.pause().resume();
        // A short settle is used instead of idleUntil, because the expected outcome is that
        // nothing changes and the cached weekdays row stays.
        Screens.settle(500);
        assertTrue(texts(list).contains(app.getString(R.string.weekdays)));

        // A new intent must not reuse the cache: the edited hours are fetched, and the identical
        // days render as the opening_hours_all_days row.
        controller.pause().newIntent(new Intent(app, OpeningHoursActivity.class)).resume();
        Screens.idleUntil(() -> texts(list).contains(app.getString(R.string.opening_hours_all_days)), 10000);
    }

    @Test
    public void anApiKeyTheServerDoesNotKnowShowsItsErrorText() {
        backend.server().data.add("mall_api_keys", new JsonArray());
        OpeningHoursActivity screen = Robolectric.buildActivity(OpeningHoursActivity.class).setup().get();
        TextView error = screen.findViewById(R.id.errorView);
        // Waiting on visibility rather than on text, since the error view only becomes visible
        // once the refused request has come back.
        Screens.idleUntil(() -> error.getVisibility() == View.VISIBLE, 10000);
        // The expected text is the backend's own message for the unknown key, not an app string
        // resource.
        assertEquals("Nieprawidłowy klucz API.", error.getText().toString());
    }

    /**
     * Performs the action of each drawer item whose title equals the given text, then returns the
     * next activity the home screen started, or null if none was started; contentEquals is used
     * because menu titles are CharSequence.
     */
    static Intent clickDrawerEntry(Activity activity, String title) {
        Menu menu = ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
            }
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    static List<String> texts(View list) {
        // Measuring and laying out at 720 by 4000 pixels makes the list lay out its rows before
        // Screens.visibleTexts reads them.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return Screens.visibleTexts(list);
    }
}
