/*
 * Covers phone-number verification, calling the SMS interactor directly against the stub back end
 * in AppRule. The SMS request the server records carries a link and its token. The first test
 * opens that link through the manifest, once with the token replaced and once unchanged, and
 * checks the member's msisdn_verified flag on the server. The second test expires the server's
 * access tokens after login and checks that sending the SMS leaves the authenticator holding a
 * different token.
 */
package no.dravanor.loyaltyapp.components.identity.states;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import no.dravanor.loyaltyapp.components.identity.ViewIds;
import no.dravanor.loyaltyapp.components.identity.di.IdentityComponentHolder;
import no.dravanor.loyaltyapp.components.identity.di.component.IdentityComponent;
import no.dravanor.loyaltyapp.components.identity.profile.interactor.VerifyMsisdnSmsCallback;
import no.dravanor.loyaltyapp.components.identity.profile.interactor.VerifyMsisdnSmsInteractor;
import testsupport.AppRule;
import testsupport.Screens;
import testsupport.Sessions;

@RunWith(RobolectricTestRunner.class)
public class VerifyMsisdnLinkActivityTest {
    @Rule
    public final AppRule backend = new AppRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void smsLinkWithItsTokenVerifiesTheNumberAndAWrongTokenShowsTheError() {
        // The first seeded member is marked unverified, so the effect of the correct link shows on
        // this same JSON object.
        JsonObject anna = backend.server().data.getAsJsonArray("members").get(0).getAsJsonObject();
        anna.addProperty("msisdn_verified", false);
        Sessions.logIn(app);
        IdentityComponent identity = IdentityComponentHolder.getIdentityComponent(app);
        sendSms(identity);
        Screens.idleUntil(() -> backend.server().received("identity_sms").size() == 1, 10000);
        JsonObject sms = backend.server().received("identity_sms").get(0).getAsJsonObject();
        String link = sms.get("link").getAsString();

        // Replacing the token inside the link gives one the server rejects. The screen shows its
        // error view and the flag stays false.
        VerifyMsisdnLinkActivity wrong = open(link.replace(sms.get("token").getAsString(), "00000000"));
        Screens.idleUntil(() -> wrong.findViewById(ViewIds.ERROR).getVisibility() == View.VISIBLE, 10000);
        assertFalse(anna.get("msisdn_verified").getAsBoolean());

        VerifyMsisdnLinkActivity right = open(link);
        Screens.idleUntil(right::isFinishing, 10000);
        // The correct link finishes the screen with result code 2 and sets the flag on the
        // server's member.
        assertEquals(2, shadowOf(right).getResultCode());
        assertTrue(anna.get("msisdn_verified").getAsBoolean());
    }

    @Test
    public void anExpiredAccessTokenIsRefreshedOnceAndTheCallRepeated() {
        Sessions.logIn(app);
        // The push token goes out after login; only then does the member's token run out.
        Screens.idleUntil(() -> backend.server().received("requests").toString().contains("push-token"), 10000);
        // The access token is expired only once the push-token request has been recorded, so that
        // request cannot be the call that meets the expiry.
        backend.server().expireAccessTokens();
        IdentityComponent identity = IdentityComponentHolder.getIdentityComponent(app);
        // The token is captured before the call. The assertion below only holds if the
        // authenticator stored a refreshed token while sending the SMS.
        String expired = identity.getAuthenticator().getAccessToken();
        sendSms(identity);
        Screens.idleUntil(() -> backend.server().received("identity_sms").size() == 1, 10000);
        assertFalse(expired.equals(identity.getAuthenticator().getAccessToken()));
    }

    /**
     * The callbacks do nothing. The tests watch the server's recorded requests and data rather
     * than the interactor's outcome.
     */
    private static void sendSms(IdentityComponent identity) {
        new VerifyMsisdnSmsInteractor(identity.getIdentityApi(), identity.getAuthenticator(),
                identity.getAppConfig().getRefreshTokenDelegate()).sendSms("+48600100200", new VerifyMsisdnSmsCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Throwable error) {
                    }

                    @Override
                    public void onLogout() {
                    }
                });
    }

    private VerifyMsisdnLinkActivity open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // resolveActivity checks that the manifest routes the SMS link to this screen. The intent
        // is then made explicit to build the activity directly.
        assertEquals(VerifyMsisdnLinkActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        intent.setClassName(app, VerifyMsisdnLinkActivity.class.getName());
        return Robolectric.buildActivity(VerifyMsisdnLinkActivity.class, intent).setup().get();
    }
}
