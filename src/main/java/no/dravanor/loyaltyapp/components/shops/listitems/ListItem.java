/*
 * Base type for every row in the shops list. Each subclass reports an ItemType, which fixes the
 * layout to inflate, and a label, and it pairs with a ViewHolder subclass that fills the row's
 * views from an item and the shared ShopsConfig.
 */
package no.dravanor.loyaltyapp.components.shops.listitems;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import no.dravanor.loyaltyapp.components.shops.ShopsLayouts;
import no.dravanor.loyaltyapp.components.shops.ShopsConfig;

public abstract class ListItem {
    
    public enum ItemType {
        /**
         * Each constant carries the layout resource used for rows of that type.
         */
        ALPHABET_HEADER(ShopsLayouts.item_alphabet_header),
        CATEGORY_FILTER(ShopsLayouts.item_category_filter),
        SHOP(ShopsLayouts.item_shop),
        EMPTY(ShopsLayouts.item_empty);

        
        /**
         * Returns the layoutRes property of this object
         *
         * @return the layoutRes property
         */
        public final int getLayoutRes() {
            return layoutRes;
        }

        private ItemType(int layoutRes) {
            this.layoutRes = layoutRes;
        }

        private final int layoutRes;
    }

    public abstract ItemType getType();

    public abstract String getLabel();

    /**
     * Compares only the row types, not their content, and other must not be null.
     */
    public boolean isSameType(ListItem other) {
        return getType() == other.getType();
    }

    public static abstract class ViewHolder extends RecyclerView.ViewHolder {
        public abstract void bind(ListItem listItem, ShopsConfig config);

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
