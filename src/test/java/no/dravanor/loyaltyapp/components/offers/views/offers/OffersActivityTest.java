/*
 * Covers the offers list screen against the seeded back end: the list and its tag filter, a
 * guest's trip through login to like an offer, click tracking, paging, refused requests and
 * incoming links. Screens are reached as the app reaches them. drawerIntent taps the home screen's
 * drawer entry and linked runs the link handler, and both return the started intent so the test
 * can build the activity from it. texts lays the list out on a 720 by 6000 area before reading its
 * visible text, so more cards are bound than a default layout would give; tap and openOffer pick a
 * card by its title. Asynchronous loading is awaited with Screens.idleUntil polls, mostly limited
 * to 10 s.
 */
package no.dravanor.loyaltyapp.components.offers.views.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.zenronix.loyaltyapp.app.HomeWebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

import app.loyalty.android.components.offers.di.module.ActivityModule;
import no.dravanor.loyaltyapp.components.identity.login.LoginActivity;
import no.dravanor.loyaltyapp.components.identity.states.verifyMsisdn.VerifyMsisdnActivity;
import no.dravanor.loyaltyapp.components.offers.R;
import no.dravanor.loyaltyapp.components.offers.views.offers.filters.FilterType;
import no.dravanor.loyaltyapp.components.universal_links.handler.LinkHandlerActivity;
import testsupport.AppRule;
import testsupport.Screens;
import testsupport.Sessions;
import testsupport.Tracking;

@RunWith(RobolectricTestRunner.class)
public class OffersActivityTest {
    @Rule
    public final AppRule backend = new AppRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void drawerEntryListsTheSeededOffersAndTheTagFilterNarrowsThem() {
        OffersActivity screen = openFromDrawer();
        View list = screen.findViewById(R.id.offers_list);
        // Waits for one seeded title, then reads the whole list once and checks that two other
        // seeded titles are there too.
        Screens.idleUntil(() -> texts(list).contains("Zimowa wyprzedaż"), 10000);
        List<String> texts = texts(list);
        assertTrue(texts.toString(), texts.contains("Kawa gratis do ciasta") && texts.contains("Fashion House"));

        // The dialog is opened only once filtersManager reports tag values, so the tags group has
        // boxes to check.
        Screens.idleUntil(() -> !screen.filtersManager.getAvailableValues(FilterType.TAGS).isEmpty(), 10000);
        shadowOf(screen).clickMenuItem(R.id.offers_menu_filters);
        Screens.settle(0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup tags = dialog.findViewById(R.id.offers_filters_tags);
        for (int i = 0; i < tags.getChildCount(); i++) {
            CheckBox box = (CheckBox) tags.getChildAt(i);
            // Checks only the box labelled "Jedzenie" and clears every other, so exactly one tag
            // is applied.
            box.setChecked(box.getText().toString().equals("Jedzenie"));
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After applying, the coffee offer must stay and "Zimowa wyprzedaż" must go; the assertion
        // below also requires the third seeded title to be gone.
        Screens.idleUntil(() -> texts(list).contains("Kawa gratis do ciasta") && !texts(list).contains("Zimowa wyprzedaż"), 10000);
        texts = texts(list);
        assertTrue(texts.toString(), texts.contains("Kawa gratis do ciasta") && !texts.contains("Fashion House"));
    }

    @Test
    public void aGuestIsSentToLogInAndComesBackToLikeTheOfferAndSeeItAmongTheLiked() {
        OffersActivity guestScreen = openFromDrawer();
        shadowOf(guestScreen).clickMenuItem(R.id.offers_menu_liked);
        // For a guest, the liked menu item starts LoginActivity through the application and
        // finishes the list screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guestScreen.isFinishing());

        CarbonActivity guestOffer = openOffer(openFromDrawer(), "Kawa gratis do ciasta");
        guestOffer.findViewById(R.id.btn_like).performClick();
        // Liking as a guest also leads to login; the login screen is built from this very intent,
        // so the rest of the flow follows from it.
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        LoginActivity loginScreen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) loginScreen.findViewById(R.id.login_email_edittext)).setText(Sessions.EMAIL);
        // Login takes two submits: the email first, then, once the password field shows, the
        // password.
        loginScreen.findViewById(R.id.login_submit_button).performClick();
        Screens.idleUntil(() -> loginScreen.findViewById(R.id.login_password_layout).getVisibility() == View.VISIBLE, 10000);
        ((EditText) loginScreen.findViewById(R.id.login_password_edittext)).setText(Sessions.PASSWORD);
        loginScreen.findViewById(R.id.login_submit_button).performClick();
        Screens.idleUntil(loginScreen::isFinishing, 10000);
        // After login the verification screen starts and finishes here without any input; what it
        // starts next must be the offer screen again.
        Intent verification = shadowOf(app).getNextStartedActivity();
        assertEquals(VerifyMsisdnActivity.class.getName(), verification.getComponent().getClassName());
        VerifyMsisdnActivity verify = Robolectric.buildActivity(VerifyMsisdnActivity.class, verification).setup().get();
        Screens.idleUntil(verify::isFinishing, 10000);
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(CarbonActivity.class.getName(), back.getComponent().getClassName());
        CarbonActivity offer = Robolectric.buildActivity(CarbonActivity.class, back).setup().get();
        View like = offer.findViewById(R.id.btn_like);
        Screens.idleUntil(() -> offer.findViewById(R.id.layout_content).getVisibility() == View.VISIBLE, 10000);
        // The like is pressed only after the content shows; the button's selected state is what
        // marks the offer liked.
        like.performClick();
        Screens.idleUntil(like::isSelected, 10000);

        OffersActivity screen = openFromDrawer();
        RecyclerView list = screen.findViewById(R.id.offers_list);
        // Now that the member is logged in, the liked menu item filters the list instead of
        // leading to login, and only the liked offer may remain.
        shadowOf(screen).clickMenuItem(R.id.offers_menu_liked);
        Screens.idleUntil(() -> texts(list).contains("Kawa gratis do ciasta") && !texts(list).contains("Zimowa wyprzedaż"), 10000);
        List<String> texts = texts(list);
        assertTrue(texts.toString(), texts.contains("Kawa gratis do ciasta") && !texts.contains("Fashion House"));
    }

    @Test
    public void anOfferCardTappedFromTheListReachesTheTrackingEndpointWithItsProperties() {
        ActivityController<OffersActivity> controller = Robolectric.buildActivity(OffersActivity.class, drawerIntent()).setup();
        RecyclerView list = controller.get().findViewById(R.id.offers_list);
        Screens.idleUntil(() -> texts(list).contains("Kawa gratis do ciasta"), 10000);
        tap(list, "Kawa gratis do ciasta");
        // The screen is paused, stopped and destroyed before the event is looked for; trackedClick
        // then runs the tracker's started flushes and reads what reached the events endpoint,
        // hence the longer 15 s limit.
        controller.pause().stop().destroy();

        Screens.idleUntil(() -> trackedClick() != null, 15000);
        JsonObject properties = trackedClick();
        // Offer 2 is the coffee offer, as the link test below also shows. The ids come as strings
        // and the version as a number, and both filter lists are empty because no filter was set.
        assertEquals("2", properties.get("offer_id").getAsString());
        assertEquals("0", properties.get("offer_collection_id").getAsString());
        assertEquals(new JsonArray(), properties.get("offer_tags_filters"));
        assertEquals(new JsonArray(), properties.get("offer_shops_filters"));
        assertEquals(2, properties.get("offer_version").getAsInt());
    }

    @Test
    public void aFullPageLoadsTheNextAtTheEndOfTheListAndAShortPageEndsIt() {
        JsonArray seeded = backend.server().data.getAsJsonArray("offers");
        // Eight copies of the second seeded offer with ids 7 to 14 are added; the first page then
        // fills at 10 cards and, after reaching the end, the list holds 14.
        for (int id = 7; id <= 14; id++) {
            JsonObject copy = seeded.get(1).getAsJsonObject().deepCopy();
            copy.addProperty("id", id);
            seeded.add(copy);
        }
        OffersActivity screen = openFromDrawer();
        RecyclerView list = screen.findViewById(R.id.offers_list);
        Screens.idleUntil(() -> list.getAdapter().getItemCount() == 10, 10000);
        // Each layout of the whole list shows its last card, as a scroll to its end does.
        Screens.idleUntil(() -> texts(list) != null && list.getAdapter().getItemCount() == 14, 10000);
        // Settling and laying out again would ask for a third page if a short page had not ended
        // paging, so the count must stay 14 with exactly two list requests.
        Screens.settle(500);
        texts(list);
        Screens.settle(500);
        assertEquals(14, list.getAdapter().getItemCount());
        // Requests are matched by JsonPrimitive equality, so only entries exactly equal to "GET
        // /mobile/offers" are counted.
        assertEquals(2, Collections.frequency(backend.server().received("requests"), new JsonPrimitive("GET /mobile/offers")));
    }

    @Test
    public void refusedRequestsShowTheListErrorAndTheOfferErrorView() {
        // With a different features_api_key the back end refuses the app's calls: the list must
        // show offers_list_error, and the details screen must show its error layout with the
        // content gone.
        backend.server().data.addProperty("features_api_key", "another key");
        OffersActivity screen = openFromDrawer();
        TextView message = screen.findViewById(R.id.offers_message);
        Screens.idleUntil(() -> message.getVisibility() == View.VISIBLE, 10000);
        assertEquals(app.getString(R.string.offers_list_error), message.getText().toString());

        Intent details = new Intent(app, CarbonActivity.class).putExtra(ActivityModule.EXTRA_OFFER_ID, 2);
        CarbonActivity offer = Robolectric.buildActivity(CarbonActivity.class, details).setup().get();
        Screens.idleUntil(() -> offer.findViewById(R.id.layout_error).getVisibility() == View.VISIBLE, 10000);
        assertEquals(View.GONE, offer.findViewById(R.id.layout_content).getVisibility());
    }

    @Test
    public void offerLinksOpenTheLinkedOfferOrTheListWithTheLinkedTag() {
        // A link with a tag query opens the list narrowed to that tag: the sport shoe offer must
        // be there and the coffee offer absent; the awaited title must therefore carry the tag
        // too.
        Intent list = linked("https://shopping-centre.example/shopping-centre/offers?tag=Sport");
        OffersActivity screen = Robolectric.buildActivity(OffersActivity.class, list).setup().get();
        View offers = screen.findViewById(R.id.offers_list);
        Screens.idleUntil(() -> texts(offers).contains("Zimowa wyprzedaż"), 10000);
        List<String> texts = texts(offers);
        assertTrue(texts.toString(), texts.contains("10% zniżki na buty sportowe") && !texts.contains("Kawa gratis do ciasta"));

        // A link ending in an offer id makes the list screen start the details screen at once,
        // which must then show offer 2's title.
        Intent one = linked("https://shopping-centre.example/shopping-centre/offers/2");
        OffersActivity linkedScreen = Robolectric.buildActivity(OffersActivity.class, one).setup().get();
        Intent details = shadowOf(linkedScreen).getNextStartedActivity();
        assertEquals(CarbonActivity.class.getName(), details.getComponent().getClassName());
        CarbonActivity offer = Robolectric.buildActivity(CarbonActivity.class, details).setup().get();
        Screens.idleUntil(() -> "Kawa gratis do ciasta".contentEquals(((TextView) offer.findViewById(R.id.tv_header)).getText()), 10000);
    }

    /** The screen the app's link handler opens for a link to the mall's site. */
    private Intent linked(String link) {
        // The handler's start can come later than setup, so peekNextStartedActivity is polled
        // before the intent is taken; only OffersActivity is accepted.
        Robolectric.buildActivity(LinkHandlerActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        Screens.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(OffersActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    /** The properties of the tracked offer:click event; runs the tracker's flushes the app started. */
    private JsonObject trackedClick() {
        Tracking.runStartedFlushes(app);
        // Events are scanned in arrival order and the first offer:click's properties are returned;
        // null keeps the caller's idleUntil polling.
        for (JsonElement event : backend.server().received("events")) {
            if (event.getAsJsonObject().get("event").getAsString().equals("offer:click")) {
                return event.getAsJsonObject().getAsJsonObject("properties");
            }
        }
        return null;
    }

    /**
     * Clicks every laid-out child whose texts contain the title, so duplicates are all clicked,
     * and cards not yet laid out are never seen; callers lay the list out through texts first.
     */
    private static void tap(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.visibleTexts(list.getChildAt(i)).contains(title)) {
                list.getChildAt(i).performClick();
            }
        }
    }

    private OffersActivity openFromDrawer() {
        return Robolectric.buildActivity(OffersActivity.class, drawerIntent()).setup().get();
    }

    /** The start of the offers list that the home screen's drawer entry makes. */
    private Intent drawerIntent() {
        // Each call builds a fresh home activity; its drawer item is found by the offers title
        // from the app module's resources and triggered with performIdentifierAction, as a tap
        // would.
        Activity home = Robolectric.buildActivity(HomeWebActivity.class).setup().get();
        Menu menu = ((NavigationView) home.findViewById(com.zenronix.loyaltyapp.galeria_mosty.R.id.navigation_view)).getMenu();
        String title = app.getString(com.zenronix.loyaltyapp.galeria_mosty.R.string.title_offers_activity);
        for (int i = 0; i < menu.size(); i++) {
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
            }
        }
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(OffersActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    private CarbonActivity openOffer(OffersActivity screen, String title) {
        RecyclerView list = screen.findViewById(R.id.offers_list);
        Screens.idleUntil(() -> texts(list).contains(title), 10000);
        tap(list, title);
        // The details intent is taken from the list screen's shadow because the card click starts
        // it from that activity.
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(CarbonActivity.class.getName(), details.getComponent().getClassName());
        CarbonActivity offer = Robolectric.buildActivity(CarbonActivity.class, details).setup().get();
        Screens.idleUntil(() -> offer.findViewById(R.id.layout_content).getVisibility() == View.VISIBLE, 10000);
        return offer;
    }

    private static List<String> texts(View list) {
        // An exact 720 by 6000 measure and layout makes the RecyclerView bind as many cards as fit
        // before visibleTexts reads them.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 6000);
        return Screens.visibleTexts(list);
    }
}
