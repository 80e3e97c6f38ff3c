/*
 * Runs the carbon offer screen, acting as the presenter's view and as the host of the scanning
 * fragment. onCreate builds the dependency component and attaches to the presenter, and it loads
 * the offer only on a fresh start. The presenter sends data back through showOffer, updateOffer,
 * setState and the dialog methods, while button clicks call back into the presenter. Codes reach
 * the presenter from an NFC tag (onNewIntent), from the scanning fragment (onCodeEntered,
 * startScanning) and from a confirmed activation dialog. The slide-up panel exists only after
 * showOffer has run, so every panel method depends on that call coming first.
 */
package no.dravanor.loyaltyapp.components.offers.views.offers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.lifecycle.Lifecycle;

import com.mancj.slideup.SlideUp;
import com.mancj.slideup.SlideUpBuilder;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;

import no.dravanor.loyaltyapp.components.offers.api.rro.OfferActivationTextsRRO;
import no.dravanor.loyaltyapp.components.offers.api.rro.OfferRRO;
import no.dravanor.loyaltyapp.components.offers.tools.CameraPermissionCallback;
import no.dravanor.loyaltyapp.components.offers.tools.CameraPermissions;
import no.dravanor.loyaltyapp.components.offers.tools.WebActivateActivity;
import no.dravanor.loyaltyapp.components.offers.tools.customViews.OfferDetailsProgressView;
import no.dravanor.loyaltyapp.components.offers.tools.display.OfferDisplay;
import no.dravanor.loyaltyapp.components.offers.tools.ui.ImageUtilsKt;
import no.dravanor.loyaltyapp.components.offers.tools.ui.OfferStatusKt;
import no.dravanor.loyaltyapp.components.offers.tools.ui.TextViewUtilsKt;
import no.dravanor.loyaltyapp.components.offers.tools.extensions.UsageTexts;
import no.dravanor.loyaltyapp.components.offers.views.offerDetails.OfferDetailsState;
import no.dravanor.loyaltyapp.components.offers.views.offerDetails.OfferDetailsView;

import core.lib.android.common.ui.helpers.Toasts;
import shared.core.app.common.navigation.main.delegate.NavigationDelegate;
import app.loyalty.android.components.offers.ColorIds;
import app.loyalty.android.components.offers.LayoutIds;
import app.loyalty.android.components.offers.OfferConfig;
import app.loyalty.android.components.offers.OfferInjector;
import app.loyalty.android.components.offers.StringIds;
import app.loyalty.android.components.offers.ViewIds;
import app.loyalty.android.components.offers.di.AppDependencies;
import app.loyalty.android.components.offers.di.component.ComponentFactory;
import app.loyalty.android.components.offers.di.component.OffersComponent;
import app.loyalty.android.components.offers.di.module.ActivityModule;
import app.dialog.nfc.ScanResultListener;
import app.loyalty.android.components.offers.views.scanning.ScanningCallbacks;
import app.loyalty.android.components.offers.views.scanning.ScanningFragment;
import app.dialog.nfc.NfcHelper;
import app.loyalty.android.components.offers.views.scanning.ScanningView;

import org.jetbrains.anko.AndroidDialogsKt;

public final class CarbonActivity extends AppCompatActivity implements OfferDetailsView, ScanningView, CameraPermissionCallback, ScanningCallbacks {

    /**
     * navigationDelegate, presenter and config are never assigned in this class, so they depend on
     * the injection calls made at the start of onCreate.
     */
    public NavigationDelegate navigationDelegate;
    public OffersPresenterContract presenter;
    public OfferConfig config;
    public OffersComponent component;
    /**
     * Assigned only in showOffer and null before it. Each call to showOffer replaces it with a new
     * panel.
     */
    public SlideUp slideUp;
    /**
     * Created in onCreate. It reads tags from new intents and switches foreground dispatch on and
     * off for the scanning flow.
     */
    public NfcHelper nfcHelper;
    /**
     * Maps resource id to view for findCachedView. Entries are never removed, so a cached view is
     * kept for the life of the activity.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public final OffersComponent getComponent() {
        return this.component;
    }

    public final OfferConfig getConfig() {
        return this.config;
    }

    public final NavigationDelegate getNavigationDelegate() {
        return this.navigationDelegate;
    }

    public final OffersPresenterContract getPresenter() {
        return this.presenter;
    }

    public final SlideUp getSlideUp() {
        return this.slideUp;
    }

    public final NfcHelper getNfcHelper() {
        return this.nfcHelper;
    }

    public final void setSlideUp(SlideUp slideUp) {
        this.slideUp = slideUp;
    }

    public final void setComponent(OffersComponent component) {
        this.component = component;
    }

    public final void setNfcHelper(NfcHelper nfcHelper) {
        this.nfcHelper = nfcHelper;
    }

    /**
     * Builds the component from app-wide dependencies plus a module bound to this activity, stores
     * it, and injects this activity's fields. Every later step of onCreate reads these fields.
     */
    private final void initComponent() {
        ComponentFactory.Builder builder = ComponentFactory.builder();
        builder.dependencies(AppDependencies.INSTANCE.provide(getApplication()));
        builder.activityModule(new ActivityModule(this));
        setComponent(builder.build());
        getComponent().inject(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that view inflation passes through its
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Injection runs before anything else, since every later line in onCreate uses injected
        // fields.
        initComponent();
        super.onCreate(bundle);
        OfferInjector.inject(this, getConfig());
        // The layout is set before the toolbar setup, because the toolbar is looked up by id
        // inside it.
        getNavigationDelegate().setContentLayout(LayoutIds.carbon_layout);
        getNavigationDelegate().setupToolbar(ViewIds.toolbar);
        getPresenter().attachView(this);
        // Created after attachView, ahead of any tag intent or panel call that uses it.
        setNfcHelper(new NfcHelper(this, true));
        // Only a fresh start loads here. After recreation with saved state, onRestoreInstanceState
        // does the load, so the offer is loaded once either way.
        if (bundle == null) {
            getPresenter().loadOffer();
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(StringIds.offers_carbon_title);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate and ends the presenter's link to this view.
        getPresenter().detachView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // While foreground dispatch is on, tags arrive as new intents, and readTag hands the code
        // it reads to the presenter. The lambda returns Unit because the callback is a Kotlin
        // function type.
        getNfcHelper().readTag(intent, code -> {
            getPresenter().onCodeScanned(code);
            return Unit.INSTANCE;
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The navigation delegate gets the first chance to handle the item, and the framework
        // default runs only if it declines.
        return (getNavigationDelegate().onOptionsItemSelected(item)) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The only back-stack entry this class adds is the scanning fragment from
        // onPermissionGranted. Back therefore pops that fragment and slides the panel back in,
        // rather than leaving the screen.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            setSlideUpVisible(true);
            getSupportFragmentManager().popBackStack();
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 with a granted first result is the only case handled; a denial here does
        // nothing.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        getPresenter().loadOffer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getNavigationDelegate().onResume();
        getPresenter().onResume();
    }

    /**
     * For unlimited offers the given message is replaced. A usedTimes of exactly 1 picks the
     * 'once' text, while null or any other count picks the general unlimited text. Limited offers
     * keep the message. For example, (m, true, 3) gives the unlimited text and (m, false, 1) gives
     * m.
     */
    private final String resolveUsageMessage(String message, boolean isUnlimitedUse, Integer usedTimes) {
        if (isUnlimitedUse) {
            message = getString((usedTimes == null || usedTimes.intValue() != 1) ? StringIds.offers_activation_unlimited : StringIds.offers_activation_unlimited_once);
        }
        return message;
    }

    /**
     * Clickable, enabled and text colour are set together so the button both looks and acts
     * active. disableActivateButton sets the same three properties the other way.
     */
    private final void enableActivateButton() {
        int buttonId = ViewIds.btn_activate;
        ((Button) findCachedView(buttonId)).setClickable(true);
        ((Button) findCachedView(buttonId)).setEnabled(true);
        ((Button) findCachedView(buttonId)).setTextColor(ContextCompat.getColor(this, ColorIds.activate_enabled));
    }

    private final void disableActivateButton() {
        int buttonId = ViewIds.btn_activate;
        ((Button) findCachedView(buttonId)).setClickable(false);
        ((Button) findCachedView(buttonId)).setEnabled(false);
        ((Button) findCachedView(buttonId)).setTextColor(ContextCompat.getColor(this, ColorIds.activate_disabled));
    }

    /**
     * A null title falls back to the default dialog title. Yes calls activateWithCode with the
     * given code, which for the web dialog is the page URL; No only closes the dialog.
     */
    private final void showActivationDialog(String title, String message, String code) {
        if (title == null) {
            title = getString(StringIds.offers_activation_dialog_title);
        }

        AndroidDialogsKt.alert(this, message, title, alertBuilder -> {
            alertBuilder.positiveButton(android.R.string.yes, dialogInterface -> {
                getPresenter().activateWithCode(code);
                return Unit.INSTANCE;
            });
            alertBuilder.negativeButton(android.R.string.no, dialogInterface -> Unit.INSTANCE);
            return Unit.INSTANCE;
        }).show();
    }

    private final void stopNfcHelper() {
        getNfcHelper().disableForegroundDispatch();
    }

    /**
     * Sends the opposite of the like button's current selected state, so the request asks for the
     * toggled value. The button itself is not changed here.
     */
    private static final void onLikeClicked(CarbonActivity carbonActivity, OfferRRO offer, View view) {
        carbonActivity.getPresenter().likeOffer(offer.getId(), !((ImageButton) carbonActivity.findCachedView(ViewIds.btn_like)).isSelected());
    }

    private static final void onInfoClicked(CarbonActivity carbonActivity, View view) {
        carbonActivity.getPresenter().showInfo();
    }

    private static final void onActivateClicked(CarbonActivity carbonActivity, View view) {
        carbonActivity.getPresenter().activateOffer();
    }

    @Override
    public void onPermissionDenied() {
        // Asks for the camera permission. A granted answer is picked up in
        // onRequestPermissionsResult.
        CameraPermissions.companion.requestCameraPermission(this);
    }

    @Override
    public void onPermissionGranted() {
        // Puts a new ScanningFragment into the scanning frame and adds it to the back stack, so
        // onBackPressed can pop it.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(ViewIds.scanning_frame, new ScanningFragment());
        transaction.addToBackStack("ScanningCarbonFragment");
        transaction.commit();
        // Stops the NFC tag reading after the panel is shown so that only one scanner is running at
        // a time.
        getSlideUp().showImmediately();
        stopNfcHelper();
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void onCodeEntered(String code) {
        // The panel is hidden before the code is sent for activation. Foreground dispatch is left
        // as it is here.
        getSlideUp().hide();

        getPresenter().activateWithCode(code);
    }

    @Override
    public void onDismissed() {
        // Goes through setSlideUpVisible so that foreground dispatch is switched off as well.
        setSlideUpVisible(false);
    }

    @Override
    public void onScanningStarted() {
        // While the scan panel is open a tag of the shop is read as well (onNewIntent). The
        // dispatch can only be switched on in a resumed screen, so it waits until the resume is
        // over.
        getWindow().getDecorView().post(() -> {
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                getNfcHelper().enableForegroundDispatch();
            }
        });
    }

    @Override
    public void onExternalUrl(String externalUrl) {
        // External links open in the in-app web activation screen instead of an outside browser.
        startActivity(WebActivateActivity.createIntent(this, externalUrl));
    }

    /**
     * Left empty: this screen takes no action when an offer finishes loading.
     */
    @Override
    public void onOfferLoaded(OfferRRO offerRRO) {
    }

    @Override
    public void onLikeToggled(boolean success) {
    }

    @Override
    public void setState(OfferDetailsState state) {
        // LOADING and LOADED break to the last line, which hides the error layout. ERROR returns
        // early after showing only the error layout, so that shared line never runs for it. Any
        // other state changes nothing.
        switch (state) {
            case LOADING:
                ((ConstraintLayout) findCachedView(ViewIds.layout_loading)).setVisibility(View.VISIBLE);
                ((ConstraintLayout) findCachedView(ViewIds.layout_content)).setVisibility(View.GONE);
                break;
            case LOADED:
                ((ConstraintLayout) findCachedView(ViewIds.layout_loading)).setVisibility(View.GONE);
                ((ConstraintLayout) findCachedView(ViewIds.layout_content)).setVisibility(View.VISIBLE);
                break;
            case ERROR:
                ((ConstraintLayout) findCachedView(ViewIds.layout_loading)).setVisibility(View.GONE);
                ((ConstraintLayout) findCachedView(ViewIds.layout_content)).setVisibility(View.GONE);
                ((ConstraintLayout) findCachedView(ViewIds.layout_error)).setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
        ((ConstraintLayout) findCachedView(ViewIds.layout_error)).setVisibility(View.GONE);
    }

    @Override
    public void setLiked(boolean isLiked) {
        ((ImageButton) findCachedView(ViewIds.btn_like)).setSelected(isLiked);
    }

    @Override
    public void setProgressState(OfferDetailsProgressView.State progressState) {
        // NOT_USABLE and IN_USE both disable the button. Any other state leaves it as it is.
        switch (progressState) {
            case USABLE:
                enableActivateButton();
                break;
            case NOT_USABLE:
            case IN_USE:
                disableActivateButton();
                break;
            default:
                break;
        }
    }

    @Override
    public void showDialogToActivate(int maxUses, boolean isUnlimitedUse, String code, String confirmMessage, String title, Integer usedTimes) {
        // A given confirmMessage is used as is. Otherwise the max-uses text for maxUses is built,
        // and resolveUsageMessage may then swap it for the unlimited text.
        showActivationDialog(title, confirmMessage == null ? resolveUsageMessage(UsageTexts.maxUsesText(maxUses, this).toString(), isUnlimitedUse, usedTimes) : confirmMessage, code);
    }

    @Override
    public void showDialogToActivateInWebView(boolean isUnlimitedUse, String webPageUrl, String confirmMessage, String title, Integer usedTimes) {
        // The web variant starts from its own activation message but applies the same
        // unlimited-use substitution.
        if (confirmMessage == null) {
            confirmMessage = resolveUsageMessage(getString(StringIds.offers_web_activation_message), isUnlimitedUse, usedTimes);
        }
        showActivationDialog(title, confirmMessage, webPageUrl);
    }

    @Override
    public void showOffer(OfferRRO offer, OfferDisplay display, int icon) {
        ((ImageView) findCachedView(ViewIds.iv_carbon_image)).setTransitionName(String.valueOf(offer.getId()));

        ImageUtilsKt.loadImage((ImageView) findCachedView(ViewIds.iv_carbon_image), offer.getLargeImage(), String.valueOf(offer.getId()), this);

        // Passing true means a used or sold-out offer is greyed out from the start.
        updateOffer(offer, true);

        TextViewUtilsKt.setTextOrHide((TextView) findCachedView(ViewIds.tv_expiration), OfferStatusKt.getExpirationText(offer, this));

        TextViewUtilsKt.setTextOrHide((TextView) findCachedView(ViewIds.tv_caption), display.getCaption());

        TextViewUtilsKt.setTextOrHide((TextView) findCachedView(ViewIds.tv_header), display.getHeader());

        TextViewUtilsKt.setTextOrHide((TextView) findCachedView(ViewIds.tv_body), display.getBody());

        ((ImageButton) findCachedView(ViewIds.btn_like)).setSelected(offer.getLiked());

        ((ImageButton) findCachedView(ViewIds.btn_like)).setOnClickListener(view -> onLikeClicked(this, offer, view));

        ((ImageButton) findCachedView(ViewIds.btn_info)).setOnClickListener(view -> onInfoClicked(this, view));

        // The button label is replaced only when both activation texts and a button label exist;
        // otherwise the layout's own text stays.
        OfferActivationTextsRRO activationTexts = offer.getDisplay().getActivationTexts();
        if (activationTexts != null) {
            String button = activationTexts.getButton();
            if (button != null) {
                ((Button) findCachedView(ViewIds.btn_activate)).setText(button);
            }
        }

        ((Button) findCachedView(ViewIds.btn_activate)).setOnClickListener(view -> onActivateClicked(this, view));

        // A new hidden panel over the scanning frame is built on every showOffer call, sliding in
        // from the end edge.
        SlideUpBuilder slideUpBuilder = new SlideUpBuilder((FrameLayout) findCachedView(ViewIds.scanning_frame));
        slideUpBuilder.withStartState(SlideUp.State.HIDDEN);
        slideUpBuilder.withStartGravity(Gravity.END);
        slideUpBuilder.withHideSoftInputWhenDisplayed(true);
        slideUpBuilder.withInterpolator(new FastOutSlowInInterpolator());
        slideUpBuilder.withHideSoftInputWhenDisplayed(false);
        setSlideUp(slideUpBuilder.build());
    }

    @Override
    public void setSlideUpVisible(boolean visible) {
        // Dispatch is switched off on both branches. Only onScanningStarted turns it back on.
        getNfcHelper().disableForegroundDispatch();
        if (visible) {
            getSlideUp().show();
        } else {
            getSlideUp().hide();
        }
    }

    @Override
    public void showSlideUpForOffer() {
        // showImmediately shows the panel without the animation that show uses.
        getSlideUp().showImmediately();
    }

    @Override
    public void showSuccessMessage() {
        // Success and info use a long toast, while errors use a short one.
        Toasts.show(this, StringIds.offers_success, Toast.LENGTH_LONG);
    }

    @Override
    public void hideSlideUp() {
        // Unlike setSlideUpVisible(false), this leaves foreground dispatch as it is.
        getSlideUp().hide();
    }

    @Override
    public void showErrorMessage() {
        Toasts.show(this, StringIds.offers_error, Toast.LENGTH_SHORT);
    }

    @Override
    public void showInfoMessage() {
        Toasts.show(this, StringIds.offers_info, Toast.LENGTH_LONG);
    }

    @Override
    public void openScanPanel() {
        // The scan panel needs the camera permission; the result comes back through
        // onPermissionGranted or onPermissionDenied.
        CameraPermissions.companion.checkCameraPermission(this, this);
    }

    @Override
    public void shareOfferUrl(String url) {
        // Shares plain text made of the share text, a space and the URL, through a system chooser.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getString(StringIds.offers_share_text) + " " + url);
        startActivity(Intent.createChooser(intent, getString(StringIds.offers_share_title)));
    }

    @Override
    public void startScanning(String code, ScanResultListener listener) {
        // Checking the code is left to the presenter, which is given the listener that expects the
        // result.
        getPresenter().checkCode(code, listener);
    }

    @Override
    public void stopScanning() {
        // Only tag reading is switched off; the panel and the scanning fragment stay as they are.
        getNfcHelper().disableForegroundDispatch();
    }

    @Override
    public void updateOffer(OfferRRO offer, boolean forceUpdateImage) {
        // Used or sold-out offers disable the button, but greyscale the image only when forced.
        // Other offers always re-enable the button and restore colour. The usage line prefers the
        // activation description and falls back to the status text, with INVISIBLE passed as its
        // hidden state.
        if (offer.isUsedOrSoldOut()) {
            disableActivateButton();
            if (forceUpdateImage) {
                ImageUtilsKt.desaturate((ImageView) findCachedView(ViewIds.iv_carbon_image));
            }
        } else {
            enableActivateButton();
            ImageUtilsKt.saturate((ImageView) findCachedView(ViewIds.iv_carbon_image));
        }

        TextView usageView = (TextView) findCachedView(ViewIds.tv_usage);
        OfferActivationTextsRRO activationTexts = offer.getDisplay().getActivationTexts();
        String description = activationTexts == null ? null : activationTexts.getDescription();
        TextViewUtilsKt.setTextOrHide(usageView, description == null ? OfferStatusKt.getStatusText(offer, this) : description, View.INVISIBLE);
    }

    // Looks up a view by id, caching it for later calls.
    public View findCachedView(int id) {
        View child = this.viewCache.get(id);
        if (child == null) {
            View view = findViewById(id);

            // A missing view is not cached, so a later call runs findViewById again.
            if (view == null) {
                return null;
            }

            this.viewCache.put(id, view);
            child = view;
        }

        return child;
    }
}
