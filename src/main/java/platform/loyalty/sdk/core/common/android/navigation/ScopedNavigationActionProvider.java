/*
 * Filters a fixed list of entries by a bit mask that can change at any time; each getActions call
 * returns a new list in the original order.
 */
package platform.loyalty.sdk.core.common.android.navigation;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import platform.loyalty.sdk.core.common.android.navigation.provider.NavigationActionProvider;

/**
 * Hands out the entries whose scope shares a bit with the current scope.
 */
public final class ScopedNavigationActionProvider implements NavigationActionProvider {
    private final List<NavigationAction> actions;
    /**
     * Volatile so a change made on one thread reaches the next getActions; starting at 0 it hides
     * every entry until setScope runs.
     */
    private volatile int scope;

    public ScopedNavigationActionProvider(ArrayList<NavigationAction> actions) {
        this.actions = actions;
    }

    public void setScope(int scope) {
        this.scope = scope;
    }

    @Override
    public List<NavigationAction> getActions(Context context) {
        List<NavigationAction> visible = new ArrayList<>();
        for (NavigationAction action : actions) {
            // With scope 5, an entry of scope 1 shows (1 & 5 = 1) and one of scope 2 does not (2 &
            // 5 = 0).
            if ((action.getScope() & scope) != 0) {
                visible.add(action);
            }
        }
        return visible;
    }
}
