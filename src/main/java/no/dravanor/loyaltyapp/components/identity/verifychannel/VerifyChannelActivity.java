/*
 * Shows the outcome of confirming an email address from a link: onCreate builds the injection
 * component, wires the button, attaches itself to the presenter and passes the link's token to
 * verify. The presenter then calls back showLoading and either onVerified or showError, and all
 * three write to one layout of a progress indicator, a message and a button that is hidden while
 * loading. The button opens the launcher and closes this screen.
 */
package no.dravanor.loyaltyapp.components.identity.verifychannel;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import javax.inject.Inject;

import app.client.feature.modules.base.ui.ErrorTextProvider;
import no.dravanor.loyaltyapp.components.identity.LauncherNavigator;
import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.components.identity.di.IdentityComponentHolder;
import no.dravanor.loyaltyapp.components.identity.di.component.AuthComponent;
import no.dravanor.loyaltyapp.components.identity.di.component.DaggerAuthComponent;
import no.dravanor.loyaltyapp.components.identity.di.module.ComponentModule;

/**
 * Opened by the link of an email verification mail (its query parameter "token"): confirms the
 * member's email address and says so; the button goes on to the app.
 */
public class VerifyChannelActivity extends AppCompatActivity implements VerifyChannelPresenter.View {
    @Inject
    public VerifyChannelPresenter presenter;
    @Inject
    public ErrorTextProvider errorMessageFactory;
    @Inject
    public LauncherNavigator launcherNavigator;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so views inflated for this screen pass through its
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AuthComponent component = DaggerAuthComponent.builder()
                .identityComponent(IdentityComponentHolder.getIdentityComponent(getApplication()))
                .componentModule(new ComponentModule(this))
                .build();
        // Injection runs before super.onCreate and the rest of onCreate, so the presenter, error
        // text provider and navigator are set before anything here uses them.
        component.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.identity_activity_link_status);
        findViewById(R.id.identity_link_status_button).setOnClickListener(view -> {
            launcherNavigator.openLauncher();
            finish();
        });
        // The view must be attached before verify, because verify's first step calls showLoading
        // on it.
        presenter.attachView(this);
        Uri link = getIntent().getData();
        // An intent without data gives a null token, which the presenter sends as an empty string.
        presenter.verify(link == null ? null : link.getQueryParameter("token"));
    }

    @Override
    protected void onDestroy() {
        // Detaching before the screen goes means a late result is dropped, since the presenter
        // checks isViewAttached before each callback.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        findViewById(R.id.identity_link_status_progress).setVisibility(View.VISIBLE);
        findViewById(R.id.identity_link_status_button).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.identity_link_status_message)).setText(R.string.identity_verify_email_in_progress);
    }

    @Override
    public void onVerified() {
        showResult(getString(R.string.identity_verify_email_done));
    }

    @Override
    public void showError(Throwable error) {
        // The message text comes from the injected ErrorTextProvider.
        showResult(errorMessageFactory.getErrorMessage(error));
    }

    private void showResult(CharSequence message) {
        // Success and failure both end here: the progress hides and the button shows, so the
        // member can always go on to the app.
        findViewById(R.id.identity_link_status_progress).setVisibility(View.GONE);
        findViewById(R.id.identity_link_status_button).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.identity_link_status_message)).setText(message);
    }
}
