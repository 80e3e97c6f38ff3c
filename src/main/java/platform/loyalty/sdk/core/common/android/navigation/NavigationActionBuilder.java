/*
 * Collects the fields of one drawer entry step by step and turns them into an immutable
 * NavigationAction; each setter returns the same builder so calls chain, and build can be called
 * again to get another entry with the values set so far.
 */
package platform.loyalty.sdk.core.common.android.navigation;

import android.app.Activity;

public final class NavigationActionBuilder {
    private final int type;
    private final Class<? extends Activity> activityClass;
    private int title;
    private int icon;
    private boolean topLevel;
    private boolean requiresLogin;
    // Scope 1 is shared by the logged-out (5) and the logged-in (3) scope.
    private int scope = 1;

    /**
     * Package-private, so builders come from NavigationActionFactory; title and icon stay 0 unless
     * set, which NavigationDelegate reads as no title and no icon.
     */
    NavigationActionBuilder(int type, Class<? extends Activity> activityClass) {
        this.type = type;
        this.activityClass = activityClass;
    }

    public NavigationActionBuilder setTitle(int title) {
        this.title = title;
        return this;
    }

    public NavigationActionBuilder setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public NavigationActionBuilder setTopLevel() {
        this.topLevel = true;
        return this;
    }

    public NavigationActionBuilder setRequiresLogin() {
        this.requiresLogin = true;
        return this;
    }

    public NavigationActionBuilder setScope(int scope) {
        this.scope = scope;
        return this;
    }

    public NavigationAction build() {
        return new NavigationAction(type, activityClass, title, icon, topLevel, requiresLogin, scope);
    }
}
