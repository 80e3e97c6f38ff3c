/*
 * A trampoline activity started by a notification tap. It injects its dependencies, forces the
 * configured locale and records the notification open. It then resolves the push uri
 * asynchronously and hands the result to DeepLinkResultHandler. Without a uri, or when resolution
 * fails, it starts the app's launcher activity and finishes. The Rx subscription is held in a
 * CompositeDisposable cleared in onDestroy, so a result arriving after destruction is dropped, and
 * onNewIntent repeats the same handling for a new tap reaching an existing instance.
 */
package no.dravanor.loyaltyapp.components.pusher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import no.dravanor.loyaltyapp.components.pusher.di.PusherComponent;
import no.dravanor.loyaltyapp.components.pusher.di.PusherComponentFactory;
import no.dravanor.loyaltyapp.components.pusher.tracking.PushTracker;

import app.deeplink.matching.DeepLinkResolver;
import app.core.locale.SystemLocaleProvider;
import app.core.locale.LocaleProvider;

import timber.log.Timber;

import platform.loyalty.sdk.core.common.android.LocaleHelper;

/**
 * Intermediate activity used for handling deep linking from a push notification.
 *
 * Opens the activity resolved by the {@link DeepLinkResolver} for the link; if no activity is
 * resolved the link will be opened in the browser.
 */

public final class PushHandlingActivity extends Activity {

    /**
     * Package-private so DeepLinkResultHandler can log under the same tag.
     */
    final String tag = PushHandlingActivity.class.getSimpleName();

    public DeepLinkResolver linkProcessor;
    public LocaleProvider localeProvider;
    public PushTracker pushTracker;

    public PusherComponent component;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context before any resource lookup, so the activity's resources start in
        // the helper's forced locale; applyLocale then adjusts them from the provider.
        super.attachBaseContext(LocaleHelper.forcedLocaleContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection must come before applyLocale, which reads localeProvider, and before
        // handleIntent, whose trackPush reads component. Applying the locale before super.onCreate
        // lets the activity start with the updated configuration.
        injectComponent();
        applyLocale();

        super.onCreate(savedInstanceState);

        Timber.d(tag + " onCreate, locale forced with " + localeProvider.getLanguage());

        handleIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new tap instead of the one that created
        // the activity.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reapplied on every resume, so the default locale and the resources match the provider
        // again after returning.
        applyLocale();

        Timber.d(tag + " onResume, locale forced with " + localeProvider.getLanguage());
    }

    /**
     * A SystemLocaleProvider is skipped on purpose, so the device locale stays unchanged; only an
     * explicit provider with a non-null language overrides it.
     */
    private void applyLocale() {
        LocaleProvider provider = localeProvider instanceof SystemLocaleProvider
                ? null
                : localeProvider;

        if (provider != null) {
            String language = provider.getLanguage();
            if (language != null) {
                // For example, a provider returning "nb" sets the JVM default locale, the
                // configuration's locale list on API 24 and later and its single locale, then
                // writes the configuration back into the resources.
                Locale.setDefault(new Locale(language));
                Configuration config = getResources().getConfiguration();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    config.setLocales(new LocaleList(new Locale(language)));
                }
                config.setLocale(new Locale(language));
                getResources().updateConfiguration(config, getResources().getDisplayMetrics());
                createConfigurationContext(config);
            }
        }
    }

    private void disableLinkHandler() {
        // DONT_KILL_APP keeps the running process alive while the component's state flips.
        getPackageManager().setComponentEnabledSetting(
                linkHandlerComponent(),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
        );
    }

    private void enableLinkHandler() {
        getPackageManager().setComponentEnabledSetting(
                linkHandlerComponent(),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
        );
    }

    private void handleIntent(Intent intent) {
        // Tracking runs before the uri check, so an open is recorded even when the push carries no
        // link.
        trackPush(intent);

        Bundle extras;
        String link;

        if ((extras = intent.getExtras()) != null &&
                (link = extras.getString("uri")) != null) {
            Uri uri = Uri.parse(link);

            // The subscription is added to disposables so onDestroy can cancel it. Errors lead to
            // the launcher activity, and results go to DeepLinkResultHandler, which finishes the
            // activity itself.
            DisposableKt.plusAssign(
                    disposables,
                    SubscribersKt.subscribeBy(
                            linkProcessor.resolve(uri),
                            new Function1<Throwable, Unit>() {
                                @Override
                                public Unit invoke(Throwable error) {
                                    Log.d(tag, "Failed to process link: " + error.getMessage());

                                    // launchMainActivity finishes only when a launch intent
                                    // exists; otherwise this activity stays open.
                                    launchMainActivity();

                                    return Unit.INSTANCE;
                                }
                            },
                            new DeepLinkResultHandler(link, this, intent)
                    )
            );
        } else {
            launchMainActivity();
        }
    }

    private ComponentName linkHandlerComponent() {
        // setComponentEnabledSetting accepts this only if the named component is declared in this
        // package.
        return new ComponentName(
                getPackageName(),
                "no.dravanor.loyaltyapp.components.universal_links.handler.LinkHandlerActivity"
        );
    }

    private void injectComponent() {
        component = PusherComponentFactory.factory.create(getApplication());
        component.injectPushHandlingActivity(this);
    }

    // The link handler is disabled while the browser is started so that it does not catch the link
    void launchBrowserFallback(Uri uri) {
        Timber.d(tag + " Not supported - forwarding to URI to default browser");

        disableLinkHandler();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app opens the link; the main activity started before it stays.
        }
        enableLinkHandler();
    }

    private void launchMainActivity() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            // SINGLE_TOP and REORDER_TO_FRONT bring a running launcher activity forward instead of
            // stacking another copy.
            intent.addFlags(
                    Intent.FLAG_ACTIVITY_SINGLE_TOP |
                            Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            );
            startActivity(intent);
            finish();
        }
    }

    void recordPushOpened() {
        // DeepLinkResultHandler calls this only for opens without the IS_FOREGROUND flag.
        pushTracker.trackAppOpen();
    }

    private void trackPush(Intent intent) {
        String messageId = intent.getStringExtra("message_id");
        String pushData = intent.getStringExtra("push_data");
        // The device's push token goes with the message id.
        String token = component.getSession().getToken();

        // With id "m1" and push data present, the three-argument call is used; with id "m1" and
        // empty or absent data, the two-argument call is used; with no id, nothing is tracked.
        if (!TextUtils.isEmpty(messageId)) {
            if (!TextUtils.isEmpty(pushData)) {
                pushTracker.trackNotificationOpen(token, messageId, pushData);
            } else {
                // Push data left at its default value
                pushTracker.trackNotificationOpen(token, messageId);
            }
        }
    }
}
