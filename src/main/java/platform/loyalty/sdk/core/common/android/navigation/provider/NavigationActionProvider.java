/*
 * Supplies the drawer entries a screen should list, given that screen's context.
 */
package platform.loyalty.sdk.core.common.android.navigation.provider;

import android.content.Context;

import java.util.List;

import platform.loyalty.sdk.core.common.android.navigation.NavigationAction;

public interface NavigationActionProvider {
    List<NavigationAction> getActions(Context context);
}
