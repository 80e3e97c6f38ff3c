package app.web.ui.nav;

import app.web.ui.nav.action.ActionList;
import app.web.ui.nav.action.RequestFactory;
import app.web.ui.nav.action.ResponseParser;

import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;

/**
 * Ties a web screen's drawer entries to what opens them.
 */
public final class WebHandler {
    private final ActionList actions;
    private final RequestFactory requestFactory;
    private final ResponseParser responseParser;

    public WebHandler(ActionList actions, RequestFactory requestFactory, ResponseParser responseParser) {
        this.actions = actions;
        this.requestFactory = requestFactory;
        this.responseParser = responseParser;
    }

    public ActionList getActions() {
        return actions;
    }

    public AuthProvider getSessionProvider() {
        return requestFactory.getSessionProvider();
    }
}
