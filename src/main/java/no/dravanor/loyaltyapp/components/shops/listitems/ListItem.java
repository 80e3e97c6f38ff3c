package no.dravanor.loyaltyapp.components.shops.listitems;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import no.dravanor.loyaltyapp.components.shops.ChipLayouts;
import no.dravanor.loyaltyapp.components.shops.ShopsConfig;

public abstract class ListItem {
    
    /**
     * Each type carries the layout used to inflate its row, so the adapter can map a view type to
     * a layout.
     */
    public enum ItemType {
        ALPHABET_HEADER(ChipLayouts.item_alphabet_header),
        CATEGORY_FILTER(ChipLayouts.item_category_filter),
        SHOP(ChipLayouts.item_shop),
        EMPTY(ChipLayouts.item_empty);

        
        /**
         * Returns the labelRes property of this object
         *
         * @return the labelRes property
         */
        public final int getLabelRes() {
            return labelRes;
        }

        private ItemType(int i) {
            labelRes = i;
        }

        private final int labelRes;
    }

    public abstract ItemType getType();

    public abstract String getLabel();

    /**
     * Compares only the kind of item, not its content, which is what lets a list decide whether
     * one row can reuse another.
     */
    public boolean isSameType(ListItem other) {
        return getType() == other.getType();
    }

    /**
     * Subclasses cast the item in bind, so they must only be given items of their own type.
     */
    public static abstract class ViewHolder extends RecyclerView.ViewHolder {
        public abstract void bind(ListItem listItem, ShopsConfig config);

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
