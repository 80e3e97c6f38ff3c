/*
 * Robolectric tests of ConsentsAcceptanceActivity driven by the test server's fixture. anna()
 * returns the first member in that fixture. Each test edits that member's consents, or the
 * identity_consents definitions, before Sessions.logIn, so that ConsentsStatus and the screen see
 * the edited state. Saved answers are checked by reading the same JSON objects again after the
 * screen finishes, which relies on the server changing its data objects in place. The guest test
 * logs nobody in.
 */
package no.dravanor.loyaltyapp.components.identity.consents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.facebook.FacebookSdk;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import no.dravanor.loyaltyapp.components.identity.ConsentsStatus;
import no.dravanor.loyaltyapp.components.identity.R;
import testsupport.AppRule;
import testsupport.Screens;
import testsupport.Sessions;

@RunWith(RobolectricTestRunner.class)
public class ConsentsAcceptanceActivityTest {
    @Rule
    public final AppRule backend = new AppRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void unansweredRequiredConsentsAreAskedOneByOneAndSaved() {
        JsonObject consents = anna().getAsJsonObject("consents");
        // With these two consents removed they count as unanswered, and the step label reads 1 of
        // 2.
        consents.remove("cookie_tracking");
        consents.remove("email_marketing");
        Sessions.logIn(app);
        assertTrue(ConsentsStatus.needsAcceptance());

        ConsentsAcceptanceActivity screen = Robolectric.buildActivity(ConsentsAcceptanceActivity.class).setup().get();
        View page = screen.findViewById(R.id.identity_consents_page);
        Screens.idleUntil(() -> page.getVisibility() == View.VISIBLE, 10000);
        assertEquals(screen.getString(R.string.identity_consents_step, 1, 2), text(screen, R.id.identity_consents_step));
        // From the assertions at the end, the first step asked is cookie_tracking, answered no
        // here, and the second is email_marketing, answered yes.
        screen.findViewById(R.id.identity_consents_no).performClick();
        // Gives the screen time to show the second step before its label is read.
        Screens.settle(100);
        assertEquals(screen.getString(R.string.identity_consents_step, 2, 2), text(screen, R.id.identity_consents_step));
        screen.findViewById(R.id.identity_consents_yes).performClick();

        Screens.idleUntil(screen::isFinishing, 10000);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertFalse(consents.getAsJsonObject("cookie_tracking").get("status").getAsBoolean());
        assertTrue(consents.getAsJsonObject("email_marketing").get("status").getAsBoolean());
    }

    @Test
    public void memberWithEverythingAnsweredSkipsTheScreenAndTheCookieAnswerSwitchesAnalytics() {
        // The cookie consent is answered false, and both analytics flags are switched on first, so
        // the final assertions show that the screen switched them off.
        anna().getAsJsonObject("consents").getAsJsonObject("cookie_tracking").addProperty("status", false);
        FacebookSdk.setAutoLogAppEventsEnabled(true);
        FirebaseAnalytics.getInstance(app).setAnalyticsCollectionEnabled(true);
        Sessions.logIn(app);

        ConsentsAcceptanceActivity screen = Robolectric.buildActivity(ConsentsAcceptanceActivity.class).setup().get();
        Screens.idleUntil(screen::isFinishing, 10000);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The screen finishes without its consent page ever being made visible.
        assertEquals(View.GONE, screen.findViewById(R.id.identity_consents_page).getVisibility());
        assertFalse(FacebookSdk.getAutoLogAppEventsEnabled());
        assertFalse(FirebaseAnalytics.getInstance(app).isAnalyticsCollectionEnabled());
    }

    @Test
    public void agreeingToSmsMarketingWithoutAPhoneNumberAsksForItAndSavesIt() {
        // With no phone number on the member and sms_marketing marked required, agreeing to SMS
        // marketing brings up a dialog asking for a number.
        anna().remove("msisdn");
        backend.server().data.getAsJsonObject("identity_consents").getAsJsonObject("sms_marketing")
                .addProperty("required", true);
        Sessions.logIn(app);
        ConsentsAcceptanceActivity screen = Robolectric.buildActivity(ConsentsAcceptanceActivity.class).setup().get();
        View page = screen.findViewById(R.id.identity_consents_page);
        Screens.idleUntil(() -> page.getVisibility() == View.VISIBLE, 10000);
        screen.findViewById(R.id.identity_consents_yes).performClick();
        Screens.settle(100);

        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText number = findEditText(prompt.getWindow().getDecorView());
        // "12" is refused: the field shows the invalid-number error and the dialog stays open for
        // a second attempt.
        number.setText("12");
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(app.getString(R.string.login_invalid_msisdn), String.valueOf(number.getError()));
        number.setText("600111222");
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Screens.idleUntil(screen::isFinishing, 10000);
        // The local number 600111222 is saved with +48 in front of it.
        assertEquals("+48600111222", anna().get("msisdn").getAsString());
        assertTrue(anna().getAsJsonObject("consents").getAsJsonObject("sms_marketing").get("status").getAsBoolean());
    }

    @Test
    public void guestNeedsNoConsents() {
        // No one is logged in, so no acceptance is needed.
        assertFalse(ConsentsStatus.needsAcceptance());
    }

    /**
     * Searches depth-first and returns the first EditText found, or null if the tree has none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private JsonObject anna() {
        return backend.server().data.getAsJsonArray("members").get(0).getAsJsonObject();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
