/*
 * Robolectric tests of the identity component's login flow, driven through LoginActivity and the
 * home screen's navigation drawer. The identifier field takes an email or a phone number. A known
 * identifier reveals the password field, an unknown email leads to registration, and malformed
 * input shows an error dialog fragment with its own tag. After a successful login the screen
 * requests the notification permission and finishes once that request is answered. Other tests
 * clear IdentityComponentHolder, run the post-logout operation, or send a password reset.
 * drawerTitles builds a new home screen on each call, so its drawer reflects the session at that
 * moment.
 */
package no.dravanor.loyaltyapp.components.identity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.navigation.NavigationView;
import com.zenronix.loyaltyapp.app.HomeWebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import no.dravanor.loyaltyapp.components.identity.PermissionHelper;
import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.components.identity.ViewIds;
import no.dravanor.loyaltyapp.components.identity.di.IdentityComponentHolder;
import no.dravanor.loyaltyapp.components.identity.di.component.IdentityComponent;
import testsupport.AppRule;
import testsupport.Screens;
import testsupport.Sessions;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * These string ids come from the app module's R rather than the identity component's R,
     * because the drawer belongs to the app.
     */
    private static final int GALERIA_TITLE_LOGIN = com.zenronix.loyaltyapp.galeria_mosty.R.string.title_login_activity;
    private static final int GALERIA_TITLE_PROFILE = com.zenronix.loyaltyapp.galeria_mosty.R.string.title_profile_activity;

    @Rule
    public final AppRule backend = new AppRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void drawerLoginByEmailShowsErrorsThenLogsInAndSwitchesTheDrawer() {
        LoginActivity login = openLoginFromDrawer();
        View emailField = login.findViewById(R.id.login_email_edittext);
        login.findViewById(R.id.login_submit_button).performClick();
        // Submitting with an empty identifier does not log in; it animates the field.
        assertNotNull("an empty identifier shakes its field", emailField.getAnimation());

        enter(login, R.id.login_email_edittext, Sessions.EMAIL);
        login.findViewById(R.id.login_submit_button).performClick();
        // The password field is revealed only after the server recognises the identifier.
        Screens.idleUntil(() -> login.findViewById(R.id.login_password_layout).getVisibility() == View.VISIBLE, 10000);

        enter(login, R.id.login_password_edittext, "zlehaslo");
        login.findViewById(R.id.login_submit_button).performClick();
        Screens.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10000);
        // A wrong password shows the server's error as a toast, and the screen stays open.
        assertEquals("Nieprawidłowe hasło.", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        enter(login, R.id.login_password_edittext, Sessions.PASSWORD);
        login.findViewById(R.id.login_submit_button).performClick();
        // A successful login first requests the notification permission. The test answers by
        // calling onRequestPermissionsResult itself, and only then does the screen finish.
        Screens.idleUntil(() -> shadowOf(login).getLastRequestedPermission() != null, 10000);
        assertEquals(PermissionHelper.REQUEST_CODE, shadowOf(login).getLastRequestedPermission().requestCode);
        login.onRequestPermissionsResult(PermissionHelper.REQUEST_CODE,
                new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(login.isFinishing());
        assertEquals(2, shadowOf(login).getResultCode());
        // Each drawerTitles call builds a new home screen, so these checks see the drawer for the
        // new logged-in session.
        assertTrue(drawerTitles().contains(app.getString(GALERIA_TITLE_PROFILE)));
        assertFalse(drawerTitles().contains(app.getString(GALERIA_TITLE_LOGIN)));
    }

    @Test
    public void phoneNumberLogsInWithTheDefaultCallingCode() {
        // With the permission granted in advance there is no request to answer, so the screen
        // finishes straight after logging in.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A number with spaces and no calling code, which has to resolve to the fixture member
        // with id 1001.
        enter(login, R.id.login_email_edittext, "600 100 200");
        login.findViewById(R.id.login_submit_button).performClick();
        // Waits for either result, then requires the password step with no error toast and no
        // activity started, so the flow did not go on to registration.
        Screens.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null || login.findViewById(R.id.login_password_layout).getVisibility() == View.VISIBLE, 10000);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).peekNextStartedActivity());
        enter(login, R.id.login_password_edittext, Sessions.PASSWORD);
        login.findViewById(R.id.login_submit_button).performClick();
        Screens.idleUntil(login::isFinishing, 10000);
        assertEquals(1001, identity().getAppConfig().getAuthenticator().getMemberId());
    }

    @Test
    public void identifierRulesAndErrorAnswers() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // "anna@" is refused as an email, and "123", made only of digits, is refused as a phone
        // number. Each refusal shows a dialog fragment with its own tag.
        enter(login, R.id.login_email_edittext, "anna@");
        login.findViewById(R.id.login_submit_button).performClick();
        Screens.settle(100);
        assertNotNull(login.getSupportFragmentManager().findFragmentByTag("invalid_email"));
        enter(login, R.id.login_email_edittext, "123");
        login.findViewById(R.id.login_submit_button).performClick();
        Screens.settle(100);
        assertNotNull(login.getSupportFragmentManager().findFragmentByTag("invalid_msisdn"));

        // An email the server does not know. A reset request for it fails with a toast, and
        // submitting it goes on to the sign-up screen.
        enter(login, R.id.login_email_edittext, "nowy@example.com");
        login.findViewById(R.id.forgot_password_text_view).performClick();
        Screens.settle(100);
        AlertDialog reset = (AlertDialog) ((DialogFragment) login.getSupportFragmentManager()
                .findFragmentByTag("PasswordResetDialog")).getDialog();
        reset.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10000);
        assertEquals("Nie znaleziono konta z tym adresem e-mail.", ShadowToast.getTextOfLatestToast());

        login.findViewById(R.id.login_submit_button).performClick();
        Screens.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);
        assertTrue("an unknown email goes on to the sign-up", shadowOf(app).getNextStartedActivity()
                .getComponent().getClassName().contains(".registration."));
    }

    @Test
    public void sessionSurvivesARestartOfTheIdentityGraph() throws Exception {
        Sessions.logIn(app);
        // Sets the holder's private static identityComponent field to null, so the component that
        // made the login is dropped. The session and email checked below must then be found again
        // from stored state.
        Field holder = IdentityComponentHolder.class.getDeclaredField("identityComponent");
        holder.setAccessible(true);
        holder.set(null, null);
        assertNotNull(identity().getAppConfig().getAuthenticator().getSession());
        assertEquals(Sessions.EMAIL, identity().getAppConfig().getAuthenticator().getEmail());
    }

    @Test
    public void forgottenPasswordRequestReachesTheServer() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        enter(login, R.id.login_email_edittext, Sessions.EMAIL);
        login.findViewById(R.id.forgot_password_text_view).performClick();
        Screens.settle(100);
        DialogFragment dialog = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("PasswordResetDialog");
        AlertDialog alert = (AlertDialog) dialog.getDialog();
        // The reset dialog is prefilled with the email typed in the login field.
        assertEquals(Sessions.EMAIL, ((EditText) alert.findViewById(ViewIds.email)).getText().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits until exactly one reset request has reached the server.
        Screens.idleUntil(() -> backend.server().received("identity_password_resets").size() == 1, 10000);
        assertEquals(Sessions.EMAIL, backend.server().received("identity_password_resets").get(0)
                .getAsJsonObject().get("email").getAsString());
    }

    @Test
    public void logoutReturnsToLoginWithTheLoggedOutDrawer() {
        Sessions.logIn(app);
        assertTrue(drawerTitles().contains(app.getString(GALERIA_TITLE_PROFILE)));
        // Runs the logout operation directly. It starts LoginActivity and clears the session, and
        // the drawer then shows login instead of profile.
        identity().getAppConfig().getPostLogoutOperation().execute();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(identity().getAppConfig().getAuthenticator().getSession());
        assertTrue(drawerTitles().contains(app.getString(GALERIA_TITLE_LOGIN)));
        assertFalse(drawerTitles().contains(app.getString(GALERIA_TITLE_PROFILE)));
    }

    /**
     * Waits on the application's queue of started activities, because the drawer action may start
     * LoginActivity after a delay.
     */
    private LoginActivity openLoginFromDrawer() {
        HomeWebActivity home = Robolectric.buildActivity(HomeWebActivity.class).setup().get();
        Menu menu = ((NavigationView) home.findViewById(com.zenronix.loyaltyapp.galeria_mosty.R.id.navigation_view)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (app.getString(GALERIA_TITLE_LOGIN).contentEquals(item.getTitle())) {
                menu.performIdentifierAction(item.getItemId(), 0);
            }
        }
        Screens.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private java.util.List<String> drawerTitles() {
        Activity home = Robolectric.buildActivity(HomeWebActivity.class).setup().get();
        Menu menu = ((NavigationView) home.findViewById(com.zenronix.loyaltyapp.galeria_mosty.R.id.navigation_view)).getMenu();
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            titles.add(String.valueOf(menu.getItem(i).getTitle()));
        }
        return titles;
    }

    private IdentityComponent identity() {
        return IdentityComponentHolder.getIdentityComponent(app);
    }

    private static void enter(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
