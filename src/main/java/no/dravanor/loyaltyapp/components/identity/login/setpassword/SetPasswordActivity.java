/*
 * Takes the token from the query of the opening link and sends it, with the new password typed
 * twice, to SetPasswordPresenter. The activity implements the presenter's View: the presenter
 * checks length and match, calls back to mark a field or show progress, and on success the
 * activity opens the login screen and finishes. The presenter is attached at the end of onCreate
 * and detached in onDestroy.
 */
package no.dravanor.loyaltyapp.components.identity.login.setpassword;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import javax.inject.Inject;

import app.client.feature.modules.base.ui.ErrorTextProvider;
import core.lib.android.common.ui.helpers.ButtonLoading;
import core.lib.android.common.ui.helpers.Toasts;
import no.dravanor.loyaltyapp.components.identity.AnimationRes;
import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.components.identity.di.IdentityComponentHolder;
import no.dravanor.loyaltyapp.components.identity.di.component.AuthComponent;
import no.dravanor.loyaltyapp.components.identity.di.component.DaggerAuthComponent;
import no.dravanor.loyaltyapp.components.identity.di.module.ComponentModule;
import no.dravanor.loyaltyapp.components.identity.login.LoginActivity;

/**
 * Opened by the link of a password reset mail (its query parameter "token"): the new password,
 * typed twice; once it is set the login screen opens.
 */
public class SetPasswordActivity extends AppCompatActivity implements SetPasswordPresenter.View {
    /**
     * Both injected fields are filled by component.inject in onCreate.
     */
    @Inject
    public SetPasswordPresenter presenter;
    @Inject
    public ErrorTextProvider errorMessageFactory;

    private EditText passwordField;
    private EditText confirmationField;
    private Button submitButton;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump, so the view inflation of this screen goes through
        // ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The component is built and injected before super.onCreate, so the presenter exists
        // before the click listener below can reach it.
        AuthComponent component = DaggerAuthComponent.builder()
                .identityComponent(IdentityComponentHolder.getIdentityComponent(getApplication()))
                .componentModule(new ComponentModule(this))
                .build();
        component.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.identity_activity_set_password);
        passwordField = findViewById(R.id.identity_set_password);
        confirmationField = findViewById(R.id.identity_set_password_confirm);
        submitButton = findViewById(R.id.identity_set_password_submit);
        // The token is read once from the opening link. With no link data or no "token" parameter
        // it is null, and the presenter sends "" in its place.
        Uri link = getIntent().getData();
        String token = link == null ? null : link.getQueryParameter("token");
        // The field texts are read when the button is tapped, not when the listener is set.
        submitButton.setOnClickListener(view -> presenter.setPassword(token,
                passwordField.getText().toString(), confirmationField.getText().toString()));
        // Attached only after the views are found, because the presenter calls back into methods
        // that use them.
        presenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showPasswordTooShort() {
        // A too-short password is marked on the first field; a mismatch below is marked on the
        // confirmation field.
        passwordField.setError(getString(R.string.identity_registration_password_short));
        passwordField.startAnimation(AnimationUtils.loadAnimation(this, AnimationRes.shake));
    }

    @Override
    public void showPasswordMismatch() {
        confirmationField.setError(getString(R.string.identity_registration_password_mismatch));
        confirmationField.startAnimation(AnimationUtils.loadAnimation(this, AnimationRes.shake));
    }

    @Override
    public void showLoading() {
        // Puts the submit button in its loading state; showError takes it out again, while
        // onPasswordSet leaves the screen instead.
        ButtonLoading.show(submitButton);
    }

    @Override
    public void onPasswordSet() {
        Toasts.show(this, R.string.identity_set_password_done, Toast.LENGTH_LONG);
        // Passes null as the second argument, where LoginNavigator passes the verification intent
        // to continue to after login.
        startActivity(LoginActivity.createIntent(this, null));
        // Finishing keeps the used form out of the back stack.
        finish();
    }

    @Override
    public void showError(Throwable error) {
        ButtonLoading.hide(submitButton);
        // The toast text comes from ErrorTextProvider, so an HttpException from LoginService is
        // turned into a message there.
        Toasts.showText(this, errorMessageFactory.getErrorMessage(error), Toast.LENGTH_SHORT);
    }
}
