package no.dravanor.loyaltyapp.components.identity.registration;

import android.os.Bundle;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.main.ErrorMessageProvider;
import core.lib.android.common.ui.helpers.Toasts;
import no.dravanor.loyaltyapp.components.identity.AppConfig;
import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.components.identity.di.IdentityComponentHolder;
import no.dravanor.loyaltyapp.components.identity.di.component.IdentityComponent;
import no.dravanor.loyaltyapp.components.identity.login.LoginService;
import no.dravanor.loyaltyapp.components.networking2.errors.NetworkContextHolder;

import rx.Subscription;

/**
 * Sign-up of a new member with the email or phone number the login screen was given and a
 * password (entered twice). The new member is logged in and the screen finishes with result 3,
 * which lets the login screen continue.
 */
public class RegistrationActivity extends AppCompatActivity {
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_MSISDN = "msisdn";

    private AppConfig config;
    private LoginService service;
    private Subscription request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.identity_activity_registration);
        IdentityComponent component = IdentityComponentHolder.getIdentityComponent(getApplication());
        config = component.getIdentityNavigator();
        service = new LoginService(component.getIdentityManager(), config);
        String msisdn = getIntent().getStringExtra(EXTRA_MSISDN);
        EditText identifier = findViewById(R.id.identity_registration_identifier);
        identifier.setText(msisdn != null ? msisdn : getIntent().getStringExtra(EXTRA_EMAIL));
        findViewById(R.id.identity_registration_submit).setOnClickListener(view -> register());
    }

    private void register() {
        EditText identifier = findViewById(R.id.identity_registration_identifier);
        EditText password = findViewById(R.id.identity_registration_password);
        EditText confirmation = findViewById(R.id.identity_registration_password_confirm);
        String value = identifier.getText().toString().trim();
        boolean email = value.contains("@");
        String msisdn = email ? null : config.getMsisdnParser().toFullMsisdn(null, value);
        if (email ? !Patterns.EMAIL_ADDRESS.matcher(value).matches() : msisdn == null) {
            config.getLoginTracker().registrationInvalidForm();
            identifier.setError(getString(email ? R.string.login_invalid_email : R.string.login_invalid_msisdn));
            return;
        }
        if (password.getText().length() < 6) {
            config.getLoginTracker().registrationInvalidForm();
            password.setError(getString(R.string.identity_registration_password_short));
            return;
        }
        if (!password.getText().toString().equals(confirmation.getText().toString())) {
            config.getLoginTracker().registrationInvalidForm();
            confirmation.setError(getString(R.string.identity_registration_password_mismatch));
            return;
        }
        request = service.register(email ? value : msisdn, email ? "EMAIL" : "MSISDN", password.getText().toString())
                .subscribe(session -> {
                    config.getLoginTracker().registrationSuccess();
                    setResult(3);
                    finish();
                }, error -> {
                    config.getLoginTracker().registrationFailed();
                    Toasts.showText(this, new ErrorMessageProvider(this, new NetworkContextHolder(this))
                            .getErrorMessage(error), Toast.LENGTH_SHORT);
                });
    }

    @Override
    protected void onDestroy() {
        if (request != null) {
            request.unsubscribe();
        }
        super.onDestroy();
    }
}
