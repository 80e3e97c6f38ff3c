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

        private static final int compareByName(Collator collator, Shop shop, Shop shop2) {
            // Throws on an empty shop name; every shop needs at least one character.
            String firstLetter = shop.getName().substring(0, 1);
            String otherFirstLetter = shop2.getName().substring(0, 1);
            return collator.compare(firstLetter, otherFirstLetter);
        }

        public final List<ListItem> buildItems(List<? extends Shop> items, ShopLabelFormatter formatter, ShopItem.ShopItemListener onShopClickListener, OpeningHoursMapper openingHoursMapper, boolean showFavouriteButton) {
            Iterable<? extends Shop> iterable = items;
            // The capacity defaults to 10 when the size of the iterable is not known.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));

            for (Shop shop : iterable) {
                String displayName = formatter.getDisplayName(shop);
                String format = formatter.format(shop);
                arrayList.add(new ShopItem(shop, displayName, format, onShopClickListener, openingHoursMapper, showFavouriteButton));
            }

            return arrayList;
        }

        public final List<ListItem> buildGroupedItems(List<? extends Shop> items, ShopLabelFormatter formatter, ShopItem.ShopItemListener onShopClickListener, OpeningHoursMapper openingHoursMapper, boolean showFavouriteButton) {
            Collator instance = Collator.getInstance();
            // Strength 1 (SECONDARY) ignores case, so "a" and "A" sort together while accents
            // still count.
            instance.setStrength(1);
            // Sorting uses only the first character, so the order of shops within one letter is
            // left as it was.
            List<Shop> sortedList = CollectionsKt.sortedWith(items, (s1, s2) -> compareByName(instance, s1, s2));
            ArrayList arrayList = new ArrayList();
            // The start value is meant to differ from any first letter so that the first shop
            // always gets a header.
            String currentLetter = "_";

            // A header item is inserted whenever the first letter of the name changes
            for (Shop shop : sortedList) {
                String firstLetter = shop.getName().substring(0, 1);
                List itemsToAdd;
                // The comparison ignores case, since the stored letter is upper-cased but names
                // may start lower-case.
                if (StringsKt.equals(firstLetter, currentLetter, true)) {
                    String displayName = formatter.getDisplayName(shop);
                    String format = formatter.format(shop);
                    itemsToAdd = CollectionsKt.listOf(new ShopItem(shop, displayName, format, onShopClickListener, openingHoursMapper, showFavouriteButton));
                } else {
                    String letter = shop.getName().substring(0, 1);
                    // The header shows the upper-case letter, which is also what later shops are
                    // compared against.
                    currentLetter = letter.toUpperCase();
                    AlphabetHeaderItem alphabetHeaderItem = new AlphabetHeaderItem(currentLetter);
                    String displayName2 = formatter.getDisplayName(shop);
                    String format2 = formatter.format(shop);
                    itemsToAdd = CollectionsKt.listOf(alphabetHeaderItem, new ShopItem(shop, displayName2, format2, onShopClickListener, openingHoursMapper, showFavouriteButton));
                }
                CollectionsKt.addAll(arrayList, itemsToAdd);
            }

            return arrayList;
        }
    }

}
