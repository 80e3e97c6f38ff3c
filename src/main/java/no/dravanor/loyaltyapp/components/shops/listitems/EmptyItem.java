/*
 * A placeholder row, labelled "#", that carries no data and shows an icon tinted from a shared
 * color resource.
 */
package no.dravanor.loyaltyapp.components.shops.listitems;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import no.dravanor.loyaltyapp.components.shops.ShopsConfig;
import no.dravanor.loyaltyapp.components.shops.ShopsResourceIds;
import no.dravanor.loyaltyapp.components.shops.ViewIds;

public final class EmptyItem extends ListItem {

    @Override
    public ItemType getType() {
        return ItemType.EMPTY;
    }

    @Override
    public String getLabel() {
        return "#";
    }

    public static final class ViewHolder extends ListItem.ViewHolder {

        private ImageView iconView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.iconView = itemView.findViewById(ViewIds.empty_shops_icon);
        }

        @Override
        public void bind(ListItem item, ShopsConfig config) {
            // The item and config are ignored. Each bind resolves the color against the row's
            // context and paints it over the icon's opaque pixels with SRC_ATOP, so the icon keeps
            // its shape.
            iconView.setColorFilter(ContextCompat.getColor(itemView.getContext(), ShopsResourceIds.shopsListItemId), PorterDuff.Mode.SRC_ATOP);
        }
    }

}
