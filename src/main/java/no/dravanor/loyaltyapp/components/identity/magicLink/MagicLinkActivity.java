package no.dravanor.loyaltyapp.components.identity.magicLink;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.main.ErrorMessageProvider;
import core.lib.android.common.ui.helpers.Toasts;
import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.components.identity.di.IdentityComponentHolder;
import no.dravanor.loyaltyapp.components.identity.di.component.IdentityComponent;
import no.dravanor.loyaltyapp.components.identity.login.LoginService;
import no.dravanor.loyaltyapp.components.networking2.errors.NetworkContextHolder;

import rx.Subscription;

/**
 * Asks the server to mail a login link to an email (extra EMAIL_ADDRESS); with LINK_ALREADY_SENT
 * the link is on its way and the screen only offers to send it again.
 */
public class MagicLinkActivity extends AppCompatActivity {
    public static final String EXTRA_EMAIL = "EMAIL_ADDRESS";
    public static final String EXTRA_LINK_ALREADY_SENT = "LINK_ALREADY_SENT";

    private LoginService service;
    private Subscription request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.identity_activity_magic_link);
        IdentityComponent component = IdentityComponentHolder.getIdentityComponent(getApplication());
        service = new LoginService(component.getIdentityManager(), component.getIdentityNavigator());
        EditText email = findViewById(R.id.identity_magic_link_email);
        email.setText(getIntent().getStringExtra(EXTRA_EMAIL));
        if (getIntent().getBooleanExtra(EXTRA_LINK_ALREADY_SENT, false)) {
            ((TextView) findViewById(R.id.identity_magic_link_message)).setText(R.string.login_magic_link_sent);
        }
        Button send = findViewById(R.id.identity_magic_link_send);
        send.setOnClickListener(view -> send(email.getText().toString().trim()));
    }

    private void send(String email) {
        request = service.requestMagicLink(email).subscribe(
                status -> ((TextView) findViewById(R.id.identity_magic_link_message)).setText(R.string.login_magic_link_sent),
                error -> Toasts.showText(this, new ErrorMessageProvider(this, new NetworkContextHolder(this))
                        .getErrorMessage(error), Toast.LENGTH_SHORT));
    }

    @Override
    protected void onDestroy() {
        if (request != null) {
            request.unsubscribe();
        }
        super.onDestroy();
    }
}
