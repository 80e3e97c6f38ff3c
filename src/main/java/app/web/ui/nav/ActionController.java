/*
 * Bundles a web screen's drawer entries with the executor and selector built for the same screen.
 * It exposes the entries and the executor's session provider.
 */
package app.web.ui.nav;

import app.web.ui.nav.action.ActionList;
import app.web.ui.nav.action.ActionExecutor;
import app.web.ui.nav.action.ActionSelector;

import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;

/**
 * Ties a web screen's drawer entries to what opens them.
 */
public final class ActionController {
    private final ActionList actions;
    private final ActionExecutor actionExecutor;
    private final ActionSelector actionSelector;

    public ActionController(ActionList actions, ActionExecutor actionExecutor, ActionSelector actionSelector) {
        this.actions = actions;
        this.actionExecutor = actionExecutor;
        this.actionSelector = actionSelector;
    }

    public ActionList getActions() {
        return actions;
    }

    /**
     * Reads the session from the executor rather than keeping a second reference, so both always
     * report the same provider.
     */
    public AuthProvider getSessionProvider() {
        return actionExecutor.getSessionProvider();
    }
}
