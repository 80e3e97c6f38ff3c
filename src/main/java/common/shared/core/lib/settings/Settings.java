package common.shared.core.lib.settings;

import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;
import no.dravanor.loyaltyapp.components.identity.flow.Session;

/**
 * Settings of the web pages the app opens for the member (e.g. an offer's activation page): the
 * web view runs the page's scripts and storage, and the page gets the member's token.
 */
public final class Settings {

    private final AuthProvider authProvider;

    public Settings(AuthProvider authProvider) {
        this.authProvider = authProvider;
    }

    public void applyTo(WebView webView) {
        WebSettings settings = webView.getSettings();
        // The opened pages need scripts and DOM storage to work.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    /**
     * The headers of the first request of a page; no token while nobody is logged in.
     */
    public Map<String, String> requestHeaders() {
        // Each call builds a new map, so a caller can add its own headers.
        Map<String, String> headers = new HashMap<>();
        Session session = authProvider.getSession();
        // The session is read on each call, so the header follows the current login. A session
        // without an access token sends no Authorization header.
        if (session != null && session.getAccessToken() != null) {
            headers.put("Authorization", "Bearer " + session.getAccessToken());
        }
        return headers;
    }
}
