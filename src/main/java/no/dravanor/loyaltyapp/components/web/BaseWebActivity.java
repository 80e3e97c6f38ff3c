package no.dravanor.loyaltyapp.components.web;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Map;

import platform.loyalty.sdk.core.config.store.RightOptionsMenuHandler;

import shared.core.app.common.navigation.main.delegate.NavigationDelegate;

/**
 * A screen that shows one web page: the page in a WebView, under the toolbar with the app's drawer
 * and the shared options menu. Subclasses name the page, its tracking name and its extra request
 * headers. Opening the screen is tracked as a web page open under its tracking name.
 */
public abstract class BaseWebActivity extends AppCompatActivity {

    /** The shared options menu (the right-hand side of the toolbar); set by the screen's injector. */
    public RightOptionsMenuHandler rightOptionsMenuHandler;

    protected NavigationDelegate navigationDelegate;

    protected WebView webView;

    /** The name the page open is tracked under. */
    public abstract String section();

    /** The page this screen shows. */
    public abstract String fixedUrl();

    protected boolean displayToolbar() {
        return true;
    }

    /** Extra request headers for the page (a Map of names to values), or null for none. */
    public Object additionalHeaders() {
        return null;
    }

    /** Whether Back first goes back through the pages visited in the WebView. */
    protected boolean canNavigateBack() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application must implement WebDependencies; any other application makes every web
        // screen fail in onCreate.
        WebConfig config = ((WebDependencies) getApplication()).getWebConfig();
        navigationDelegate = config.getNavigationDelegateFactory().create(this);
        // Must come before the findViewById calls below, which look up views in this layout.
        navigationDelegate.setContentLayout(R.layout.core_activity_web);
        if (displayToolbar()) {
            navigationDelegate.setupToolbar(R.id.toolbar);
        } else {
            // The layout must contain R.id.toolbar in both cases; it is only hidden here.
            findViewById(R.id.toolbar).setVisibility(View.GONE);
        }

        webView = findViewById(R.id.core_web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links followed inside the page stay in this screen.
        webView.setWebViewClient(new WebViewClient());
        // restoreState returns null when the bundle holds no WebView state. In that case the page
        // is loaded fresh. Otherwise the restored history is kept without a reload.
        if (savedInstanceState == null || webView.restoreState(savedInstanceState) == null) {
            loadPage();
        }
        // Tracked on every onCreate, including recreation after a configuration change.
        config.getAnalytics().openWebpage(section());
    }

    @SuppressWarnings("unchecked")
    private void loadPage() {
        String url = fixedUrl();
        // A null page leaves the WebView empty; the open is still tracked.
        if (url == null) {
            return;
        }
        Object headers = additionalHeaders();
        // Any other object, null included, loads without extra headers. A Map's entries are cast
        // unchecked to strings.
        if (headers instanceof Map) {
            webView.loadUrl(url, (Map<String, String>) headers);
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            webView.saveState(outState);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        navigationDelegate.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (rightOptionsMenuHandler != null) {
            return rightOptionsMenuHandler.onCreateOptionsMenu(menu, getMenuInflater());
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The navigation delegate gets the item first, then the shared menu, then the framework.
        if (navigationDelegate.onOptionsItemSelected(item)) {
            return true;
        }
        if (rightOptionsMenuHandler != null && rightOptionsMenuHandler.onOptionsItemSelected(item, this)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Only pages visited in this WebView count; otherwise Back leaves the screen.
        if (canNavigateBack() && webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView must not be used after this.
            webView.destroy();
        }
        super.onDestroy();
    }
}
