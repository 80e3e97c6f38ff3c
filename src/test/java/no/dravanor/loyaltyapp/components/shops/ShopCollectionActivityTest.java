/*
 * Checks the shop list screen under Robolectric against the AppRule backend. The tests cover
 * reaching it from the drawer, letter headers and hours text, search, category and favourite
 * filters, divider colours, presenter reattachment, favourite saving and rollback, and the contact
 * sheet's website link. Most tests call open, which builds the activity, stores screen and list in
 * fields, and waits until the eight seeded shops in ALL are shown. The helpers row, shopNames and
 * texts lay the RecyclerView out at 720 by 6000 pixels before reading its children. Server-side
 * state is read back from backend.server().data, and favourites are found through the member whose
 * email is Sessions.EMAIL.
 */
package no.dravanor.loyaltyapp.components.shops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.zenronix.loyaltyapp.app.HomeWebActivity;
import com.zenronix.loyaltyapp.galeria_mosty.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import testsupport.AppRule;
import testsupport.Screens;
import testsupport.Sessions;

@RunWith(RobolectricTestRunner.class)
public class ShopCollectionActivityTest {
    /**
     * The seeded shop names in display order; because comparisons use equals, they check both
     * which rows are shown and their order.
     */
    private static final List<String> ALL = Arrays.asList("Apteka Zdrowie", "Book Corner", "Café Mocca",
            "Fashion House", "Footwear Point", "Gadget Store", "Kids World", "Sport Arena");

    @Rule
    public final AppRule backend = new AppRule();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by open, or directly in aRefusedListShowsTheServersErrorText; row, shopNames and texts
     * read list, so they need open to have run first.
     */
    private ShopCollectionActivity screen;
    private RecyclerView list;

    @Test
    public void drawerEntryOpensTheShopListWithTheSeededShops() {
        HomeWebActivity home = Robolectric.buildActivity(HomeWebActivity.class).setup().get();
        Menu drawer = ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu();
        for (int i = 0; i < drawer.size(); i++) {
            if (app.getString(R.string.title_shops_activity).contentEquals(drawer.getItem(i).getTitle())) {
                drawer.performIdentifierAction(drawer.getItem(i).getItemId(), 0);
            }
        }
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(ShopCollectionActivity.class.getName(), started.getComponent().getClassName());

        open(started);
        List<String> texts = texts();
        assertEquals(ALL, shopNames());
        // The letter header "B" must come before its first shop.
        assertTrue(texts.toString(), texts.indexOf("B") < texts.indexOf("Book Corner"));
        assertTrue(texts.toString(), texts.contains("Pon.-Niedz. 8:00-22:00"));
        // Hours that differ by day are shown as one text, with a newline between the weekday line
        // and the Saturday line.
        assertTrue(texts.toString(), texts.contains("Poniedziałek - Piątek: 10:00-21:00\nSobota: 10:00-20:00"));
    }

    @Test
    public void searchRunsOnSubmitOverNameOrAddressAndClosingItShowsAllAgain() {
        open(new Intent(app, ShopCollectionActivity.class));
        MenuItem search = ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(R.id.shops_action_search);
        search.expandActionView();
        SearchView view = (SearchView) search.getActionView();
        // With submit false the query text changes but the list must stay complete, which shows
        // that filtering waits for submission.
        view.setQuery("CORNER", false);
        Screens.settle(300);
        assertEquals(ALL, shopNames());

        // Submitting "CORNER" leaves only Book Corner, so the match ignores case.
        view.setQuery("CORNER", true);
        awaitShops(Arrays.asList("Book Corner"));
        // This query matches addresses rather than names, leaving the three shops on that level.
        view.setQuery("poziom 2", true);
        awaitShops(Arrays.asList("Café Mocca", "Kids World", "Sport Arena"));
        // Collapsing the search view drops the query and restores all eight shops.
        search.collapseActionView();
        awaitShops(ALL);
    }

    @Test
    public void guestGetsCategoryChipsButNoFavouritesAndClearShowsAllAgain() {
        open(new Intent(app, ShopCollectionActivity.class));
        // Guests see neither the favourites filter in the list nor a per-row favourite button.
        assertNotEquals(View.VISIBLE, list.findViewById(R.id.ib_favourite_filter).getVisibility());
        assertNotEquals(View.VISIBLE, row("Book Corner").findViewById(R.id.ib_favourite).getVisibility());
        ((ToggleButton) list.findViewById(R.id.filter_button)).setChecked(true);
        ViewGroup chips = list.findViewById(R.id.chip_group);
        for (int i = 0; i < chips.getChildCount(); i++) {
            if ("Prezenty".contentEquals(((TextView) chips.getChildAt(i)).getText())) {
                chips.getChildAt(i).performClick();
            }
        }
        awaitShops(Arrays.asList("Book Corner", "Kids World"));
        // clear_filters_button removes the category filter and shows all shops again.
        list.findViewById(R.id.clear_filters_button).performClick();
        awaitShops(ALL);
    }

    @Test
    public void shopsOfOneLetterAreDividedByTheItemDividerAndTheLastOfALetterByTheHeaderDivider() {
        open(new Intent(app, ShopCollectionActivity.class));
        // The decoration's divider under each row is expected to start at that row's bottom.
        // Fashion House is followed by another F shop, while the shop after Footwear Point starts
        // a new letter.
        int fashion = row("Fashion House").getBottom();
        int footwear = row("Footwear Point").getBottom();
        Map<Integer, Integer> colourByTop = new HashMap<>();
        // A Canvas that records the paint colour of each drawRect call, keyed by the rect's
        // rounded top; a later rect with the same top overwrites the earlier one.
        Canvas canvas = new Canvas() {
            @Override
            public void drawRect(RectF rect, Paint paint) {
                colourByTop.put(Math.round(rect.top), paint.getColor());
            }
        };
        // onDraw of the first decoration is called directly with a fresh State, so only the
        // recording canvas sees what it draws.
        list.getItemDecorationAt(0).onDraw(canvas, list, new RecyclerView.State());
        assertEquals(colour(R.drawable.item_horizontal_divider), colourByTop.get(fashion));
        assertEquals(colour(R.drawable.header_horizontal_divider), colourByTop.get(footwear));
    }

    @Test
    public void aPresenterAttachedAgainDeliversEachFilteredListOnce() {
        open(new Intent(app, ShopCollectionActivity.class));
        // Assumes the screen's presenter is a ShopsPresenter, so it can be detached and reattached
        // by hand.
        ShopsPresenter presenter = (ShopsPresenter) screen.getPresenter();
        List<String> calls = new ArrayList<>();
        // A dynamic proxy stands in for ShopView and records the name of each method called on it.
        ShopView view = (ShopView) Proxy.newProxyInstance(ShopView.class.getClassLoader(), new Class<?>[]{ShopView.class},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                });
        // as the retained presenter goes through rotations: detached from one screen, attached to the next
        for (int i = 0; i < 2; i++) {
            // After two detach and attach rounds with the same view, one search must reach the
            // view as exactly one showShopList call.
            presenter.detachView();
            presenter.attachView(view);
        }
        Screens.settle(300);
        presenter.searchShops("corner");
        Screens.settle(300);
        assertEquals(calls.toString(), 1, Collections.frequency(calls, "showShopList"));
    }

    @Test
    public void favouriteToggleIsSavedAndTheFavouritesFilterKeepsOnlyFavourites() {
        // Favourite buttons are only shown to a logged-in member.
        Sessions.logIn(app);
        open(new Intent(app, ShopCollectionActivity.class));
        // The seed data gives Gadget Store the id s6; the wait polls the server-side member until
        // favourite_stores holds it.
        row("Gadget Store").findViewById(R.id.ib_favourite).performClick();
        Screens.idleUntil(() -> favourites().contains(new JsonPrimitive("s6")), 10000);

        // The favourites filter is a toggle: the first click keeps only favourites, and the second
        // shows all shops again.
        list.findViewById(R.id.ib_favourite_filter).performClick();
        awaitShops(Arrays.asList("Gadget Store"));
        assertTrue(row("Gadget Store").findViewById(R.id.ib_favourite).isSelected());
        list.findViewById(R.id.ib_favourite_filter).performClick();
        awaitShops(ALL);
    }

    @Test
    public void favouriteToggleTheServerRefusesIsReverted() {
        Sessions.logIn(app);
        open(new Intent(app, ShopCollectionActivity.class));
        // Removes the last seeded shop from the server data while the screen still lists it, so
        // the favourite request for Sport Arena is refused.
        JsonArray shops = backend.server().data.getAsJsonArray("shops");
        shops.remove(shops.size() - 1);
        row("Sport Arena").findViewById(R.id.ib_favourite).performClick();
        // The button is selected at once, before the server answers, and must turn unselected
        // again after the refusal, with no favourite stored.
        assertTrue(row("Sport Arena").findViewById(R.id.ib_favourite).isSelected());
        Screens.idleUntil(() -> !row("Sport Arena").findViewById(R.id.ib_favourite).isSelected(), 10000);
        assertEquals(0, favourites().size());
    }

    @Test
    public void tappingAShopOffersPhoneEmailAndWebsite() {
        open(new Intent(app, ShopCollectionActivity.class));
        View sheet = contactSheet("Book Corner");
        // The dialog's texts are the shop name, then the phone, email and website rows, four texts
        // in all.
        List<String> texts = Screens.visibleTexts(sheet);
        assertEquals("Book Corner", texts.get(0));
        assertEquals(4, texts.size());
        assertTrue(texts.toString(), texts.get(1).contains("22 555 02 02"));
        assertTrue(texts.toString(), texts.get(2).contains("books@mall.example"));

        ListView options = findListView(sheet);
        // Clicking position 2 of the options list picks the website entry, which starts an
        // ACTION_VIEW with the shop's URL.
        options.performItemClick(options.getChildAt(2), 2, 2);
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://books.mall.example/", web.getDataString());
    }

    @Test
    public void aWebsiteWithoutSchemeOpensOverHttpAndWithoutABrowserShowsAnError() {
        backend.server().data.getAsJsonArray("shops").get(1).getAsJsonObject().addProperty("url", "books.mall.example");
        open(new Intent(app, ShopCollectionActivity.class));
        ListView options = findListView(contactSheet("Book Corner"));
        options.performItemClick(options.getChildAt(2), 2, 2);
        assertEquals("http://books.mall.example", shadowOf(app).getNextStartedActivity().getDataString());

        // Once unresolvable intents fail, the same website tap must show shops_generic_error as a
        // toast.
        shadowOf(app).checkActivities(true);
        options = findListView(contactSheet("Book Corner"));
        options.performItemClick(options.getChildAt(2), 2, 2);
        assertEquals(app.getString(R.string.shops_generic_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedListShowsTheServersErrorText() {
        // Replaces the accepted shop API keys with an empty array, so the list request is refused
        // and the error view shows the server's message.
        backend.server().data.add("shops_api_keys", new JsonArray());
        // Built without open, because awaitShops would wait for shops that never arrive.
        screen = Robolectric.buildActivity(ShopCollectionActivity.class).setup().get();
        TextView error = screen.findViewById(R.id.errorView);
        Screens.idleUntil(() -> error.getVisibility() == View.VISIBLE, 10000);
        assertEquals("Nieprawidłowy klucz API.", error.getText().toString());
    }

    private void open(Intent intent) {
        screen = Robolectric.buildActivity(ShopCollectionActivity.class, intent).setup().get();
        list = screen.findViewById(R.id.contentView);
        awaitShops(ALL);
    }

    /**
     * On timeout the failure is rethrown with the expected names, the names shown and all visible
     * texts, keeping the original error as its cause.
     */
    private void awaitShops(List<String> names) {
        try {
            Screens.idleUntil(() -> names.equals(shopNames()), 10000);
        } catch (AssertionError e) {
            throw new AssertionError(names + " expected, shown " + shopNames() + " in " + texts(), e);
        }
    }

    private List<String> texts() {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 6000);
        return Screens.visibleTexts(list);
    }

    private List<String> shopNames() {
        // Called only for its layout side effect, which binds rows to child views before they are
        // read.
        texts();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Letter header rows have no R.id.header, so findViewById returns null and they are
            // skipped; only shop rows are counted.
            TextView name = list.getChildAt(i).findViewById(R.id.header);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    private View row(String name) {
        texts();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView header = list.getChildAt(i).findViewById(R.id.header);
            // Returns the first child whose header text equals name; if no row matches, the test
            // fails with an AssertionError.
            if (header != null && name.contentEquals(header.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    private View contactSheet(String shop) {
        // The last dialog is remembered so the wait can tell when the row click has opened a new
        // one; the new dialog's decor view holds the sheet's content.
        Dialog before = ShadowDialog.getLatestDialog();
        row(shop).performClick();
        Screens.idleUntil(() -> ShadowDialog.getLatestDialog() != before, 5000);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private Integer colour(int drawable) {
        // The divider drawables must be GradientDrawables; their solid colour is compared with the
        // colours recorded from the canvas.
        return ((GradientDrawable) app.getDrawable(drawable)).getColor().getDefaultColor();
    }

    private JsonArray favourites() {
        for (JsonElement member : backend.server().data.getAsJsonArray("members")) {
            JsonObject it = member.getAsJsonObject();
            if (Sessions.EMAIL.equals(it.get("email").getAsString())) {
                // A member with no favourite_stores field counts as having no favourites.
                return it.has("favourite_stores") ? it.getAsJsonArray("favourite_stores") : new JsonArray();
            }
        }
        throw new AssertionError("no seeded member");
    }

    /**
     * A depth-first search that returns the first ListView in the view tree, or null if there is
     * none.
     */
    private static ListView findListView(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findListView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
