/*
 * Builds the app's link handling in three dependent steps. First, providePathConfig turns string
 * resources into a PathConfig. Next, provideDeepLinkResolver combines that config with a
 * LinkExpander into a LinkProcessor. Finally, provideDeepLinkConfig bundles the resolver with the
 * link tracker (made by provideUniversalLinkTracker from the EventTracker), the app-open listener,
 * the AuthProvider and the HTTP client. The module has no fields, and each method creates new
 * objects on every call.
 */
package com.zenronix.loyaltyapp.app.di;

import android.content.Context;

import com.zenronix.loyaltyapp.app.HomeWebActivity;
import com.zenronix.loyaltyapp.app.NewsActivity;
import com.zenronix.loyaltyapp.app.WebActivity;
import com.zenronix.loyaltyapp.galeria_mosty.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.deeplink.DeepLinkConfig;
import app.deeplink.PathConfig;
import app.deeplink.links.LinkExpander;
import app.deeplink.matching.AliasPathMatcher;
import app.deeplink.matching.AppOpenListener;
import app.deeplink.matching.DeepLinkResolver;
import app.deeplink.matching.EmptyPathMatcher;
import app.deeplink.matching.LinkProcessor;
import app.deeplink.matching.PathMatcher;
import app.tracking.api.UniversalLinkTracker;
import app.tracking.impl.UniversalLinkTrackerImpl;

import no.dravanor.loyaltyapp.components.dmp.tracker.EventTracker;
import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;
import no.dravanor.loyaltyapp.components.identity.memberCardQrCode.MemberCardQrCodeActivity;
import no.dravanor.loyaltyapp.components.identity.profile.ProfileActivity;
import no.dravanor.loyaltyapp.components.offers.views.offers.OffersActivity;
import no.dravanor.loyaltyapp.components.opening_hours.shopping_mall.OpeningHoursActivity;
import no.dravanor.loyaltyapp.components.shops.ShopCollectionActivity;
import no.dravanor.loyaltyapp.components.web.game.view.GameChooseActivity;

import okhttp3.OkHttpClient;

/**
 * The app's links: which paths open which screen (slug, short-link slug and path aliases are
 * resources), the resolver over them, and the link handler's configuration.
 */
public final class DeepLinkModule {

    public PathConfig providePathConfig(Context context) {
        // Matchers are handed to PathConfig in the order they are added here. The empty-path
        // matcher for HomeWebActivity comes first, followed by eight alias matchers, one per
        // screen.
        List<PathMatcher> matchers = new ArrayList<>();
        matchers.add(new EmptyPathMatcher(HomeWebActivity.class));
        // Each alias matcher pairs one activity with the strings of one array resource. To add a
        // screen, add an array resource and one more line like this.
        matchers.add(aliases(context, ShopCollectionActivity.class, R.array.core_link_paths_shops));
        matchers.add(aliases(context, OffersActivity.class, R.array.core_link_paths_offers));
        matchers.add(aliases(context, NewsActivity.class, R.array.core_link_paths_news));
        matchers.add(aliases(context, OpeningHoursActivity.class, R.array.core_link_paths_opening_hours));
        matchers.add(aliases(context, MemberCardQrCodeActivity.class, R.array.core_link_paths_member_card));
        matchers.add(aliases(context, ProfileActivity.class, R.array.core_link_paths_profile));
        matchers.add(aliases(context, WebActivity.class, R.array.core_link_paths_web));
        matchers.add(aliases(context, GameChooseActivity.class, R.array.core_link_paths_games));
        // PathConfig receives the short slug first, then the regular slug, then the matchers. Both
        // slugs are strings, so swapping them would still compile.
        return new PathConfig(
                context.getString(R.string.core_link_short_slug),
                context.getString(R.string.core_link_slug),
                matchers);
    }

    /**
     * getStringArray returns the strings in resource order, and Arrays.asList wraps that array as
     * a fixed-size list without copying it. A missing resource id makes getResources throw
     * Resources.NotFoundException.
     */
    private static PathMatcher aliases(Context context, Class<? extends android.app.Activity> activity, int aliasesRes) {
        return new AliasPathMatcher(activity, Arrays.asList(context.getResources().getStringArray(aliasesRes)));
    }

    /**
     * Needs the PathConfig built above and a LinkExpander, and returns a new LinkProcessor holding
     * both on every call.
     */
    public DeepLinkResolver provideDeepLinkResolver(PathConfig pathConfig, LinkExpander linkExpander) {
        return new LinkProcessor(pathConfig, linkExpander);
    }

    /**
     * Wraps the EventTracker it is given, so link events are sent through that tracker.
     */
    public UniversalLinkTracker provideUniversalLinkTracker(EventTracker eventTracker) {
        return new UniversalLinkTrackerImpl(eventTracker);
    }

    /**
     * The locale provider is left to DeepLinkConfig's default (mask 0x20): the language in force.
     */
    public DeepLinkConfig provideDeepLinkConfig(UniversalLinkTracker tracker, AppOpenListener appOpenListener,
                                                AuthProvider authProvider, OkHttpClient okHttpClient,
                                                DeepLinkResolver resolver) {
        // The arguments are positional: the five provided objects come first, in the same order as
        // this method's parameters.
        return new DeepLinkConfig(tracker, appOpenListener, authProvider, okHttpClient, resolver,
                null, 0x20, null);
    }
}
