/*
 * Exercises the member profile screen under Robolectric against the stub back end held by AppRule.
 * Each logged-in test enters through openProfileFromTheDrawer, which logs the seeded member in and
 * opens the profile from the home drawer. Setup runs while holding the server's lock, so the ten
 * rows are drawn before any answer arrives. The tests then edit rows by index through row and
 * input, and drive the pickers, dialogs and the interests list. Results are checked both on screen
 * and in the server's member JSON (member()) or its recorded requests. The last test covers the
 * guest view, opened without logging in.
 */
package no.dravanor.loyaltyapp.components.identity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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

import java.util.ArrayList;
import java.util.List;

import no.dravanor.loyaltyapp.components.identity.StringRes;
import no.dravanor.loyaltyapp.components.identity.ViewIds;
import no.dravanor.loyaltyapp.components.identity.di.IdentityComponentHolder;
import no.dravanor.loyaltyapp.components.identity.login.LoginActivity;
import no.dravanor.loyaltyapp.components.identity.parking.ParkingActivity;
import testsupport.AppRule;
import testsupport.Screens;
import testsupport.Sessions;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    /** The rows of the seeded member schema (stubs/server/data/identity_profile.json), in its order. */
    private static final int FIRST_NAME = 0;
    private static final int LAST_NAME = 1;
    private static final int BIRTHDAY = 2;
    private static final int GENDER = 3;
    /**
     * Indexes 4 to 6 belong to rows that these tests never touch, so they have no constant.
     */
    private static final int CHILD_BIRTH_YEARS = 7;
    private static final int LICENSE_PLATE = 8;
    private static final int INTERESTS = 9;

    @Rule
    public final AppRule backend = new AppRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void drawerOpensTheProfileWhereAChangedDateAndDropdownAreSaved() {
        ProfileActivity screen = openProfileFromTheDrawer();
        // The available interests arrive asynchronously. The INTERESTS row only shows the labels
        // of the member's interests once that list is non-empty.
        Screens.idleUntil(() -> !IdentityComponentHolder.getIdentityComponent(app).getIdentityPreferences()
                .getAvailableInterests().isEmpty(), 5000);
        assertEquals("Moda, Restauracje i kawiarnie", input(screen, INTERESTS).getText().toString());
        // An empty first name must block the save: the row shows an error and no request is needed
        // to assert it.
        input(screen, FIRST_NAME).setText("");
        shadowOf(screen).clickMenuItem(ViewIds.action_save);
        assertNotNull(row(screen, FIRST_NAME).getError());

        input(screen, FIRST_NAME).setText("Anna");
        input(screen, BIRTHDAY).performClick();
        Screens.settle(200);
        // The date picker is the latest dialog. Its wheels are collected depth-first, in view
        // order.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(picker, NumberPicker.class, wheels);
        // The third wheel found sets the day: 20 turns the seeded birthday into 1988-04-20, which
        // the row then shows.
        wheels.get(2).setValue(20);
        picker.findViewById(com.chivorn.datetimeoptionspicker.R.id.btnSubmit).performClick();
        assertEquals("1988-04-20", input(screen, BIRTHDAY).getText().toString());

        input(screen, GENDER).performClick();
        Screens.settle(200);
        // The dropdown is a dialog fragment. It is tagged in the child fragment manager of the
        // fragment inside identity_profile_container, not in the activity's own manager.
        DialogFragment dropdown = (DialogFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.identity_profile_container).getChildFragmentManager()
                .findFragmentByTag("fragment.dropdown_picker");
        ListView options = ((android.app.AlertDialog) dropdown.getDialog()).getListView();
        // Option position 1 is the one saved as "male", as asserted against the server data below.
        options.performItemClick(null, 1, 1);
        Screens.settle(200);

        shadowOf(screen).clickMenuItem(ViewIds.action_save);
        // The wait ends at the first recorded profile update. The short settle then lets the
        // screen switch back to read-only mode before the menu is read.
        Screens.idleUntil(() -> !backend.server().received("identity_profile_updates").isEmpty(), 5000);
        Screens.settle(100);
        // A successful save leaves read-only mode: edit is shown, save is hidden and the birthday
        // row is disabled, until edit is clicked again.
        assertFalse(menu(screen).findItem(ViewIds.action_save).isVisible());
        assertTrue(menu(screen).findItem(ViewIds.action_edit).isVisible());
        assertFalse(input(screen, BIRTHDAY).isEnabled());
        shadowOf(screen).clickMenuItem(ViewIds.action_edit);
        assertTrue(input(screen, BIRTHDAY).isEnabled());
        assertTrue(menu(screen).findItem(ViewIds.action_save).isVisible());
        JsonObject properties = member().getAsJsonObject("properties");
        assertEquals("1988-04-20", properties.get("birthday").getAsString());
        assertEquals("male", properties.get("gender").getAsString());
        assertEquals("Anna", properties.get("first_name").getAsString());
    }

    @Test
    public void childBirthYearPickedInItsDialogIsAddedOrTakenOutThenSaved() {
        ProfileActivity screen = openProfileFromTheDrawer();
        // One dialog both adds and removes a year. Picking 2022, which is absent, appends it
        // ("2015, 2019, 2022"). Picking 2015, which is present, removes it.
        input(screen, CHILD_BIRTH_YEARS).performClick();
        Screens.settle(200);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.identity_child_birth_year_picker)).setValue(2022);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.settle(200);
        assertEquals("2015, 2019, 2022", input(screen, CHILD_BIRTH_YEARS).getText().toString());
        input(screen, CHILD_BIRTH_YEARS).performClick();
        Screens.settle(200);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.identity_child_birth_year_picker)).setValue(2015);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.settle(200);
        assertEquals("2019, 2022", input(screen, CHILD_BIRTH_YEARS).getText().toString());

        shadowOf(screen).clickMenuItem(ViewIds.action_save);
        Screens.idleUntil(() -> !backend.server().received("identity_profile_updates").isEmpty(), 5000);
        // The years are saved as a JSON array of numbers, not as the comma-joined text the row
        // shows.
        assertEquals("[2019,2022]", member().getAsJsonObject("properties").get("child_birth_years").toString());
    }

    @Test
    public void interestsChangedFromTheProfileAreSaved() {
        ProfileActivity screen = openProfileFromTheDrawer();
        input(screen, INTERESTS).performClick();
        // list() forces a layout so the ListView creates its child views. The wait holds until all
        // six offered interests have rows.
        Screens.idleUntil(() -> list(screen) != null && list(screen).getChildCount() == 6, 5000);
        ListView list = list(screen);
        // The clicks at positions 1 and 4 toggle those rows. Together with the seeded selection,
        // this leaves exactly fashion and sport to be saved.
        list.performItemClick(list.getChildAt(1), 1, 1);
        list.performItemClick(list.getChildAt(4), 4, 4);
        screen.findViewById(ViewIds.saveButton).performClick();
        Screens.idleUntil(() -> !backend.server().received("identity_interests_updates").isEmpty(), 5000);
        assertEquals("[\"fashion\",\"sport\"]", member().getAsJsonObject("properties").get("interests").toString());
    }

    @Test
    public void interestsTheServerRefusesLeaveTheSaveButtonUsable() {
        ProfileActivity screen = openProfileFromTheDrawer();
        input(screen, INTERESTS).performClick();
        Screens.idleUntil(() -> list(screen) != null && list(screen).getChildCount() == 6, 5000);
        // The mall stops offering the member's "food" while the list is open.
        backend.server().data.getAsJsonArray("identity_interests").remove(1);
        // The save now sends a selection holding an interest the server no longer offers, so the
        // update is refused.
        screen.findViewById(ViewIds.saveButton).performClick();
        Screens.idleUntil(() -> app.getString(StringRes.interestsSaveFailed).equals(ShadowToast.getTextOfLatestToast()), 5000);
        // After the refusal the save button is enabled again, so the member can retry.
        assertTrue(screen.findViewById(ViewIds.saveButton).isEnabled());
    }

    @Test
    public void licencePlateRowOpensParkingWhereAPlateIsAdded() {
        ProfileActivity screen = openProfileFromTheDrawer();
        // The licence-plate row does not edit in place. Clicking it starts ParkingActivity, whose
        // intent is taken here and built below.
        input(screen, LICENSE_PLATE).performClick();
        Intent parking = shadowOf(app).getNextStartedActivity();
        assertEquals(ParkingActivity.class.getName(), parking.getComponent().getClassName());

        ParkingActivity plates = Robolectric.buildActivity(ParkingActivity.class, parking).setup().get();
        ViewGroup rows = plates.findViewById(R.id.identity_parking_plates);
        // The seeded member starts with one plate row, and the add button is used only once it is
        // drawn.
        Screens.idleUntil(() -> rows.getChildCount() == 1, 5000);
        plates.findViewById(R.id.identity_parking_add).performClick();
        Screens.settle(200);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.identity_field_input)).setText("kr 777aa");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idleUntil(() -> rows.getChildCount() == 2, 5000);
        assertEquals("[\"WA 12345\",\"KR 777AA\"]",
                member().getAsJsonObject("properties").get("license_plate").toString());

        plates.findViewById(R.id.identity_parking_add).performClick();
        Screens.settle(200);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.identity_field_input)).setText("?!");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        assertEquals("Nieprawidłowy numer rejestracyjny: ?!", ShadowToast.getTextOfLatestToast());
        assertEquals(2, rows.getChildCount());
    }

    @Test
    public void logoutAfterItsConfirmationEndsTheSession() {
        ProfileActivity screen = openProfileFromTheDrawer();
        // The fields action asks for confirmation first. Only the dialog's positive button logs
        // out, starts LoginActivity and finishes the profile.
        screen.findViewById(R.id.identity_profile_fields_action).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.settle(100);
        assertFalse(IdentityComponentHolder.getIdentityComponent(app).getAppConfig().isLoggedIn());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void valueTheServerRefusesShowsItsMessageOnTheField() {
        ProfileActivity screen = openProfileFromTheDrawer();
        // A last name of 101 'x' characters passes the screen but the server refuses it. Its
        // message appears on the row, the stored value is unchanged and save stays visible.
        input(screen, LAST_NAME).setText(new String(new char[101]).replace('\0', 'x'));
        shadowOf(screen).clickMenuItem(ViewIds.action_save);
        Screens.idleUntil(() -> row(screen, LAST_NAME).getError() != null, 5000);
        assertEquals("Nieprawidłowa wartość.", row(screen, LAST_NAME).getError().toString());
        assertEquals("Kowalska", member().getAsJsonObject("properties").get("last_name").getAsString());
        assertTrue(menu(screen).findItem(ViewIds.action_save).isVisible());
    }

    @Test
    public void guestGetsTheGuestViewAndTheAskedForUpdateInfo() {
        // No login happens here, so the guest view is shown. The extra makes the screen show the
        // profile-update info dialog straight away.
        Intent intent = new Intent(app, ProfileActivity.class).putExtra("PROFILE_UPDATE_DIALOG", true);
        ProfileActivity screen = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.guest).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.content).getVisibility());
        assertFalse(menu(screen).findItem(ViewIds.action_save).isVisible());
        assertFalse(menu(screen).findItem(ViewIds.action_edit).isVisible());
        AlertDialog info = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        assertTrue(Screens.visibleTexts(info.getWindow().getDecorView())
                .contains(app.getString(no.dravanor.loyaltyapp.components.identity.StringRes.profile_update_message)));
        // The guest button only finishes the profile screen.
        screen.findViewById(R.id.guest_button).performClick();
        assertTrue(screen.isFinishing());
    }

    /** The seeded member logs in, and the home screen's drawer entry opens the profile. */
    private ProfileActivity openProfileFromTheDrawer() {
        // The home drawer's entry is matched by its title string. performIdentifierAction starts
        // the profile, and the intent is then read from the application's queue.
        Sessions.logIn(app);
        HomeWebActivity home = Robolectric.buildActivity(HomeWebActivity.class).setup().get();
        Menu menu = ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (app.getString(R.string.title_profile_activity).equals(String.valueOf(item.getTitle()))) {
                menu.performIdentifierAction(item.getItemId(), 0);
            }
        }
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), intent.getComponent().getClassName());
        ProfileActivity screen;
        // The back end answers one request at a time: held, it answers only once the screen is up,
        // as over a slow network (the interests on offer then come after the rows are drawn).
        synchronized (backend.server()) {
            screen = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        }
        // The wait holds until the fields container exists and holds all ten schema rows.
        Screens.idleUntil(() -> screen.findViewById(R.id.identity_profile_fields) != null
                && ((ViewGroup) screen.findViewById(R.id.identity_profile_fields)).getChildCount() == 10, 10000);
        // Clearing the queue means later checks of getNextStartedActivity see only the intents
        // started by the test's own clicks.
        shadowOf(app).clearNextStartedActivities();
        return screen;
    }

    /** The toolbar's menu: the save and edit actions. */
    private static Menu menu(ProfileActivity screen) {
        // Settling first lets work posted by the last click run before the toolbar menu's
        // visibility is read.
        Screens.settle(50);
        return ((Toolbar) screen.findViewById(ViewIds.toolbar)).getMenu();
    }

    private static TextInputLayout row(ProfileActivity screen, int index) {
        // The row index is the child position in identity_profile_fields. It works only while each
        // child is a TextInputLayout in schema order.
        return (TextInputLayout) ((ViewGroup) screen.findViewById(R.id.identity_profile_fields)).getChildAt(index);
    }

    private static EditText input(ProfileActivity screen, int index) {
        return row(screen, index).getEditText();
    }

    /**
     * This returns null until the interests list is on screen. When it exists, it is measured and
     * laid out at 720×1280 so that getChildAt and getChildCount see real rows.
     */
    private static ListView list(ProfileActivity screen) {
        ListView list = screen.findViewById(ViewIds.interestsList);
        if (list != null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 1280);
        }
        return list;
    }

    private static <T> void collect(View view, Class<T> type, List<T> found) {
        // The traversal is depth-first, with a parent added before its children. This order
        // decides which index each NumberPicker gets in the list.
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /**
     * This is the first server member whose email equals the seeded login email, or null if there
     * is none. The JSON is the server's live data, so it reflects saves.
     */
    private JsonObject member() {
        for (JsonElement element : backend.server().data.getAsJsonArray("members")) {
            if (element.getAsJsonObject().get("email").getAsString().equals(Sessions.EMAIL)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }
}
