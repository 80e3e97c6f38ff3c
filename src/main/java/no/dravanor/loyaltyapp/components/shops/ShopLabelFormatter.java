/*
 * Base for building a shop's display label: subclasses implement format, and the helpers supply a
 * non-null name and trim punctuation at the edges.
 */
package no.dravanor.loyaltyapp.components.shops;

import android.content.Context;

import java.util.Locale;
import java.util.regex.Pattern;

import no.dravanor.loyaltyapp.components.shops.model.Shop;

public abstract class ShopLabelFormatter {
    public ShopLabelFormatter(Context context, Locale locale) { }

    public abstract String format(Shop shop);

    public String getDisplayName(Shop shop) {
        return orEmpty(shop.getName());
    }

    protected final String orEmpty(String text) {
        return text == null ? "" : text;
    }

    protected final String trimPunctuation(String text) {
        // Removes at most one leading and one trailing whitespace, comma or period. Example: ",
        // Main St." becomes " Main St", and the inner space stays.
        return Pattern.compile("^[\\s\n,.]|[\\s\n,.]$").matcher(text).replaceAll("");
    }
}
