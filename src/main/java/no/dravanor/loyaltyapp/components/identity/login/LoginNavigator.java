package no.dravanor.loyaltyapp.components.identity.login;

import android.app.Activity;
import android.content.Intent;

import no.dravanor.loyaltyapp.components.identity.flow.Navigator;
import no.dravanor.loyaltyapp.components.identity.states.verifyMsisdn.VerifyMsisdnActivity;

/**
 * Sends a guest to log in in place of the screen: after the login the member passes the
 * phone-number verification and comes back to the stored screen.
 */
public final class LoginNavigator implements Navigator {
    private final Activity activity;
    private Intent postAuthenticationIntent;

    public LoginNavigator(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setIntent(Intent intent) {
        postAuthenticationIntent = intent;
    }

    @Override
    public void launch() {
        // setIntent must come before launch, or the verification screen gets a null follow-up
        // intent.
        Intent verification = VerifyMsisdnActivity.IntentFactory.newIntent(activity, postAuthenticationIntent);
        activity.startActivity(LoginActivity.createIntent(activity, verification));
        // Finished so that Back from the login does not return to this screen.
        activity.finish();
    }

    @Override
    public void close() {
        activity.finish();
    }
}
