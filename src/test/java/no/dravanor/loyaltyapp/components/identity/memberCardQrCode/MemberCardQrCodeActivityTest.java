package no.dravanor.loyaltyapp.components.identity.memberCardQrCode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zenronix.loyaltyapp.app.HomeWebActivity;
import com.zenronix.loyaltyapp.galeria_mosty.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import no.dravanor.loyaltyapp.components.identity.ViewIds;
import no.dravanor.loyaltyapp.components.identity.di.IdentityComponentHolder;
import no.dravanor.loyaltyapp.components.identity.login.LoginActivity;
import testsupport.AppRule;
import testsupport.Screens;
import testsupport.Sessions;

/**
 * Covers the member card screen for a verified member, an unverified member, a refused member read
 * and a guest.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberCardQrCodeActivityTest {
    @Rule
    public final AppRule backend = new AppRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void drawerEntryShowsTheCardWhoseQrCodeIsTheMemberId() throws Exception {
        Sessions.logIn(app);
        HomeWebActivity home = Robolectric.buildActivity(HomeWebActivity.class).setup().get();
        Menu menu = ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            // getTitle returns a CharSequence, hence contentEquals.
            if (app.getString(R.string.title_member_card_activity).contentEquals(menu.getItem(i).getTitle())) {
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
            }
        }
        Screens.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MemberCardQrCodeActivity.class.getName(), intent.getComponent().getClassName());
        MemberCardQrCodeActivity card = Robolectric.buildActivity(MemberCardQrCodeActivity.class, intent).setup().get();

        ImageView qr = card.findViewById(ViewIds.image_view_qr_code);
        // The QR image is set only after the member read completes, so the test waits for it.
        Screens.idleUntil(() -> qr.getDrawable() != null, 10000);
        assertEquals(View.VISIBLE, card.findViewById(ViewIds.relative_layout_member_card).getVisibility());
        assertEquals("Anna Kowalska", text(card, ViewIds.text_view_user_name));
        assertEquals(Sessions.EMAIL, text(card, ViewIds.text_view_email_or_phone));
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // ZXing's RGBLuminanceSource takes packed ARGB ints, so the bitmap is copied row by row
        // with a stride of its width.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // decode throws if no QR code is found, which is why the test declares Exception.
        String decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // The code holds the member id alone, as a string.
        assertEquals("1001", decoded);
    }

    @Test
    public void unverifiedMemberSendsTheVerificationEmail() {
        // The first seeded member is the one logged in below. Marking that member unverified shows
        // the unverified panel instead of the card.
        JsonObject anna = backend.server().data.getAsJsonArray("members").get(0).getAsJsonObject();
        anna.addProperty("email_verified", false);
        Sessions.logIn(app);
        MemberCardQrCodeActivity card = Robolectric.buildActivity(MemberCardQrCodeActivity.class).setup().get();
        View panel = card.findViewById(ViewIds.relative_layout_unverified_email);
        Screens.idleUntil(() -> panel.getVisibility() == View.VISIBLE, 10000);

        card.findViewById(ViewIds.sendEmailButton).performClick();
        Screens.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 10000);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // By the time the dialog shows, exactly one verification request has reached the stub,
        // addressed to the member's email.
        assertEquals(1, backend.server().received("identity_verification_emails").size());
        assertEquals(Sessions.EMAIL, backend.server().received("identity_verification_emails").get(0)
                .getAsJsonObject().get("email").getAsString());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the dialog logs the member out and returns to login.
        Screens.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(IdentityComponentHolder.getIdentityComponent(app).getAuthenticator().getSession());
    }

    @Test
    public void aRefusedMemberReadShowsTheErrorCard() {
        // A negative token lifetime makes the stub refuse the member read. The error card then
        // replaces the member card.
        backend.server().data.addProperty("identity_token_ttl_seconds", -1);
        Sessions.logIn(app);
        MemberCardQrCodeActivity card = Robolectric.buildActivity(MemberCardQrCodeActivity.class).setup().get();
        View error = card.findViewById(ViewIds.linear_layout_error_card);
        Screens.idleUntil(() -> error.getVisibility() == View.VISIBLE, 10000);
        assertEquals(View.GONE, card.findViewById(ViewIds.relative_layout_member_card).getVisibility());
    }

    @Test
    public void guestSeesTheGuestPanelThatLeadsToLogin() {
        // With nobody logged in, the guest panel is shown and the card is hidden.
        MemberCardQrCodeActivity card = Robolectric.buildActivity(MemberCardQrCodeActivity.class).setup().get();
        assertEquals(View.VISIBLE, card.findViewById(ViewIds.linear_layout_guest_card).getVisibility());
        assertEquals(View.GONE, card.findViewById(ViewIds.relative_layout_member_card).getVisibility());
        card.findViewById(ViewIds.loginButton).performClick();
        // The login button starts its activity synchronously, so no wait is needed.
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    private static String text(MemberCardQrCodeActivity card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }
}
