/*
 * Starts a builder for an entry that opens the given screen; the one-argument form uses type 0,
 * which is not TYPE_LOGIN.
 */
package platform.loyalty.sdk.core.common.android.navigation;

import android.app.Activity;

public final class NavigationActionFactory {

    public NavigationActionBuilder create(Class<? extends Activity> activityClass) {
        return create(0, activityClass);
    }

    public NavigationActionBuilder create(int type, Class<? extends Activity> activityClass) {
        return new NavigationActionBuilder(type, activityClass);
    }
}
