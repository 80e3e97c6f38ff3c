/*
 * Hosts a WebView that loads the URL passed in the intent extra, sending the headers that Settings
 * supplies after Settings has configured the view. Each navigation the page starts is offered to
 * the DeepLinkResolver. A link it can handle is resolved asynchronously on the main thread, the
 * resulting screen is started when it yields an intent, and this activity finishes with RESULT_OK.
 * Pending resolutions sit in a CompositeDisposable that is cleared in onDestroy.
 */
package no.dravanor.loyaltyapp.components.offers.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import app.deeplink.matching.DeepLinkResolver;
import app.loyalty.android.components.offers.di.AppDependencies;
import app.loyalty.android.components.offers.di.component.ComponentFactory;
import app.loyalty.android.components.offers.di.module.ActivityModule;

import common.shared.core.lib.settings.Settings;

import no.dravanor.loyaltyapp.components.offers.R;

/**
 * Activates an offer through the web: shows the offer's activation page with the member's token.
 * When the page leads to an address the app handles (a link back into the app), that screen opens
 * and this one closes with RESULT_OK.
 */
public final class WebActivateActivity extends AppCompatActivity {

    /**
     * The intent extra key that createIntent and onCreate share; if they used different keys,
     * onCreate would find no URL and close at once.
     */
    private static final String EXTRA_URL = "url";

    /**
     * Public fields filled by the injection at the start of onCreate; they stay null until inject
     * runs, and the code below only uses them after it.
     */
    public DeepLinkResolver deepLinkResolver;
    public Settings settings;

    private final CompositeDisposable disposables = new CompositeDisposable();

    public static Intent createIntent(Context context, String url) {
        return new Intent(context, WebActivateActivity.class).putExtra(EXTRA_URL, url);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ComponentFactory.Builder builder = ComponentFactory.builder();
        builder.dependencies(AppDependencies.INSTANCE.provide(getApplication()));
        builder.activityModule(new ActivityModule(this));
        // Injection runs before super.onCreate and before any use of settings or deepLinkResolver
        // further down.
        builder.build().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.offers_web_activate);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.offers_web_activation_title);

        final ProgressBar progress = findViewById(R.id.offers_web_progress);
        WebView webView = findViewById(R.id.offers_web_view);
        settings.applyTo(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true cancels the WebView's own navigation so that the app screen
                // replaces it; returning false lets the page load normally.
                return openInApp(request.getUrl());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The spinner hides when the first page finishes, and nothing here shows it again
                // for later pages.
                progress.setVisibility(View.GONE);
            }
        });
        String url = getIntent().getStringExtra(EXTRA_URL);
        // Without a URL there is nothing to load, so the screen closes right away without setting
        // a result.
        if (url == null) {
            finish();
            return;
        }
        webView.loadUrl(url, settings.requestHeaders());
    }

    /**
     * True when the app takes the address over; the page then stays as it is.
     */
    private boolean openInApp(Uri uri) {
        if (!deepLinkResolver.canHandle(uri)) {
            return false;
        }
        // Resolution is asynchronous; the true returned below has already stopped the navigation,
        // so the page stays as it is while the result is awaited.
        disposables.add(deepLinkResolver.resolve(uri)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    Intent intent = result.createIntent(this);
                    if (intent != null) {
                        startActivity(intent);
                    }
                    // The caller gets RESULT_OK and this screen closes whether or not a screen was
                    // started, and the error branch does the same when resolving fails.
                    setResult(RESULT_OK);
                    finish();
                }, error -> {
                    setResult(RESULT_OK);
                    finish();
                }));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Clearing drops any resolution still in flight, so its callback cannot start a screen or
        // finish this activity after it is destroyed.
        disposables.clear();
        super.onDestroy();
    }
}
