/*
 * Tests sign-up under Robolectric against the stub back end in AppRule. Three tests start from the
 * login screen with an identifier the server does not know, which opens RegistrationActivity with
 * it pre-filled; the fourth starts from the sign-up link. The form's next step shows a summary,
 * and its submit creates the member. After that an interests list is offered if the server has
 * any, and the screen finishes with RESULT_REGISTERED. The helpers fill fields by id, walk the two
 * submit steps, lay the interests list out so its rows exist, and find members in the server's
 * JSON.
 */
package no.dravanor.loyaltyapp.components.identity.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.components.identity.login.LoginActivity;
import testsupport.AppRule;
import testsupport.Screens;
import testsupport.Sessions;

@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest {
    @Rule
    public final AppRule backend = new AppRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void unknownEmailAtLoginSignsUpAndSavesTwoInterests() {
        // Notification permission is granted before the flow starts, so sign-up runs with it
        // already allowed.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RegistrationActivity screen = signUpFromLogin(login);
        EditText email = screen.findViewById(R.id.identity_registration_email_input);
        // An email with no domain suffix and a confirmation that differs from the password keep
        // the form on its first step. Both fields show errors and the summary's submit button does
        // not exist yet.
        email.setText("nowa@example");
        type(screen, R.id.identity_registration_password_confirm_input, "tajne124");
        screen.findViewById(R.id.identity_registration_next).performClick();
        Screens.settle(100);
        assertNotNull(email.getError());
        assertNotNull(((TextInputLayout) screen.findViewById(R.id.identity_registration_password_confirm_input)).getError());
        assertNull(screen.findViewById(R.id.identity_registration_submit));

        email.setText("nowa@example.com");
        type(screen, R.id.identity_registration_password_confirm_input, "tajne123");
        submit(screen);
        // The list is laid out on every call. The wait holds until the six offered interests have
        // rows.
        Screens.idleUntil(() -> list(screen) != null && list(screen).getChildCount() == 6, 10000);
        // Toggling positions 0 and 2 selects exactly fashion and kids, which are then saved on the
        // new member.
        list(screen).performItemClick(list(screen).getChildAt(0), 0, 0);
        list(screen).performItemClick(list(screen).getChildAt(2), 2, 2);
        screen.findViewById(R.id.saveButton).performClick();
        Screens.idleUntil(screen::isFinishing, 10000);
        assertEquals(RegistrationActivity.RESULT_REGISTERED, shadowOf(screen).getResultCode());
        assertEquals("[\"fashion\",\"kids\"]",
                member("nowa@example.com").getAsJsonObject("properties").get("interests").toString());

        // The registration result is fed back into the login screen, which finishes on
        // RESULT_REGISTERED.
        shadowOf(login).receiveResult(screen.getIntent(), RegistrationActivity.RESULT_REGISTERED, null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void withNoInterestsOnOfferTheSignUpEndsAfterTheMemberIsCreated() {
        // JsonObject.add replaces the seeded interests with an empty array. The interests step is
        // skipped and the screen finishes right after creating the member.
        backend.server().data.add("identity_interests", new JsonArray());
        RegistrationActivity screen = signUpFromLogin(Robolectric.buildActivity(LoginActivity.class).setup().get());
        submit(screen);
        Screens.idleUntil(screen::isFinishing, 10000);
        assertEquals(RegistrationActivity.RESULT_REGISTERED, shadowOf(screen).getResultCode());
        assertNotNull(member("nowa@example.com"));
    }

    @Test
    public void signUpLinkWithAnEmailThatIsAMemberShowsTheRefusal() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_sign_up_text_view).performClick();
        Intent signUp = shadowOf(app).getNextStartedActivity();
        RegistrationActivity screen = Robolectric.buildActivity(RegistrationActivity.class, signUp).setup().get();
        // The member count is taken before submitting, so the check below shows that the refusal
        // created no member.
        int members = backend.server().data.getAsJsonArray("members").size();
        type(screen, R.id.identity_registration_email_input, Sessions.EMAIL);
        type(screen, R.id.identity_registration_email_confirm_input, Sessions.EMAIL);
        type(screen, R.id.identity_registration_password_input, "tajne123");
        type(screen, R.id.identity_registration_password_confirm_input, "tajne123");
        submit(screen);
        TextView error = screen.findViewById(R.id.error);
        // The refusal appears in the error view and the screen stays open, so the member can
        // change the address.
        Screens.idleUntil(() -> error.getVisibility() == View.VISIBLE, 5000);
        assertFalse(error.getText().toString().isEmpty());
        assertEquals(members, backend.server().data.getAsJsonArray("members").size());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void unknownPhoneNumberAtLoginSignsUpByThatNumber() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_email_edittext)).setText("600 700 800");
        login.findViewById(R.id.login_submit_button).performClick();
        Screens.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 5000);
        RegistrationActivity screen = Robolectric.buildActivity(RegistrationActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertTrue(Screens.visibleTexts(screen.findViewById(R.id.identity_steps))
                .contains(app.getString(R.string.identity_registration_summary_identifier, "+48 600700800")));
        assertEquals(View.GONE, screen.findViewById(R.id.identity_registration_email_input).getVisibility());
        type(screen, R.id.identity_registration_password_input, "tajne123");
        type(screen, R.id.identity_registration_password_confirm_input, "tajne123");
        submit(screen);
        // Reaching the interests list means the member was created. It is the last entry in the
        // server's members array, stored with msisdn "+48600700800".
        Screens.idleUntil(() -> list(screen) != null, 10000);
        assertEquals("+48600700800", backend.server().data.getAsJsonArray("members")
                .get(backend.server().data.getAsJsonArray("members").size() - 1).getAsJsonObject().get("msisdn").getAsString());
    }

    /** An unknown email at login opens the sign-up; its form is filled in but for the address. */
    private RegistrationActivity signUpFromLogin(Activity login) {
        ((EditText) login.findViewById(R.id.login_email_edittext)).setText("nowa@example.com");
        login.findViewById(R.id.login_submit_button).performClick();
        Screens.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 5000);
        Intent signUp = shadowOf(app).getNextStartedActivity();
        assertEquals(RegistrationActivity.class.getName(), signUp.getComponent().getClassName());

        RegistrationActivity screen = Robolectric.buildActivity(RegistrationActivity.class, signUp).setup().get();
        assertEquals("nowa@example.com",
                ((EditText) screen.findViewById(R.id.identity_registration_email_input)).getText().toString());
        type(screen, R.id.identity_registration_email_confirm_input, "nowa@example.com");
        type(screen, R.id.identity_registration_password_input, "tajne123");
        type(screen, R.id.identity_registration_password_confirm_input, "tajne123");
        return screen;
    }

    /** The form's "next", then the summary's button that creates the member. */
    private static void submit(RegistrationActivity screen) {
        // Creating a member takes two clicks. The form's next builds the summary, and the submit
        // button exists only after that.
        screen.findViewById(R.id.identity_registration_next).performClick();
        Screens.idleUntil(() -> screen.findViewById(R.id.identity_registration_submit) != null, 5000);
        screen.findViewById(R.id.identity_registration_submit).performClick();
    }

    private static void type(Activity screen, int id, String text) {
        View view = screen.findViewById(id);
        // The ids given to type may name either a TextInputLayout or a bare EditText; both lead to
        // the same text field.
        EditText input = view instanceof TextInputLayout ? ((TextInputLayout) view).getEditText() : (EditText) view;
        input.setText(text);
    }

    private static ListView list(Activity screen) {
        // This returns null before the interests step. Otherwise the list is laid out at 720×1280
        // so getChildAt returns real rows.
        ListView list = screen.findViewById(R.id.interestsList);
        if (list != null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 1280);
        }
        return list;
    }

    private JsonObject member(String email) {
        for (JsonElement element : backend.server().data.getAsJsonArray("members")) {
            JsonObject member = element.getAsJsonObject();
            // Members without an email, such as those created by phone number, are skipped. It
            // returns null if no member has the address.
            if (member.has("email") && email.equals(member.get("email").getAsString())) {
                return member;
            }
        }
        return null;
    }
}
