package platform.loyalty.sdk.core.common.android.navigation;

import android.app.Activity;

/**
 * One drawer entry: the screen it opens, its title and icon, and the login scopes it shows in.
 */
public final class NavigationAction {
    /**
     * Type of the entry that opens the login screen; entries that require login lead there while
     * nobody is logged in.
     */
    public static final int TYPE_LOGIN = 1;

    /**
     * 0 for entries made by the factory's one-argument create; TYPE_LOGIN marks the entry that a
     * login-only entry is swapped for while nobody is logged in.
     */
    private final int type;
    private final Class<? extends Activity> activityClass;
    /**
     * String resource id of the title; 0 means none, and the delegate then leaves the toolbar
     * title alone.
     */
    private final int title;
    /**
     * Drawable resource id; 0 means the drawer item gets no icon.
     */
    private final int icon;
    private final boolean topLevel;
    private final boolean requiresLogin;
    private final int scope;

    /**
     * Package-private: entries are made only through NavigationActionBuilder.
     */
    NavigationAction(int type, Class<? extends Activity> activityClass, int title, int icon,
                     boolean topLevel, boolean requiresLogin, int scope) {
        this.type = type;
        this.activityClass = activityClass;
        this.title = title;
        this.icon = icon;
        this.topLevel = topLevel;
        this.requiresLogin = requiresLogin;
        this.scope = scope;
    }

    public int getType() {
        return type;
    }

    public Class<? extends Activity> getActivityClass() {
        return activityClass;
    }

    public int getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isTopLevel() {
        return topLevel;
    }

    public boolean isRequiresLogin() {
        return requiresLogin;
    }

    /**
     * Bit mask; the entry shows while it shares a bit with the provider's current scope.
     */
    public int getScope() {
        return scope;
    }
}
