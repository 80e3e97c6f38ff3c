package app.web.ui.nav;

import androidx.appcompat.app.AppCompatActivity;

import shared.core.app.common.navigation.main.delegate.NavigationDelegate;

/**
 * A web screen's toolbar and drawer: the app's navigation delegate over the action controller's
 * entries and session.
 */
public final class WebNavigationDelegate extends NavigationDelegate {

    public WebNavigationDelegate(AppCompatActivity activity, ActionController actionController) {
        // The entry source and session are fixed here; the entries themselves are fetched on each
        // getActions call.
        super(activity, actionController.getActions(), actionController.getSessionProvider());
    }
}
