/*
 * Turns a list of shops into list rows, either flat in input order or sorted by first letter with
 * a header row before each new letter. Every shop becomes one ShopItem. Its display name and
 * detail text come from the formatter, and the listener, opening-hours mapper and favourite flag
 * are passed through unchanged. The methods live on the singleton Companion reached through
 * ShopItemFactory.Companion.
 */
package no.dravanor.loyaltyapp.components.shops.listitems;

import java.text.Collator;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import no.dravanor.loyaltyapp.components.shops.ShopLabelFormatter;
import no.dravanor.loyaltyapp.components.shops.model.Shop;
import no.dravanor.loyaltyapp.components.shops.openinghours.OpeningHoursMapper;

public final class ShopItemFactory {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        /**
         * Orders shops by their first character only, so "Bakery" and "Books" compare equal and,
         * because the sort is stable, keep their input order. A name must be at least one
         * character long or substring throws.
         */
        private static final int compareByName(Collator collator, Shop shop, Shop other) {
            String firstLetter = shop.getName().substring(0, 1);
            String otherFirstLetter = other.getName().substring(0, 1);
            return collator.compare(firstLetter, otherFirstLetter);
        }

        public final List<ListItem> buildItems(List<? extends Shop> shops, ShopLabelFormatter formatter, ShopItem.ShopItemListener shopItemListener, OpeningHoursMapper openingHoursMapper, boolean showFavouriteButton) {
            // Pre-sizes the list to the number of shops, since each shop yields exactly one item.
            List<ListItem> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(shops, 10));

            for (Shop shop : shops) {
                String displayName = formatter.getDisplayName(shop);
                String details = formatter.format(shop);
                items.add(new ShopItem(shop, displayName, details, shopItemListener, openingHoursMapper, showFavouriteButton));
            }

            return items;
        }

        public final List<ListItem> buildGroupedItems(List<? extends Shop> shops, ShopLabelFormatter formatter, ShopItem.ShopItemListener shopItemListener, OpeningHoursMapper openingHoursMapper, boolean showFavouriteButton) {
            Collator collator = Collator.getInstance();
            // SECONDARY strength ignores case, so "a" and "A" sort together while accents still
            // count.
            collator.setStrength(Collator.SECONDARY);
            // sortedWith returns a new sorted list and leaves the caller's list untouched.
            List<Shop> sortedList = CollectionsKt.sortedWith(shops, (s1, s2) -> compareByName(collator, s1, s2));
            List<ListItem> items = new ArrayList<>();
            // Starts as "_" so the first shop opens a header unless its name begins with "_".
            String currentLetter = "_";

            // A header item is inserted whenever the first letter of the name changes
            for (Shop shop : sortedList) {
                String firstLetter = shop.getName().substring(0, 1);
                List<ListItem> itemsToAdd;
                // The match ignores case, so a shop starting with "b" stays under an existing "B"
                // header. Example: "bakery", "Books" gives header "B", then two shop rows.
                if (StringsKt.equals(firstLetter, currentLetter, true)) {
                    String displayName = formatter.getDisplayName(shop);
                    String details = formatter.format(shop);
                    itemsToAdd = CollectionsKt.listOf(new ShopItem(shop, displayName, details, shopItemListener, openingHoursMapper, showFavouriteButton));
                } else {
                    String letter = shop.getName().substring(0, 1);
                    // Headers are stored upper-cased, and the comparison above ignores case, so
                    // later lower-case names still match.
                    currentLetter = letter.toUpperCase();
                    AlphabetHeaderItem alphabetHeaderItem = new AlphabetHeaderItem(currentLetter);
                    String displayName = formatter.getDisplayName(shop);
                    String details = formatter.format(shop);
                    itemsToAdd = CollectionsKt.listOf(alphabetHeaderItem, new ShopItem(shop, displayName, details, shopItemListener, openingHoursMapper, showFavouriteButton));
                }
                CollectionsKt.addAll(items, itemsToAdd);
            }

            return items;
        }
    }

}
