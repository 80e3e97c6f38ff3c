/*
 * Screen that completes phone number verification from an SMS link. onCreate builds the dependency
 * component and injects fields before the base class creates the presenter, reads the number and
 * token from the intent extras or from the link's query, and hands them to LinkPresenter. The
 * presenter then calls back through the LinkView methods: progress and error swap the content and
 * error views, and success opens home or shows a toast. After that, completeWithResult moves on to
 * a post-authentication intent or the launcher, and finishes with a result code.
 */
package no.dravanor.loyaltyapp.components.identity.states;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import no.dravanor.loyaltyapp.components.identity.DrawableIds;
import no.dravanor.loyaltyapp.components.identity.ViewIds;
import no.dravanor.loyaltyapp.components.identity.Keys;
import no.dravanor.loyaltyapp.components.identity.StringRes;
import no.dravanor.loyaltyapp.components.identity.LauncherNavigator;
import no.dravanor.loyaltyapp.components.identity.AppConfig;
import no.dravanor.loyaltyapp.components.identity.ScreenLauncher;
import no.dravanor.loyaltyapp.components.identity.PostAuthenticationIntentInterceptor;
import no.dravanor.loyaltyapp.components.identity.login.GravityDrawableFactory;
import no.dravanor.loyaltyapp.components.identity.di.IdentityComponentHolder;
import no.dravanor.loyaltyapp.components.identity.di.ComponentProvider;
import no.dravanor.loyaltyapp.components.identity.di.component.AuthComponent;
import no.dravanor.loyaltyapp.components.identity.di.component.DaggerAuthComponent;
import no.dravanor.loyaltyapp.components.identity.di.module.ComponentModule;

public final class VerifyMsisdnLinkActivity extends com.hannesdorfmann.mosby3.mvp.MvpActivity<LinkView, LinkPresenter>
        implements ComponentProvider<AuthComponent>, LinkView {

    /**
     * Filled by the inject call in setupComponent, and null before onCreate runs.
     */
    @Inject
    public AppConfig config;

    @Inject
    public LauncherNavigator launcherNavigator;

    @Inject
    public PostAuthenticationIntentInterceptor postAuthenticationIntentInterceptor;

    private AuthComponent component;
    /**
     * Keys for both the intent extras and the link's query parameters.
     */
    private final String msisdnKey = "msisdn";
    private final String tokenKey = "token";
    /**
     * Set in onCreate and never null afterwards, because a missing value becomes an empty string.
     */
    public String msisdn;
    public String token;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public AuthComponent get() {
        return component;
    }

    @Override
    public LinkPresenter createPresenter() {
        return Objects.requireNonNull(component.verifyMsisdnLinkPresenter());
    }

    public final AppConfig getConfig() {
        return config;
    }

    public final LauncherNavigator getLauncherNavigator() {
        return launcherNavigator;
    }

    public final PostAuthenticationIntentInterceptor getPostAuthenticationIntentInterceptor() {
        return postAuthenticationIntentInterceptor;
    }

    public final String getMsisdn() {
        return msisdn;
    }

    public final void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public final String getToken() {
        return token;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    /**
     * Checks the cache first and falls back to findViewById; it stores only non-null results, so
     * an id missing from the layout is looked up again on each call.
     */
    public View findCachedView(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, because the base class creates the presenter there
        // through createPresenter, which reads component.
        setupComponent();
        super.onCreate(savedInstanceState);
        // Opened by the SMS link itself, the link's query carries what the extras would.
        android.net.Uri link = getIntent().getData();
        // Copies from the link only when the intent has no extras at all, so existing extras win;
        // a missing query parameter is stored as null.
        if (link != null && getIntent().getExtras() == null) {
            getIntent().putExtra(msisdnKey, link.getQueryParameter(msisdnKey));
            getIntent().putExtra(tokenKey, link.getQueryParameter(tokenKey));
        }
        setContentView(Keys.VERIFY_MSISDN_LINK_LAYOUT);
        Bundle extras = getIntent().getExtras();
        // For example, a link with a token parameter but no msisdn parameter gives msisdn "" and
        // the token's string.
        String msisdnExtra = extras == null ? null : extras.getString(msisdnKey);
        setMsisdn(msisdnExtra == null ? "" : msisdnExtra);
        Bundle tokenExtras = getIntent().getExtras();
        String tokenExtra = tokenExtras == null ? null : tokenExtras.getString(tokenKey);
        setToken(tokenExtra == null ? "" : tokenExtra);

        findCachedView(ViewIds.CLOSE_BUTTON).setOnClickListener(view -> getPresenter().submitLink());

        applyBackground();

        // Credentials reach the presenter before onResume, whose submitLink needs them; because
        // they are never null here, submitLink's null check does not fire from this screen.
        getPresenter().setCredentials(getMsisdn(), getToken());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getLauncherNavigator().launch();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showProgress() {
        // Progress reuses the content view and hides the error view, so only one of the two is
        // visible.
        findCachedView(ViewIds.CONTENT).setVisibility(View.VISIBLE);
        findCachedView(ViewIds.ERROR).setVisibility(View.GONE);
    }

    @Override
    public void showError(Throwable throwable) {
        // The throwable itself is not displayed; any error just swaps the content view for the
        // error view.
        findCachedView(ViewIds.CONTENT).setVisibility(View.GONE);
        findCachedView(ViewIds.ERROR).setVisibility(View.VISIBLE);
    }

    @Override
    public void showGenericError() {
        core.lib.android.common.ui.helpers.Toasts.show(this, StringRes.GENERIC_ERROR, Toast.LENGTH_SHORT);
    }

    @Override
    public void onLinkSuccess() {
        // Opens home only when configured; otherwise the user sees that the number is verified.
        if (getConfig().shouldOpenHome()) {
            ScreenLauncher.launch(this);
        } else {
            core.lib.android.common.ui.helpers.Toasts.show(this, StringRes.msisdn_verified, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void finishWithSuccess() {
        // 2 is one of the codes completeWithResult treats as success, so a post-authentication
        // intent, if present, is started.
        completeWithResult(2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Submits again on every resume: the first one after onCreate and each return to the
        // screen.
        getPresenter().onResume();
    }

    /**
     * A bitmap background is drawn at the bottom, filling the width; other drawable types are used
     * as they are.
     */
    private void applyBackground() {
        // Starts as null, so a failed lookup leaves the finally block setting no background.
        Drawable background = null;

        try {
            background = ContextCompat.getDrawable(this, DrawableIds.BACKGROUND);

            if (background instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) background).getBitmap();
                // Wraps the bitmap so it is anchored to the bottom, stretched across the width and
                // clipped vertically.
                background = GravityDrawableFactory.create(
                        getResources(), bitmap,
                        "bottom|fill_horizontal|clip_vertical"
                );
            }
        } catch (Resources.NotFoundException exception) {
            exception.printStackTrace();
        } finally {
            findViewById(ViewIds.CONTENT).setBackground(background);
        }
    }

    private void finishWithResult(int resultCode) {
        setResult(resultCode);
        finish();
    }

    private void completeWithResult(int resultCode) {
        // Only these result codes continue to the post-authentication intent
        boolean isSuccessResult = resultCode == 2 ||
                resultCode == 3 ||
                resultCode == 4;

        Intent postAuthenticationIntent = buildPostAuthIntent();

        if (isSuccessResult && postAuthenticationIntent != null) {
            startActivity(postAuthenticationIntent);
        } else if (isTaskRoot()) {
            getLauncherNavigator().launch();
        }

        // Reached in every branch, so the activity always finishes with the given code as its
        // result.
        finishWithResult(resultCode);
    }

    private Intent buildPostAuthIntent() {
        // Reads an Intent parcelled into this screen's own intent, or null when it is absent; the
        // interceptor receives it either way, and completeWithResult handles a null return.
        Intent intent = getIntent().getParcelableExtra(
                "no.dravanor.loyaltyapp.post_authentication_intent"
        );

        return getPostAuthenticationIntentInterceptor().intercept(intent);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so layout inflation passes through its
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));
    }

    private void setupComponent() {
        // Built once per instance and reused on later calls, while inject runs every time and sets
        // the three injected fields again.
        if (component == null) {
            component = DaggerAuthComponent
                    .builder()
                    .identityComponent(IdentityComponentHolder.getIdentityComponent(getApplication()))
                    .componentModule(new ComponentModule(this))
                    .build();
        }

        component.inject(this);
    }
}
