/*
 * Opened by a mailed login link, it passes the link's "token" query parameter to
 * LoginWithMagicLinkPresenter and shows progress, success or failure on a status screen. On
 * success it restarts the app through LauncherNavigator and finishes. On error it shows the
 * message and a button that does the same restart, so the member can go on to the app.
 */
package no.dravanor.loyaltyapp.components.identity.magicLink;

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
 * Opened by a mailed login link (its query parameter "token"): logs the member in and starts the
 * app over in the logged-in scope; a used or unknown link shows why, and the button goes on to the
 * app.
 */
public class LoginWithMagicLinkActivity extends AppCompatActivity implements LoginWithMagicLinkPresenter.View {
    /**
     * The three injected fields are filled by component.inject in onCreate.
     */
    @Inject
    public LoginWithMagicLinkPresenter presenter;
    @Inject
    public ErrorTextProvider errorMessageFactory;
    @Inject
    public LauncherNavigator launcherNavigator;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate, so the presenter and navigator are set before the
        // button listener and the login call below use them.
        AuthComponent component = DaggerAuthComponent.builder()
                .identityComponent(IdentityComponentHolder.getIdentityComponent(getApplication()))
                .componentModule(new ComponentModule(this))
                .build();
        component.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.identity_activity_link_status);
        // The button is shown only after an error; it restarts the app and finishes this screen,
        // the same as a successful login does.
        findViewById(R.id.identity_link_status_button).setOnClickListener(view -> {
            launcherNavigator.restart();
            finish();
        });
        // Attached before login is called, so the presenter's first callbacks already reach this
        // view.
        presenter.attachView(this);
        Uri link = getIntent().getData();
        // With no link data, null is passed as the token.
        presenter.login(link == null ? null : link.getQueryParameter("token"));
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        // While logging in, the progress shows, the button hides and the message says the member
        // is being logged in.
        findViewById(R.id.identity_link_status_progress).setVisibility(View.VISIBLE);
        findViewById(R.id.identity_link_status_button).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.identity_link_status_message)).setText(R.string.identity_magic_link_logging_in);
    }

    @Override
    public void onLoggedIn() {
        launcherNavigator.restart();
        finish();
    }

    @Override
    public void showError(Throwable error) {
        // Reverses showLoading: the progress hides, the button shows, and the message comes from
        // ErrorTextProvider.
        findViewById(R.id.identity_link_status_progress).setVisibility(View.GONE);
        findViewById(R.id.identity_link_status_button).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.identity_link_status_message)).setText(errorMessageFactory.getErrorMessage(error));
    }
}
