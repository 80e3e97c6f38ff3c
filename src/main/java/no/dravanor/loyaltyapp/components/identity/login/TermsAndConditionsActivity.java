/*
 * Shows the terms and conditions screen and reports its opening to the login tracker.
 */
package no.dravanor.loyaltyapp.components.identity.login;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.tracking.api.LoginTracker;
import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.components.identity.di.IdentityComponentHolder;

/**
 * The loyalty club's terms and conditions.
 */
public class TermsAndConditionsActivity extends AppCompatActivity {
    public LoginTracker loginTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before the tracker is used below; without it loginTracker would still be
        // null there.
        IdentityComponentHolder.getIdentityComponent(getApplication()).injectTermsActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.identity_activity_terms);
        loginTracker.termsOpen();
    }
}
