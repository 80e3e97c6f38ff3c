/*
 * Drives LauncherActivity through its chain by answering each screen it starts with a result, as
 * the system would once that screen closes. The tests pin the order of a first start (version
 * check, welcome, login, home), that cancelling the version check or the welcome finishes the
 * launcher, that a logged-in member passes consents and, without a first name, the profile update
 * on the way home, and which drawer entries a guest and a member see. AppRule runs around each
 * test and gives access to the back-end data.
 */
package com.zenronix.loyaltyapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.ViewGroup;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.zenronix.loyaltyapp.galeria_mosty.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import no.dravanor.loyaltyapp.components.identity.consents.ConsentsAcceptanceActivity;
import no.dravanor.loyaltyapp.components.identity.forced_profile_update.ProfileUpdateActivity;
import no.dravanor.loyaltyapp.components.identity.login.LoginActivity;
import no.dravanor.loyaltyapp.components.vcs.VersionCheckStore;
import no.dravanor.loyaltyapp.components.vcs.VcsActivity;
import no.dravanor.loyaltyapp.components.welcome.WelcomeActivity;
import testsupport.AppRule;
import testsupport.Screens;
import testsupport.Sessions;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    @Rule
    public final AppRule backend = new AppRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void firstStartChecksTheVersionThenWelcomesThenLogsInThenGoesHome() {
        // The rest relies on the application being the app's own App class.
        assertTrue(app instanceof App);
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();

        Intent versionCheck = nextStarted(VcsActivity.class);
        shadowOf(launcher).receiveResult(versionCheck, Activity.RESULT_OK, null);
        Intent welcome = nextStarted(WelcomeActivity.class);
        shadowOf(launcher).receiveResult(welcome, Activity.RESULT_OK, null);
        Intent login = nextStarted(LoginActivity.class);
        // A cancelled login still leads home, so the user goes on without logging in.
        shadowOf(launcher).receiveResult(login, Activity.RESULT_CANCELED, null);

        nextStarted(HomeWebActivity.class);
        // Having handed over to home, the launcher closes itself.
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void cancelledVersionCheckOrWelcomeClosesTheApp() {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shadowOf(launcher).receiveResult(nextStarted(VcsActivity.class), Activity.RESULT_CANCELED, null);
        assertTrue(launcher.isFinishing());

        // A second launcher in the same test covers the welcome step; the first one's started
        // intent was already taken off the queue.
        Activity again = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shadowOf(again).receiveResult(nextStarted(VcsActivity.class), Activity.RESULT_OK, null);
        shadowOf(again).receiveResult(nextStarted(WelcomeActivity.class), Activity.RESULT_CANCELED, null);
        assertTrue(again.isFinishing());
    }

    @Test
    public void returningMemberPassesConsentsAndGetsTheLoggedInDrawer() {
        // The version check is marked done and the welcome pages as shown, so the first screen the
        // launcher starts for this member is the consents screen.
        VersionCheckStore.getInstance().markChecked();
        // The file and key must match those the welcome component reads; commit writes at once,
        // before the launcher looks.
        app.getSharedPreferences("no.dravanor.loyaltyapp.welcome", Context.MODE_PRIVATE)
                .edit().putBoolean("welcome_pages_shown", true).commit();
        // Logging in before the launcher starts makes it take the returning-member path.
        Sessions.logIn(app);

        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shadowOf(launcher).receiveResult(nextStarted(ConsentsAcceptanceActivity.class), Activity.RESULT_OK, null);
        Intent home = nextStarted(HomeWebActivity.class);
        // Builds the home screen from the launcher's own intent to read its drawer.
        HomeWebActivity screen = Robolectric.buildActivity(HomeWebActivity.class, home).setup().get();
        List<String> entries = drawerEntries(screen);
        assertTrue(entries.toString(), entries.contains(app.getString(R.string.title_profile_activity)));
        assertFalse(entries.toString(), entries.contains(app.getString(R.string.title_login_activity)));
    }

    @Test
    public void memberWithoutAFirstNameCompletesTheProfileOnTheWayHome() {
        VersionCheckStore.getInstance().markChecked();
        app.getSharedPreferences("no.dravanor.loyaltyapp.welcome", Context.MODE_PRIVATE)
                .edit().putBoolean("welcome_pages_shown", true).commit();
        // Removes first_name from the back-end member whose email matches the test login, before
        // logging in, so the launcher finds the member without a first name.
        for (JsonElement member : backend.server().data.getAsJsonArray("members")) {
            if (member.getAsJsonObject().get("email").getAsString().equals(Sessions.EMAIL)) {
                member.getAsJsonObject().getAsJsonObject("properties").remove("first_name");
            }
        }
        Sessions.logIn(app);

        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shadowOf(launcher).receiveResult(nextStarted(ConsentsAcceptanceActivity.class), Activity.RESULT_OK, null);
        Intent update = nextStarted(ProfileUpdateActivity.class);
        ProfileUpdateActivity screen = Robolectric.buildActivity(ProfileUpdateActivity.class, update).setup().get();
        // The profile screen fills in its views after a load, so the test waits up to ten seconds
        // for the continue button.
        Screens.idleUntil(() -> screen.findViewById(R.id.identity_profile_update_continue) != null, 10000);
        screen.findViewById(R.id.identity_profile_update_continue).performClick();
        Screens.settle(100);
        ViewGroup fields = screen.findViewById(R.id.identity_profile_fields);
        ((TextInputLayout) fields.getChildAt(0)).getEditText().setText("Ania");
        screen.findViewById(R.id.identity_profile_fields_action).performClick();
        // Waits up to five seconds for the skip text once the fields are sent, then clicks it.
        Screens.idleUntil(() -> screen.findViewById(R.id.skipText) != null, 5000);
        screen.findViewById(R.id.skipText).performClick();
        // The profile screen's own result code goes back to the launcher, which then continues
        // home.
        shadowOf(launcher).receiveResult(update, shadowOf(screen).getResultCode(), null);

        nextStarted(HomeWebActivity.class);
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void guestDrawerOffersLoginAndNoProfile() {
        // Started with no session, so the drawer shows the guest entries, with the home entry
        // first.
        HomeWebActivity screen = Robolectric.buildActivity(HomeWebActivity.class).setup().get();
        List<String> entries = drawerEntries(screen);
        assertTrue(entries.toString(), entries.contains(app.getString(R.string.title_login_activity)));
        assertFalse(entries.toString(), entries.contains(app.getString(R.string.title_profile_activity)));
        assertEquals(app.getString(R.string.title_home_activity), entries.get(0));
    }

    /**
     * Waits up to five seconds for any started intent, then takes the oldest off the queue and
     * checks its screen class, so successive calls check successive screens in order.
     */
    private Intent nextStarted(Class<? extends Activity> expected) {
        Screens.idleUntil(() -> peek() != null, 5000);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Looks at the oldest started intent without taking it off the queue.
     */
    private Intent peek() {
        return shadowOf(app).peekNextStartedActivity();
    }

    /**
     * Titles in menu order; a missing title becomes the text null.
     */
    private static List<String> drawerEntries(Activity activity) {
        Menu menu = ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            titles.add(String.valueOf(menu.getItem(i).getTitle()));
        }
        return titles;
    }
}
