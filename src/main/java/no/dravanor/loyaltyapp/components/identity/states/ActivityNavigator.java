/*
 * Navigator that drives one activity: setIntent stores an intent, launch hands it to
 * VerifyMsisdnActivity.IntentFactory to build a new intent from the application context and starts
 * that intent, and close finishes the activity. launch uses whatever setIntent last stored, which
 * is null if setIntent was never called.
 */
package no.dravanor.loyaltyapp.components.identity.states;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import no.dravanor.loyaltyapp.components.identity.flow.Navigator;
import no.dravanor.loyaltyapp.components.identity.states.verifyMsisdn.VerifyMsisdnActivity;

public final class ActivityNavigator implements Navigator {

    private Intent pendingIntent;
    private final Activity activity;

    public ActivityNavigator(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setIntent(Intent intent) {
        pendingIntent = intent;
    }

    @Override
    public void launch() {
        Context context = activity.getApplicationContext();
        Intent intent = VerifyMsisdnActivity.IntentFactory.newIntent(context, pendingIntent);

        activity.startActivity(intent);
    }

    @Override
    public void close() {
        activity.finish();
    }
}
