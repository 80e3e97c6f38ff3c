/*
 * Entry activity for incoming links. onCreate injects the presenter and locale provider, applies
 * the provider's language and attaches to the presenter. The presenter then reads the intent's
 * data URI and calls back either showError or onLinkResolved. A result that yields an intent
 * starts that screen. Otherwise the URI is handed to another app while this activity is briefly
 * disabled. Both callbacks finish the activity, and onDestroy releases the presenter.
 */
package no.dravanor.loyaltyapp.components.universal_links.handler;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import core.lib.android.common.ui.helpers.Toasts;
import app.deeplink.ResourceIds;
import app.deeplink.component.DeepLinkComponentHolder;
import app.deeplink.component.module.LinkHandlerModule;
import app.deeplink.matching.DeepLinkResolver;
import app.core.locale.LocaleProvider;
import app.core.locale.SystemLocaleProvider;

import timber.log.Timber;

/**
 * Handles incoming Uris; those that cannot be handled are forwarded to the browser.
 */
public final class LinkHandlerActivity extends AppCompatActivity implements LinkView {
    /**
     * Both fields are public so the members injector can assign them. They stay null until
     * setupDependencies runs.
     */
    public LinkPresenter presenter;
    public LocaleProvider localeProvider;

    // Disabled while forwarding so the VIEW intent does not resolve back to this activity
    private final void disableActivity() {
        getPackageManager().setComponentEnabledSetting(
                getComponentName(),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * Called right after the forwarding start, so later links reach this activity again.
     */
    private final void enableActivity() {
        getPackageManager().setComponentEnabledSetting(
                getComponentName(),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * Puts the provider's language on the JVM default locale and this activity's resources. With
     * the system provider, or a null language, nothing changes.
     */
    private final void applyLocale() {
        LocaleProvider localeProvider = getLocaleProvider();
        // The system provider leaves the configuration untouched
        if (localeProvider instanceof SystemLocaleProvider) {
            localeProvider = null;
        }

        if (localeProvider != null) {
            String localeCode = localeProvider.getLanguage();
            if (localeCode != null) {
                Locale.setDefault(new Locale(localeCode));
                Configuration config = getResources().getConfiguration();
                // LocaleList exists only from API 24. Older versions rely on setLocale below
                // alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    config.setLocales(new LocaleList(new Locale(localeCode)));
                }
                config.setLocale(new Locale(localeCode));
                getResources().updateConfiguration(config, getResources().getDisplayMetrics());
                createConfigurationContext(config);
            }
        }
    }

    /**
     * A null URI is ignored without feedback, and onLinkResolved still finishes the activity.
     */
    private final void forwardToBrowser(Uri uri) {
        if (uri != null) {
            Timber.d("Not supported - forwarding to URI to default browser");
            disableActivity();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                // No app on the device opens the link.
                showError();
            }
            // Runs whether or not the start failed, because the catch does not rethrow.
            enableActivity();
        }

    }

    /**
     * Must run before presenter or localeProvider is read. The component gains a LinkHandlerModule
     * bound to this activity and injects both fields.
     */
    private final void setupDependencies() {
        DeepLinkComponentHolder holder = DeepLinkComponentHolder.INSTANCE;
        Application application = getApplication();
        holder.getComponent(application).plus(new LinkHandlerModule(this)).inject(this);
    }

    @Override
    public void onLinkResolved(DeepLinkResolver.Result result) {
        // A null intent means no in-app screen matches the result, which sends the link down the
        // browser path.
        Intent intent = result.createIntent(this);
        Timber.d("Result is " + result);
        if (intent != null) {
            Timber.d("Starting activity ");
            startActivity(intent);
            // Only the in-app path reports an app open, and only after the target screen has been
            // started.
            getPresenter().notifyAppOpened();
        } else {
            Timber.d("Moving to browser");
            forwardToBrowser(result.getData());
        }
        // Finishes on both paths, so this activity never stays on the back stack.
        finish();
    }

    @Override
    public void showError() {
        Toasts.show(this, ResourceIds.linkInvalid, Toast.LENGTH_SHORT);
        finish();
    }

    public final LocaleProvider getLocaleProvider() {
        return this.localeProvider;
    }

    public final LinkPresenter getPresenter() {
        return this.presenter;
    }

    @Override
    public Uri getLinkUri() {
        // The presenter reads this on every attach. onNewIntent replaces the intent first, so the
        // newest link is the one used.
        return getIntent().getData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate, so the fields are set before any lifecycle work
        // or presenter use.
        this.setupDependencies();
        super.onCreate(savedInstanceState);
        this.applyLocale();
        this.getPresenter().attach(this);
    }

    @Override
    protected void onDestroy() {
        this.getPresenter().release();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
        // Re-attaching handles the new link. handleUri disposes any resolution still running for
        // the previous one.
        this.getPresenter().attach(this);
    }

    @Override
    protected void onResume() {
        // Reapplied before super.onResume, so resources use the provider's language each time the
        // activity comes back to the foreground.
        applyLocale();
        super.onResume();
    }
}
