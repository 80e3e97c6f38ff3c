/*
 * Starts the sign-up screen for a result, with the email or the phone number the member entered as
 * an extra, so the calling activity gets the outcome in its onActivityResult under request code 1.
 */
package no.dravanor.loyaltyapp.components.identity;

import android.app.Activity;
import android.content.Intent;

import no.dravanor.loyaltyapp.components.identity.flow.Msisdn;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationActivity;

/**
 * Hands a new member over to the sign-up, for result (request code 1) to the login screen.
 */
public class RegistrationNavigator {
    public static final int REQUEST_CODE = 1;

    private final Activity activity;

    public RegistrationNavigator(Activity activity) {
        this.activity = activity;
    }

    public void openEmailRegistration(String email) {
        activity.startActivityForResult(new Intent(activity, RegistrationActivity.class)
                .putExtra(RegistrationActivity.EXTRA_EMAIL, email), REQUEST_CODE);
    }

    /**
     * The number goes as the single string from getFullNumber under the MSISDN extra; a null
     * msisdn throws here before anything starts.
     */
    public void openMsisdnRegistration(Msisdn msisdn) {
        activity.startActivityForResult(new Intent(activity, RegistrationActivity.class)
                .putExtra(RegistrationActivity.EXTRA_MSISDN, msisdn.getFullNumber()), REQUEST_CODE);
    }
}
