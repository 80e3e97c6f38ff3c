/*
 * Shows a loyalty member card with a QR code, or instead a guest, unverified-email or error panel,
 * as told by the presenter. onCreate injects dependencies through a Dagger component, sets the
 * layout and toolbar via the navigation delegate, wires the login and send-email buttons to the
 * presenter, and attaches itself as the presenter's view. onResume asks the presenter to work out
 * the state again, and onDestroy detaches the view. The four state methods each make one panel
 * visible and hide the other three. Every view lookup goes through findCachedViewById, which keeps
 * found views in viewCache.
 */
package no.dravanor.loyaltyapp.components.identity.memberCardQrCode;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import platform.loyalty.sdk.core.config.store.RightOptionsMenuHandler;
import shared.core.app.common.navigation.main.delegate.NavigationDelegate;

import no.dravanor.loyaltyapp.components.identity.AppConfig;
import no.dravanor.loyaltyapp.components.identity.DrawableIds;
import no.dravanor.loyaltyapp.components.identity.Keys;
import no.dravanor.loyaltyapp.components.identity.LoginSetup;
import no.dravanor.loyaltyapp.components.identity.StringRes;
import no.dravanor.loyaltyapp.components.identity.ViewIds;
import no.dravanor.loyaltyapp.components.identity.di.IdentityComponentHolder;
import no.dravanor.loyaltyapp.components.identity.di.component.DaggerMemberCardComponent;
import no.dravanor.loyaltyapp.components.identity.di.component.MemberCardComponent;
import no.dravanor.loyaltyapp.components.identity.di.module.ComponentModule;
import no.dravanor.loyaltyapp.components.identity.flow.Msisdn;
import no.dravanor.loyaltyapp.components.identity.flow.Navigator;

public final class MemberCardQrCodeActivity extends AppCompatActivity implements MemberCardQrCodeView {
    /**
     * This and the other public dependency fields are set by the members injector inside
     * initComponent and stay null until then.
     */
    public NavigationDelegate navigationDelegate;

    public Navigator guestAuthenticationNavigator;

    public MemberCardQrCodePresenter presenter;

    public AppConfig config;

    public RightOptionsMenuHandler rightOptionsMenuHandler;

    /**
     * Built once per onCreate and kept for the activity's lifetime.
     */
    private MemberCardComponent component;

    /**
     * Maps a view id to the view found for it; an id is only stored once findViewById has returned
     * a non-null view.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public final AppConfig getConfig() {
        return config;
    }

    public final Navigator getGuestAuthenticationNavigator() {
        return guestAuthenticationNavigator;
    }

    public final NavigationDelegate getNavigationDelegate() {
        return navigationDelegate;
    }

    public final MemberCardQrCodePresenter getPresenter() {
        return presenter;
    }

    public final RightOptionsMenuHandler getRightOptionsMenuHandler() {
        return rightOptionsMenuHandler;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that layout inflation for this activity passes
        // through ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));
    }

    /**
     * Builds a member-card component under the identity component taken from the application, with
     * a ComponentModule bound to this activity, then uses it to fill the public fields.
     */
    private void initComponent() {
        component = DaggerMemberCardComponent.builder()
                .parentComponent(IdentityComponentHolder.getIdentityComponent(getApplication()))
                .componentModule(new ComponentModule(this))
                .build();
        // Without this call every getter below returns null and onCreate fails on its first
        // delegate call.
        component.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes first so that every field used later in this method is already set.
        initComponent();
        super.onCreate(savedInstanceState);

        // The content view must exist before the lookups below; otherwise findCachedViewById
        // returns null and the casts and listener calls would throw.
        getNavigationDelegate().setContentLayout(Keys.activity_member_card_qr_code);
        getNavigationDelegate().setupToolbar(ViewIds.memberCardQrCode);

        ((Button) findCachedViewById(ViewIds.loginButton)).setOnClickListener(view ->
                getPresenter().onLoginRequested());

        ((Button) findCachedViewById(ViewIds.sendEmailButton)).setOnClickListener(view ->
                getPresenter().sendVerificationEmail());

        // Attached only after the listeners are set, so later presenter callbacks find a view with
        // its buttons ready.
        getPresenter().attachView(this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Runs after the delegate's toolbar setup; when there is no action bar, the title is
            // skipped.
            actionBar.setTitle(StringRes.member_card_title);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen reruns the state choice, so the card reflects changes made
        // elsewhere, such as a login.
        getPresenter().onScreenResumed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detached after the activity is torn down; the presenter checks getView() for null before
        // each view call.
        getPresenter().detachView(false);
    }

    @Override
    public void showMemberCard() {
        ((LinearLayout) findCachedViewById(ViewIds.linear_layout_guest_card)).setVisibility(View.GONE);
        ((LinearLayout) findCachedViewById(ViewIds.relative_layout_unverified_email)).setVisibility(View.GONE);
        ((LinearLayout) findCachedViewById(ViewIds.linear_layout_error_card)).setVisibility(View.GONE);
        ((RelativeLayout) findCachedViewById(ViewIds.relative_layout_member_card)).setVisibility(View.VISIBLE);
    }

    /**
     * The member id is inserted into a format string resource with String.format in the default
     * locale.
     */
    @Override
    public void showMemberInfo(String name, int memberId) {
        ((TextView) findCachedViewById(ViewIds.text_view_user_name)).setText(name);

        ((TextView) findCachedViewById(ViewIds.text_view_member_id)).setText(
                String.format(getString(StringRes.identity_member_id_format), memberId));
    }

    @Override
    public void showValidUntil(Date validUntil) {
        // The pattern comes from the app config; a null date is shown as "-" rather than passed to
        // the formatter.
        SimpleDateFormat sdf = new SimpleDateFormat(getConfig().getDateFormat(), Locale.getDefault());
        ((TextView) findCachedViewById(ViewIds.text_view_valid_until)).setText(
                validUntil == null ? "-" : sdf.format(validUntil));
    }

    @Override
    public void showEmail(String email) {
        ((TextView) findCachedViewById(ViewIds.text_view_email_or_phone)).setText(email);
        ((ImageView) findCachedViewById(ViewIds.image_view_email_or_phone)).setImageResource(DrawableIds.ic_mail);
    }

    /**
     * Only the national number is shown as the phone text.
     */
    @Override
    public void showMsisdn(Msisdn msisdn) {
        ((TextView) findCachedViewById(ViewIds.text_view_email_or_phone)).setText(msisdn.getNationalNumber());
        ((ImageView) findCachedViewById(ViewIds.image_view_email_or_phone)).setImageResource(DrawableIds.ic_phone);
    }

    @Override
    public void showUnverifiedState() {
        ((LinearLayout) findCachedViewById(ViewIds.linear_layout_guest_card)).setVisibility(View.GONE);
        ((LinearLayout) findCachedViewById(ViewIds.relative_layout_unverified_email)).setVisibility(View.VISIBLE);
        ((LinearLayout) findCachedViewById(ViewIds.linear_layout_error_card)).setVisibility(View.GONE);
        ((RelativeLayout) findCachedViewById(ViewIds.relative_layout_member_card)).setVisibility(View.GONE);
    }

    /**
     * Same panel switch as the other states, and it also fills the guest panel's message text.
     */
    @Override
    public void showGuestState() {
        ((LinearLayout) findCachedViewById(ViewIds.linear_layout_guest_card)).setVisibility(View.VISIBLE);
        ((LinearLayout) findCachedViewById(ViewIds.relative_layout_unverified_email)).setVisibility(View.GONE);
        ((LinearLayout) findCachedViewById(ViewIds.linear_layout_error_card)).setVisibility(View.GONE);
        ((RelativeLayout) findCachedViewById(ViewIds.relative_layout_member_card)).setVisibility(View.GONE);

        ((TextView) findCachedViewById(ViewIds.text_view_guest_state_message)).setText(getGuestStateMessage());
    }

    @Override
    public void showErrorState() {
        ((LinearLayout) findCachedViewById(ViewIds.linear_layout_guest_card)).setVisibility(View.GONE);
        ((LinearLayout) findCachedViewById(ViewIds.relative_layout_unverified_email)).setVisibility(View.GONE);
        ((LinearLayout) findCachedViewById(ViewIds.linear_layout_error_card)).setVisibility(View.VISIBLE);
        ((RelativeLayout) findCachedViewById(ViewIds.relative_layout_member_card)).setVisibility(View.GONE);
    }

    @Override
    public void navigateToGuestAuthentication() {
        getGuestAuthenticationNavigator().launch();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return getRightOptionsMenuHandler().onCreateOptionsMenu(menu, getMenuInflater());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu handler is tried first, then the navigation delegate, then the default
        // handling; the first one returning true ends the chain.
        return getRightOptionsMenuHandler().onOptionsItemSelected(item, this) ||
                getNavigationDelegate().onOptionsItemSelected(item) ||
                super.onOptionsItemSelected(item);
    }

    @Override
    public void showError() {
        Toast.makeText(this, StringRes.error_common, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showConfirmDialog() {
        // The negative button only closes the dialog; the positive button logs the user out
        // through LoginSetup.
        new AlertDialog.Builder(this)
                .setNegativeButton(StringRes.verification_email_negative_button, (dialog, which) ->
                        dialog.cancel())
                .setPositiveButton(StringRes.verification_email_positive_button, (dialog, which) ->
                        LoginSetup.logout(MemberCardQrCodeActivity.this))
                .setMessage(StringRes.verification_email_confirmation)
                .create()
                .show();
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        ((Button) findCachedViewById(ViewIds.sendEmailButton)).setEnabled(enabled);
    }

    /**
     * Reads the guest message from string resources each time it is called.
     */
    public final CharSequence getGuestStateMessage() {
        return getString(StringRes.message_guest_state);
    }

    @Override
    public void showQrCode(String memberId) {
        ((FrameLayout) findCachedViewById(ViewIds.frame_layout_qr_code_container)).post(() -> {
            // Posted to the container so it runs after layout, when the container's height and
            // width have been measured.
            MultiFormatWriter writer = new MultiFormatWriter();
            try {
                FrameLayout container = (FrameLayout) findCachedViewById(ViewIds.frame_layout_qr_code_container);
                // Square code sized to the larger side of the container
                int size = container.getHeight() > container.getWidth()
                        ? container.getHeight()
                        : container.getWidth();

                // A margin of 1 keeps a one-module quiet zone around the code; for a 600x400
                // container the matrix is 600x600 pixels.
                Map<EncodeHintType, Integer> hintMap = new EnumMap<>(EncodeHintType.class);
                hintMap.put(EncodeHintType.MARGIN, 1);

                BitMatrix bitMatrix = writer.encode(memberId, BarcodeFormat.QR_CODE, size, size, hintMap);
                BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                Bitmap bitmap = barcodeEncoder.createBitmap(bitMatrix);

                ((ImageView) findCachedViewById(ViewIds.image_view_qr_code)).setImageBitmap(bitmap);
            } catch (WriterException e) {
                // If encoding fails, the stack trace is printed and the image view keeps whatever
                // it showed before.
                e.printStackTrace();
            }
        });
    }

    /**
     * First call for an id runs findViewById and stores a non-null result; later calls return the
     * stored view. A missing view is not stored, so the lookup is tried again on the next call.
     */
    public View findCachedViewById(int id) {
        if (viewCache.get(id) == null) {
            View view = findViewById(id);

            if (view != null) {
                viewCache.put(id, view);
            } else {
                return null;
            }
        }
        return viewCache.get(id);
    }
}
