package app.web.ui.nav.action;

import android.content.Context;

import java.util.List;

import platform.loyalty.sdk.core.common.android.navigation.NavigationAction;
import platform.loyalty.sdk.core.common.android.navigation.provider.NavigationActionProvider;

/**
 * The drawer entries a web screen offers: the app's entries for the current login scope.
 */
public final class ActionList implements NavigationActionProvider {
    private final NavigationActionProvider entries;

    public ActionList(NavigationActionProvider entries) {
        this.entries = entries;
    }

    @Override
    public List<NavigationAction> getActions(Context context) {
        // Nothing is cached; each call asks the wrapped provider again with the caller's context,
        // so the entries follow its current answer.
        return entries.getActions(context);
    }
}
