package app.web.ui.nav;

import androidx.appcompat.app.AppCompatActivity;

import shared.core.app.common.navigation.main.delegate.NavigationDelegate;

/**
 * A web screen's toolbar and drawer: the app's navigation delegate over the handler's entries and
 * session.
 */
public final class WebSettings extends NavigationDelegate {

    public WebSettings(AppCompatActivity activity, WebHandler handler) {
        super(activity, handler.getActions(), handler.getSessionProvider());
    }
}
