/*
 * Holds the navigation menu entries, built once in a static block and shared by all instances.
 * Each instance wraps that list in a ScopedNavigationActionProvider, and the scope value set on it
 * decides which entries getActions returns. The constructor picks the starting scope from whether
 * a session exists. After that, LogoutAction and SessionChangeListener switch it as the user logs
 * out or in.
 */
package com.zenronix.loyaltyapp.app;

import android.content.Context;

import com.zenronix.loyaltyapp.galeria_mosty.R;

import java.util.ArrayList;
import java.util.List;

import no.dravanor.loyaltyapp.components.geofencing.GeofencingActivity;
import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;
import no.dravanor.loyaltyapp.components.identity.login.LoginActivity;
import no.dravanor.loyaltyapp.components.identity.memberCardQrCode.MemberCardQrCodeActivity;
import no.dravanor.loyaltyapp.components.identity.profile.ProfileActivity;
import no.dravanor.loyaltyapp.components.offers.views.offers.OffersActivity;
import no.dravanor.loyaltyapp.components.opening_hours.shopping_mall.OpeningHoursActivity;
import no.dravanor.loyaltyapp.components.shops.ShopCollectionActivity;

import platform.loyalty.sdk.core.common.android.navigation.NavigationAction;
import platform.loyalty.sdk.core.common.android.navigation.NavigationActionBuilder;
import platform.loyalty.sdk.core.common.android.navigation.NavigationActionFactory;
import platform.loyalty.sdk.core.common.android.navigation.ScopedNavigationActionProvider;
import platform.loyalty.sdk.core.common.android.navigation.provider.NavigationActionProvider;

public final class NavigationList implements NavigationActionProvider {
    private final ScopedNavigationActionProvider scopedProvider;
    /**
     * Filled only at the end of the static block, after all ten entries are built. Every instance
     * wraps this same list.
     */
    private static final ArrayList<NavigationAction> navigationItems;
    /**
     * Must stay declared above the static block. Static initializers run in textual order, so
     * moving it below would leave it null when the block uses it.
     */
    private static final NavigationActionFactory itemBuilder = new NavigationActionFactory();

    @Override
    public List<NavigationAction> getActions(Context context) {
        // Filtering by the current scope happens inside the scoped provider, which is given the
        // context.
        return this.scopedProvider.getActions(context);
    }

    /**
     * The starting scope reflects the session at construction time only. Later logins or logouts
     * must call the apply methods to keep the menu in step.
     */
    public NavigationList(AuthProvider sessionProvider) {
        this.scopedProvider = new ScopedNavigationActionProvider(navigationItems);
        if (sessionProvider.getSession() == null) {
            this.applyLoggedOutScope();
        } else {
            this.applyLoggedInScope();
        }

    }

    /**
     * Scope values 5 and 3 are interpreted only by ScopedNavigationActionProvider, and entries
     * below carry their own scope values 4 and 2.
     */
    public final void applyLoggedOutScope() {
        this.scopedProvider.setScope(5);
    }

    public final void applyLoggedInScope() {
        this.scopedProvider.setScope(3);
    }

    static {
        ArrayList<NavigationAction> items = new ArrayList<>();
        // One builder per entry, and entries are added in the order they are built, which is the
        // list order.
        NavigationActionBuilder builder = itemBuilder.create(HomeWebActivity.class);
        builder.setTitle(R.string.title_home_activity);
        builder.setIcon(R.drawable.ic_home);
        builder.setTopLevel();
        items.add(builder.build());
        builder = itemBuilder.create(OffersActivity.class);
        builder.setTitle(R.string.title_offers_activity);
        builder.setIcon(R.drawable.ic_coupons);
        builder.setTopLevel();
        items.add(builder.build());
        builder = itemBuilder.create(NewsActivity.class);
        builder.setTitle(R.string.title_news_activity);
        builder.setIcon(R.drawable.ic_news);
        builder.setTopLevel();
        items.add(builder.build());
        builder = itemBuilder.create(OpeningHoursActivity.class);
        builder.setTitle(R.string.title_opening_hours_activity);
        builder.setIcon(R.drawable.ic_opening_hours);
        builder.setTopLevel();
        items.add(builder.build());
        builder = itemBuilder.create(ShopCollectionActivity.class);
        builder.setTitle(R.string.title_shops_activity);
        builder.setIcon(R.drawable.ic_shops);
        builder.setTopLevel();
        items.add(builder.build());
        builder = itemBuilder.create(MemberCardQrCodeActivity.class);
        builder.setTitle(R.string.title_member_card_activity);
        builder.setIcon(R.drawable.ic_member_card);
        builder.setTopLevel();
        // The member card entry is top level and also marked as requiring login.
        builder.setRequiresLogin();
        items.add(builder.build());
        // The login entry uses the create overload with a leading argument of 1. It is not marked
        // top level and sets scope 4 instead of requiring login.
        builder = itemBuilder.create(1, LoginActivity.class);
        builder.setTitle(R.string.title_login_activity);
        builder.setIcon(R.drawable.ic_login);
        builder.setScope(4);
        items.add(builder.build());
        builder = itemBuilder.create(ProfileActivity.class);
        builder.setTitle(R.string.title_profile_activity);
        builder.setIcon(R.drawable.ic_profile);
        builder.setTopLevel();
        builder.setRequiresLogin();
        // The profile entry requires login and also sets its own scope 2.
        builder.setScope(2);
        items.add(builder.build());
        builder = itemBuilder.create(GeofencingActivity.class);
        builder.setTitle(R.string.title_geofencing_activity);
        builder.setIcon(R.drawable.ic_geofencing);
        builder.setTopLevel();
        builder.setRequiresLogin();
        items.add(builder.build());
        builder = itemBuilder.create(WebActivity.class);
        builder.setTitle(R.string.title_web_activity);
        builder.setIcon(R.drawable.ic_website);
        builder.setTopLevel();
        items.add(builder.build());
        // Publishes the list only after it is complete.
        navigationItems = items;
    }
}
