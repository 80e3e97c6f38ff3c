/*
 * Drives the phone-number verification screen end to end against the back end held by AppRule. The
 * first test marks the first seeded member unverified, logs in and lets the home screen's
 * navigator pick the verification screen. It then changes the number and checks what the back end
 * stored and which SMS request it received. The second test expires access tokens once login has
 * settled and checks that the screen still loads the stored number and that a session remains.
 * Both tests wait for the content view to become visible before they read the number field.
 */
package no.dravanor.loyaltyapp.components.identity.states.verifyMsisdn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zenronix.loyaltyapp.app.HomeWebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import no.dravanor.loyaltyapp.components.identity.StringRes;
import no.dravanor.loyaltyapp.components.identity.ViewIds;
import no.dravanor.loyaltyapp.components.identity.di.IdentityComponentHolder;
import testsupport.AppRule;
import testsupport.Screens;
import testsupport.Sessions;

@RunWith(RobolectricTestRunner.class)
public class VerifyMsisdnActivityTest {
    @Rule
    public final AppRule backend = new AppRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void changedNumberIsSavedUnverifiedAndItsSmsSent() {
        // The member JSON is kept so the later assertions read the same object the back end
        // updates; the flag is cleared before login, and the navigator launched below must then
        // start the verification screen.
        JsonObject anna = backend.server().data.getAsJsonArray("members").get(0).getAsJsonObject();
        anna.addProperty("msisdn_verified", false);
        Sessions.logIn(app);
        HomeWebActivity home = Robolectric.buildActivity(HomeWebActivity.class).setup().get();
        // Under Robolectric the launch only records the intent on the home activity, so the test
        // takes it with getNextStartedActivity and builds the screen from it by hand.
        IdentityComponentHolder.getIdentityComponent(app).getAppConfig().getNavigatorFactory().create(home).launch();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(VerifyMsisdnActivity.class.getName(), intent.getComponent().getClassName());

        VerifyMsisdnActivity screen = Robolectric.buildActivity(VerifyMsisdnActivity.class, intent).setup().get();
        EditText number = screen.findViewById(ViewIds.msisdn);
        Screens.idleUntil(() -> screen.findViewById(ViewIds.contentView).getVisibility() == View.VISIBLE, 10000);
        // The field shows national digits, while the back end ends up with +48 in front: typing
        // 600999888 is expected to store +48600999888.
        assertEquals("600100200", number.getText().toString());

        number.setText("600999888");
        screen.findViewById(ViewIds.primary).performClick();
        Screens.idleUntil(screen::isFinishing, 10000);
        // After the changed number is saved the screen finishes with result code 2 and shows the
        // sent toast; the stored flag must stay false.
        assertEquals(2, shadowOf(screen).getResultCode());
        assertEquals(app.getString(StringRes.msisdn_verification_sent), ShadowToast.getTextOfLatestToast());
        assertEquals("+48600999888", anna.get("msisdn").getAsString());
        assertFalse(anna.get("msisdn_verified").getAsBoolean());
        // received("identity_sms") lists the SMS request bodies in arrival order; the first must
        // carry the new number in the same +48 form.
        assertEquals("+48600999888", backend.server().received("identity_sms").get(0).getAsJsonObject()
                .get("msisdn").getAsString());
    }

    @Test
    public void anExpiredAccessTokenIsRefreshedAndTheProfileReadAgain() {
        backend.server().data.getAsJsonArray("members").get(0).getAsJsonObject().addProperty("msisdn_verified", false);
        Sessions.logIn(app);
        // The push token goes out after login; only then does the member's token run out.
        Screens.idleUntil(() -> backend.server().received("requests").toString().contains("push-token"), 10000);
        // Tokens expire only after login's own calls, so the screen's first profile read meets an
        // expired token; the number still showing and a non-null session mean it was refreshed and
        // the read repeated.
        backend.server().expireAccessTokens();
        // Built without an intent, so the screen is opened directly rather than through the
        // navigator.
        VerifyMsisdnActivity screen = Robolectric.buildActivity(VerifyMsisdnActivity.class).setup().get();
        Screens.idleUntil(() -> screen.findViewById(ViewIds.contentView).getVisibility() == View.VISIBLE, 10000);
        assertEquals("600100200", ((EditText) screen.findViewById(ViewIds.msisdn)).getText().toString());
        assertNotNull(IdentityComponentHolder.getIdentityComponent(app).getAuthenticator().getSession());
    }
}
