/*
 * Holds the last shop list and three filters, and publishes the filtered list to observers. Each
 * setter updates its filter, then re-emits the stored list through the subject, so subscribers get
 * a new filtered result. The map step reads each filter's state at the moment a list passes
 * through.
 */
package no.dravanor.loyaltyapp.components.shops.filter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.internal.Intrinsics;

import no.dravanor.loyaltyapp.components.shops.model.Shop;

public final class ShopListManager {
    /**
     * PublishSubject replays nothing, so a subscriber sees only lists emitted after it subscribed.
     */
    private final PublishSubject<List<? extends Shop>> shopsSubject;
    private final TextFilter textFilter;
    private final CategoryFilter categoryFilter;
    private final FavouriteFilter favouriteFilter;
    /**
     * Null until setShops runs; filter changes made before that emit nothing.
     */
    private List<? extends Shop> latestShops;

    public ShopListManager() {
        PublishSubject<List<? extends Shop>> subject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(subject, "create<List<Shop>>()");
        this.shopsSubject = subject;
        this.textFilter = new TextFilter();
        this.categoryFilter = new CategoryFilter();
        this.favouriteFilter = new FavouriteFilter();
    }

    /**
     * Filters run in sequence (text, then category, then favourite), and a shop must pass all
     * three. Example: three shops where two match the query and one of those is a favourite give
     * one result when favouritesOnly is set.
     */
    private final List<Shop> applyFilters(List<? extends Shop> shops) {
        List<Shop> textMatches = new ArrayList<>();
        for (Shop shop : shops) {
            if (this.textFilter.matches(shop))
                textMatches.add(shop);

        }
        List<Shop> categoryMatches = new ArrayList<>();
        for (Shop shop : textMatches) {
            if (this.categoryFilter.matches(shop))
                categoryMatches.add(shop);

        }
        List<Shop> favouriteMatches = new ArrayList<>();
        for (Shop shop : categoryMatches) {
            if (favouriteFilter.matches(shop))
                favouriteMatches.add(shop);

        }
        return favouriteMatches;
    }

    /**
     * Static bridge used by the map lambda in observeFilteredShops.
     */
    private static final List applyFiltersTo(ShopListManager manager, List shops) {
        Intrinsics.checkNotNullParameter(manager, "this$0");
        Intrinsics.checkNotNullParameter(shops, "it");
        return manager.applyFilters(shops);
    }

    public final void setQuery(String query) {
        Intrinsics.checkNotNullParameter(query, "query");
        this.textFilter.setQuery(query);
        List<? extends Shop> latest = this.latestShops;
        if (latest != null) {
            // Re-emitting the stored list makes the new query take effect at once.
            this.shopsSubject.onNext(latest);
        }
    }

    public final void clearFilters() {
        // Resets only the text query; the category and favourite filters keep their settings.
        this.setQuery("");
    }

    public final void setCategories(List<String> categories) {
        Intrinsics.checkNotNullParameter(categories, "categories");
        this.categoryFilter.setCategories(categories);
        List<? extends Shop> latest = this.latestShops;
        if (latest != null) {
            this.shopsSubject.onNext(latest);
        }
    }

    public final void setFavouritesOnly(boolean favouritesOnly) {
        this.favouriteFilter.setFavouritesOnly(favouritesOnly);
        List<? extends Shop> latest = this.latestShops;
        if (latest != null) {
            this.shopsSubject.onNext(latest);
        }
    }

    public final void setShops(List<? extends Shop> shops) {
        Intrinsics.checkNotNullParameter(shops, "shops");
        // Emitted before being stored, so filters use the current list right away and later filter
        // changes replay this list.
        this.shopsSubject.onNext(shops);
        this.latestShops = shops;
    }

    public final Observable<List<Shop>> observeFilteredShops() {
        final ShopListManager manager = this;
        // Filtering in map runs on the thread that calls onNext; subscribeOn moves only the
        // subscription step.
        Observable<List<Shop>> filtered = shopsSubject
                .subscribeOn(Schedulers.io())
                .map(list -> applyFiltersTo(manager, list));
        Intrinsics.checkNotNullExpressionValue(filtered, "filteredPS\n            .\u2026.map { applyFilters(it) }");
        return filtered;
    }
}
