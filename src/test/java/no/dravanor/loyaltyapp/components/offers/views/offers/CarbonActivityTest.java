/*
 * Exercises the offer details screen's activation paths against the back end held by AppRule: a
 * typed code, a scanned QR code, an NFC tag and a web activation page. open builds the screen for
 * an offer id and waits for its content. usedTimes reads the use count the back end keeps for the
 * member, so a test can tell whether an attempt counted. Offer 1 is used for typed codes, offer 3
 * for scans and tags, and offer 4 for the web page. The typed-code test goes through the camera
 * permission request itself, while the scan and NFC tests grant the camera before the screen is
 * used.
 */
package no.dravanor.loyaltyapp.components.offers.views.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.zenronix.loyaltyapp.app.di.AppSettings;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import app.loyalty.android.components.offers.di.module.ActivityModule;
import app.loyalty.android.components.offers.views.scanning.ScanningFragment;
import no.dravanor.loyaltyapp.components.offers.R;
import no.dravanor.loyaltyapp.components.offers.tools.WebActivateActivity;
import testsupport.AppRule;
import testsupport.Screens;
import testsupport.Sessions;

@RunWith(RobolectricTestRunner.class)
public class CarbonActivityTest {
    @Rule
    public final AppRule backend = new AppRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void typedCodeActivatesTheOfferOnlyWhenTheShopsCodeIsRight() {
        Sessions.logIn(app);
        CarbonActivity screen = open(1).get();
        screen.findViewById(R.id.btn_activate).performClick();
        // Tapping activate first asks for the camera; since Robolectric shows no system dialog,
        // the grant is answered by hand with request code 1.
        assertEquals(Manifest.permission.CAMERA, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        screen.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Lets queued main-thread work run before the code field is used.
        Screens.settle(0);

        // A wrong code must raise the error toast and leave the count at 0; the right one must
        // raise it to 1 and leave the activate button disabled.
        typeCode(screen, "FH-1999");
        Screens.idleUntil(() -> app.getString(R.string.offers_error).equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(0, usedTimes(1));

        typeCode(screen, "FH-2024");
        Screens.idleUntil(() -> app.getString(R.string.offers_success).equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(1, usedTimes(1));
        assertFalse(screen.findViewById(R.id.btn_activate).isEnabled());
    }

    @Test
    public void scannedCodeIsCheckedAndARightOneShowsTheResultPopUp() {
        Sessions.logIn(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<CarbonActivity> controller = open(3);
        CarbonActivity screen = controller.get();
        screen.findViewById(R.id.btn_activate).performClick();
        Screens.settle(0);
        ScanningFragment scanner = (ScanningFragment) screen.getSupportFragmentManager().findFragmentById(R.id.scanning_frame);

        // The result goes straight into the fragment's barcode callback, so no camera is involved;
        // only the text and the QR format are set.
        scanner.barcodeResult(new BarcodeResult(new Result("SP-99", null, null, BarcodeFormat.QR_CODE), null));
        Screens.idleUntil(() -> app.getString(R.string.offers_error).equals(ShadowToast.getTextOfLatestToast()), 10000);
        scanner.barcodeResult(new BarcodeResult(new Result("SP-10", null, null, BarcodeFormat.QR_CODE), null));
        // A right scanned code shows a dialog fragment tagged CarbonPopUpDialog rather than a
        // toast.
        Screens.idleUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("CarbonPopUpDialog") != null, 10000);
        assertEquals(1, usedTimes(3));

        // The pop-up still closes itself 5 s on when the screen is turned and then sent to the background.
        controller.recreate().pause().saveInstanceState(new Bundle()).stop();
        // The main looper's clock is moved 6 s on while the activity is stopped, past the 5 s
        // close; controller.get() then returns the recreated activity, whose fragment manager must
        // no longer hold the pop-up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        controller.start().resume();
        Screens.settle(0);
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("CarbonPopUpDialog"));
    }

    @Test
    public void nfcTagCodeCountsOnlyAfterTheMemberAskedToActivate() {
        Sessions.logIn(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<CarbonActivity> controller = open(3);
        // A tag arriving before the member pressed activate must not reach offer_activations;
        // settle(300) gives any such request time to go out.
        controller.newIntent(tagIntent("SP-10"));
        Screens.settle(300);
        assertTrue(backend.server().received("offer_activations").isEmpty());

        controller.get().findViewById(R.id.btn_activate).performClick();
        // After the click, the same tag must count once and bring the success toast.
        controller.newIntent(tagIntent("SP-10"));
        Screens.idleUntil(() -> usedTimes(3) == 1, 10000);
        Screens.idleUntil(() -> app.getString(R.string.offers_success).equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    @Test
    public void webOfferIsConfirmedThenItsActivationPageOpensWithTheMembersToken() {
        String token = Sessions.logIn(app).getAccessToken();
        CarbonActivity screen = open(4).get();
        screen.findViewById(R.id.btn_activate).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle(0);
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebActivateActivity.class.getName(), page.getComponent().getClassName());

        WebActivateActivity web = Robolectric.buildActivity(WebActivateActivity.class, page).setup().get();
        ShadowWebView shadowWeb = shadowOf((WebView) web.findViewById(R.id.offers_web_view));
        // The URL is the API base plus web/offers/<id>/activate, so offer 4 loads
        // ".../web/offers/4/activate", and the login's access token goes in a Bearer Authorization
        // header.
        assertEquals(AppSettings.apiBaseUrl() + "web/offers/4/activate", shadowWeb.getLastLoadedUrl());
        assertEquals("Bearer " + token, shadowWeb.getLastAdditionalHttpHeaders().get("Authorization"));
    }

    /**
     * Passes the offer id through the ActivityModule extra and returns the controller after setup,
     * once the content layout is visible, so callers can drive the lifecycle further.
     */
    private ActivityController<CarbonActivity> open(int offerId) {
        Intent intent = new Intent(app, CarbonActivity.class).putExtra(ActivityModule.EXTRA_OFFER_ID, offerId);
        ActivityController<CarbonActivity> controller = Robolectric.buildActivity(CarbonActivity.class, intent).setup();
        View content = controller.get().findViewById(R.id.layout_content);
        Screens.idleUntil(() -> content.getVisibility() == View.VISIBLE, 10000);
        return controller;
    }

    /**
     * Sets the text, then presses submit; callers then wait for the resulting toast.
     */
    private static void typeCode(CarbonActivity screen, String code) {
        ((EditText) screen.findViewById(R.id.offers_code_input)).setText(code);
        screen.findViewById(R.id.offers_code_submit).performClick();
    }

    /** An NFC discovery intent whose tag holds the code as its NDEF message. */
    private static Intent tagIntent(String code) {
        // The code is stored as a single text/plain MIME record, UTF-8 encoded.
        NdefMessage message = new NdefMessage(NdefRecord.createMime("text/plain", code.getBytes(StandardCharsets.UTF_8)));
        // These keys are the extras android.nfc.tech.Ndef reads from a Tag: the message, its
        // maximum length, the read-only state and type 2.
        Bundle ndef = new Bundle();
        ndef.putParcelable("ndefmsg", message);
        ndef.putInt("ndefmaxlength", 128);
        ndef.putInt("ndefcardstate", Ndef.NDEF_MODE_READ_ONLY);
        ndef.putInt("ndeftype", Ndef.TYPE_2);
        // Tag has no public constructor, so the hidden createMockTag factory is called by
        // reflection with an id, a tech list and one extras bundle per tech; the single tech entry
        // pairs with the Ndef bundle.
        Tag tag = ReflectionHelpers.callStaticMethod(Tag.class, "createMockTag",
                ClassParameter.from(byte[].class, new byte[]{1, 2, 3, 4}),
                ClassParameter.from(int[].class, new int[]{6}),
                ClassParameter.from(Bundle[].class, new Bundle[]{ndef}), ClassParameter.from(long.class, 0L));
        // The tag travels in EXTRA_TAG of an NDEF-discovered intent, which the tests deliver with
        // controller.newIntent.
        return new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag);
    }

    /** How often the logged-in member used the offer, as the back end counts it. */
    private int usedTimes(int offerId) {
        // Until some activation is stored the back end has no offers_members entry, which counts
        // as 0.
        if (!backend.server().data.has("offers_members")) {
            return 0;
        }
        // The loop returns on its first pass, so only the first member key is read; with one
        // member logged in, that key is the member's.
        for (String member : backend.server().data.getAsJsonObject("offers_members").keySet()) {
            JsonObject used = backend.server().data.getAsJsonObject("offers_members").getAsJsonObject(member).getAsJsonObject("used");
            // Keys under "used" are offer ids as strings, so offer 3 is looked up as "3"; a
            // missing key counts as 0.
            return used.has(String.valueOf(offerId)) ? used.get(String.valueOf(offerId)).getAsInt() : 0;
        }
        return 0;
    }
}
