package app.web.ui.nav.action;

import android.app.Activity;

import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;
import no.dravanor.loyaltyapp.components.identity.flow.Navigator;

/**
 * What a web screen's drawer needs to open an entry: the screen, the session and the identity
 * navigator that leads through login.
 */
public final class ActionExecutor {
    private final Activity activity;
    private final AuthProvider sessionProvider;
    private final Navigator navigator;

    public ActionExecutor(Activity activity, AuthProvider sessionProvider, Navigator navigator) {
        this.activity = activity;
        this.sessionProvider = sessionProvider;
        this.navigator = navigator;
    }

    /**
     * This is the session that ActionController hands to the navigation delegate, so both see the
     * same auth provider.
     */
    public AuthProvider getSessionProvider() {
        return sessionProvider;
    }
}
