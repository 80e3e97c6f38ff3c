/*
 * Drives the magic-link login from start to finish under Robolectric. The login screen gets the
 * seeded member's email and asks the back end for a link. The test then reads that link back from
 * the requests the rule's server recorded and opens it as a VIEW intent. It checks that the
 * manifest sends such a link to LoginWithMagicLinkActivity, and that opening it logs member 1001
 * in and then starts a launcher activity.
 */
package no.dravanor.loyaltyapp.components.identity.magicLink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.components.identity.di.IdentityComponentHolder;
import no.dravanor.loyaltyapp.components.identity.login.LoginActivity;
import testsupport.AppRule;
import testsupport.Screens;
import testsupport.Sessions;

@RunWith(RobolectricTestRunner.class)
public class LoginWithMagicLinkActivityTest {
    @Rule
    public final AppRule backend = new AppRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void loginScreenRequestsALinkAndTheMailedLinkLogsTheMemberIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_email_edittext)).setText(Sessions.EMAIL);
        // The magic-link option is clicked only once the password row is visible, which means the
        // email submit has finished its round trip.
        login.findViewById(R.id.login_submit_button).performClick();
        Screens.idleUntil(() -> login.findViewById(R.id.login_password_layout).getVisibility() == View.VISIBLE, 10000);
        login.findViewById(R.id.identity_login_magic_link).performClick();
        // The wait needs exactly one recorded magic-link request. A second request would keep the
        // condition false until the 10-second timeout.
        Screens.idleUntil(() -> backend.server().received("identity_magic_links").size() == 1, 10000);
        // peek leaves the started intent queued, so getNextStartedActivity on the next line can
        // still take it and check its target.
        Screens.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);
        assertEquals(MagicLinkActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        Authenticator authenticator = IdentityComponentHolder.getIdentityComponent(app).getAuthenticator();
        // Asking for the link alone must not create a session. Only opening the link may log the
        // member in.
        assertNull(authenticator.getSession());
        String link = backend.server().received("identity_magic_links").get(0).getAsJsonObject().get("link").getAsString();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // resolveActivity goes through the manifest's intent filters, so this fails if the link's
        // scheme or host is not routed to this screen.
        assertEquals(LoginWithMagicLinkActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        // The intent is made explicit so the screen can be built directly from it, keeping the
        // link's data as its URI.
        intent.setClassName(app, LoginWithMagicLinkActivity.class.getName());
        LoginWithMagicLinkActivity screen = Robolectric.buildActivity(LoginWithMagicLinkActivity.class, intent).setup().get();
        // The screen finishing marks the end of the link's handling. The member id and the next
        // started activity are read only after that.
        Screens.idleUntil(screen::isFinishing, 10000);
        assertEquals(1001, authenticator.getMemberId());
        // After a successful login the screen starts a launcher-category intent. This is the one
        // left in the queue once the MagicLinkActivity intent was taken earlier.
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_LAUNCHER));
    }
}
