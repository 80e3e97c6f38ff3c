/*
 * Receives the resolver's result for a push link and routes it: a resolved intent is started on
 * top of the existing task, otherwise the app's launcher activity is brought up and the link goes
 * to the browser through the activity's fallback. Either way the intermediate activity finishes
 * afterwards.
 */
package no.dravanor.loyaltyapp.components.pusher;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.deeplink.matching.DeepLinkResolver;

/**
 * This is an arity-one Kotlin function, so it can be passed as the success callback to
 * subscribeBy. It keeps the original link string and the triggering intent for the fallback and
 * the tracking check.
 */
final class DeepLinkResultHandler extends Lambda implements Function1 {
    final PushHandlingActivity activity;
    final Intent intent;
    final String link;

    DeepLinkResultHandler(String link, PushHandlingActivity activity, Intent intent) {
        super(1);
        this.link = link;
        this.activity = activity;
        this.intent = intent;
    }

    public final void handleDeepLinkResult(DeepLinkResolver.Result result) {
        Intent launchIntent = result.createIntent(activity);

        Log.d(activity.tag, "DeepLinkIntent is " + launchIntent);

        if (launchIntent != null) {
            launchIntent.addFlags(
                    Intent.FLAG_ACTIVITY_SINGLE_TOP |
                            Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            );

            // Intents built by NotificationService.buildLaunchIntent carry IS_FOREGROUND=true, so
            // app-open tracking runs only for intents where the extra is absent or false.
            if (!intent.getBooleanExtra("IS_FOREGROUND", false)) {
                activity.recordPushOpened();
            }

            activity.startActivity(launchIntent);
        } else {
            Log.d(activity.tag, "Launching browser with link: " + result.getData());

            // Bring up the main activity before the link is opened in the browser
            Intent mainActivityIntent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
            if (mainActivityIntent != null) {
                mainActivityIntent.addFlags(
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
                );
                activity.startActivity(mainActivityIntent);
            }

            Uri data = result.getData();
            // A result without data falls back to the raw link from the push extras, so the link
            // still opens as it was sent.
            activity.launchBrowserFallback(data != null ? data : Uri.parse(link));
        }

        activity.finish();
    }

    @Override
    public Object invoke(Object result) {
        handleDeepLinkResult((DeepLinkResolver.Result) result);
        return Unit.INSTANCE;
    }
}
