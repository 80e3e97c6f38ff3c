/*
 * Robolectric tests of GameChooseActivity against the seeded back-end data. With no member logged
 * in, the chooser starts GameActivity itself and finishes. A logged-in member instead gets a list
 * of three games, and the tapped one opens with the access token in its URL. When the server no
 * longer knows the member, the app shows a toast and drops the session. Started intents are read
 * from the application's shadow, and their GAME_TITLE and GAME_URL extras carry what GameActivity
 * shows.
 */
package no.dravanor.loyaltyapp.components.web.game.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenronix.loyaltyapp.app.di.AppSettings;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import no.dravanor.loyaltyapp.components.web.R;
import no.dravanor.loyaltyapp.components.web.WebDependencies;
import testsupport.AppRule;
import testsupport.Screens;
import testsupport.Sessions;

/** The game chooser started directly (links with the games path open it through the link handler). */
@RunWith(RobolectricTestRunner.class)
public class GameChooseActivityTest {
    @Rule
    public final AppRule backend = new AppRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void guestsOnlyGameOpensDirectlyInTheWebScreen() {
        GameChooseActivity chooser = Robolectric.buildActivity(GameChooseActivity.class).setup().get();
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it.
        Screens.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);
        Intent game = shadowOf(app).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("Znajdź pary", game.getStringExtra("GAME_TITLE"));
        assertTrue(chooser.isFinishing());

        // Building GameActivity from the chooser's own intent checks that the extras alone are
        // enough for the title and the loaded page.
        GameActivity screen = Robolectric.buildActivity(GameActivity.class, game).setup().get();
        assertEquals("Znajdź pary", screen.getSupportActionBar().getTitle().toString());
        String loaded = shadowOf((WebView) screen.findViewById(R.id.core_web_view)).getLastLoadedUrl();
        // Without a session the token parameter is the literal text null.
        assertEquals(AppSettings.apiBaseUrl() + "games/memory?token=null", loaded);
    }

    @Test
    public void memberChoosesAGameFromTheListAndItOpensWithTheToken() {
        String token = Sessions.logIn(app).getAccessToken();
        GameChooseActivity chooser = Robolectric.buildActivity(GameChooseActivity.class).setup().get();
        RecyclerView list = chooser.findViewById(R.id.gameList);
        // The adapter may still be null while the list loads, so the condition checks for null
        // before it counts items.
        Screens.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3, 10000);
        // Measuring and laying out the list makes the RecyclerView create its child views, so that
        // the third card (index 2) exists to be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 720, 4000);
        list.getChildAt(2).findViewById(R.id.item_game_card).performClick();

        Intent game = shadowOf(app).getNextStartedActivity();
        assertEquals("Koło nagród", game.getStringExtra("GAME_TITLE"));
        assertEquals(AppSettings.apiBaseUrl() + "games/wheel?token=" + token, game.getStringExtra("GAME_URL"));
        // Unlike the guest case, a chosen game leaves the chooser open.
        assertFalse(chooser.isFinishing());
    }

    @Test
    public void sessionTheServerNoLongerKnowsLogsTheMemberOut() {
        Sessions.logIn(app);
        // Mapping every member id n to -1 - n (for example, 5 becomes -6) leaves the logged-in
        // member's id unknown to the server.
        for (JsonElement member : backend.server().data.getAsJsonArray("members")) {
            ((JsonObject) member).addProperty("id", -1 - ((JsonObject) member).get("id").getAsInt());
        }
        Robolectric.buildActivity(GameChooseActivity.class).setup();
        Screens.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10000);
        assertEquals(app.getString(R.string.push_auth_toast), ShadowToast.getTextOfLatestToast());
        // The session is read through the web config's auth provider, the same one the web screens
        // use.
        assertNull(((WebDependencies) app).getWebConfig().getAuthProvider().getSession());
    }
}
