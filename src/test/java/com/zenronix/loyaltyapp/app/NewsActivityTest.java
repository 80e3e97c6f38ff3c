/*
 * Robolectric tests that open the news screen as a user would and check its article list.
 * openFromDrawer triggers the news entry in the home screen's navigation drawer and builds
 * NewsActivity from the intent that entry starts, so anything the drawer puts on that intent
 * reaches the screen. The first test reads the laid-out rows, clicks one article and checks that
 * it opens as an ACTION_VIEW intent, then polls the test server for the tracked article:open
 * event. The second test edits the server's fixture before the screen loads so that no article is
 * published.
 */
package com.zenronix.loyaltyapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonElement;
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
import testsupport.Tracking;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {
    @Rule
    public final AppRule backend = new AppRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void drawerEntryShowsThePublishedArticlesAndOpensOne() {
        ActivityController<NewsActivity> controller = openFromDrawer();
        NewsActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.articles_list);
        // The list fills asynchronously, so asserting before this text appears would only see an
        // empty list; texts() is called on every poll so newly bound rows are laid out.
        Screens.idleUntil(() -> texts(list).contains("Wiosenny pokaz mody"), 10000);
        List<String> texts = texts(list);
        assertTrue(texts.toString(), texts.contains("Nowa restauracja na poziomie 2"));
        assertFalse(texts.toString(), texts.contains("Wersja robocza: letnie wydarzenie"));

        // Only rows attached as children can be clicked; texts() has just laid the list out at 720
        // by 6000 pixels, so the target row has to fit within that height.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.visibleTexts(list.getChildAt(i)).contains("Nowa restauracja na poziomie 2")) {
                list.getChildAt(i).performClick();
            }
        }
        // getNextStartedActivity consumes the intent the row click started; it is null, and the
        // next line throws, if no row matched.
        Intent article = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, article.getAction());
        assertEquals("https://shopping-centre.example/news/102", article.getDataString());

        // The screen is torn down before the event is checked, so the article:open event has to
        // reach the server after the screen is gone.
        controller.pause().stop().destroy();
        Screens.idleUntil(() -> "102".equals(openedArticle()), 10000);
    }

    @Test
    public void noPublishedArticlesShowTheEmptyText() {
        // The fixture is edited in place before the screen is built, so the screen's first load
        // already sees every article with published set to false.
        for (JsonElement article : backend.server().data.getAsJsonObject("news").getAsJsonArray("articles")) {
            article.getAsJsonObject().addProperty("published", false);
        }
        NewsActivity screen = openFromDrawer().get();
        TextView message = screen.findViewById(R.id.articles_message);
        Screens.idleUntil(() -> message.getVisibility() == View.VISIBLE, 10000);
        assertEquals(app.getString(R.string.article_categories_empty), message.getText().toString());
    }

    /** The article of the tracked article:open event; runs the tracker's flush service the app started. */
    private String openedArticle() {
        Tracking.runStartedFlushes(app);
        for (JsonElement event : backend.server().received("events")) {
            // The first article:open event wins; while none has arrived this returns null and
            // idleUntil keeps polling.
            if (event.getAsJsonObject().get("event").getAsString().equals("article:open")) {
                return event.getAsJsonObject().getAsJsonObject("properties").get("article_id").getAsString();
            }
        }
        return null;
    }

    /**
     * setup() takes the home screen through create, start and resume so that the drawer menu
     * exists. If no menu item carries the news title, no activity is started and the assertion
     * below fails on a null intent.
     */
    private ActivityController<NewsActivity> openFromDrawer() {
        Activity home = Robolectric.buildActivity(HomeWebActivity.class).setup().get();
        Menu menu = ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu();
        String title = app.getString(R.string.title_news_activity);
        for (int i = 0; i < menu.size(); i++) {
            // Menu titles are CharSequence, so contentEquals compares them by content.
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
            }
        }
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(NewsActivity.class, started).setup();
    }

    /**
     * Measures and lays out the view at an exact 720 by 6000 pixels before reading its text, so a
     * RecyclerView creates and binds the rows that fit in that area; rows below 6000 pixels are
     * not in the result.
     */
    private static List<String> texts(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 6000);
        return Screens.visibleTexts(list);
    }
}
