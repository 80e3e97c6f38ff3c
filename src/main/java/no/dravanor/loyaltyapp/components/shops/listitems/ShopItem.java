/*
 * Builds and binds one row in a shop list. The outer item holds a shop with its pre-formatted
 * label and details, a listener, an opening-hours mapper and a favourite flag, and the nested view
 * holder reads these back in bind to fill the row's views. Each part of the row is shown or hidden
 * by a ShopsConfig flag or by whether its data is blank. Clicks go back through the listener, and
 * equality works at two levels: isSameType compares only shop ids, while equals and hashCode
 * compare every field.
 */
package no.dravanor.loyaltyapp.components.shops.listitems;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import coil.ComponentRegistry;
import coil.ImageLoader;
import coil.decode.SvgDecoder;
import coil.request.ImageRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.text.StringsKt;

import no.dravanor.loyaltyapp.components.shops.ShopsDrawables;
import no.dravanor.loyaltyapp.components.shops.R;
import no.dravanor.loyaltyapp.components.shops.ShopsConfig;
import no.dravanor.loyaltyapp.components.shops.model.Shop;
import no.dravanor.loyaltyapp.components.shops.model.ShopImage;
import no.dravanor.loyaltyapp.components.shops.openinghours.OpeningHoursGroup;
import no.dravanor.loyaltyapp.components.shops.openinghours.OpeningHoursMapper;

/**
 * List item representing a shop in the list of shops.
 */
public final class ShopItem extends ListItem {

    /**
     * Callbacks from the row to its owner; the view holder only reports clicks and never changes
     * favourite state itself.
     */
    public interface ShopItemListener
    {
        /**
         * Called with the id of the shop the user has clicked.
         */
        void onShopClicked(String shopId);
        /**
         * Receives the opposite of the button's selection at click time; the button's look changes
         * only when a later bind reads the shop's updated favourite value.
         */
        void onFavouriteChanged(String shopId, boolean isFavourite);
    }

    public static final class ShopItemViewHolder extends ViewHolder {

        /**
         * Display width in pixels, read once from the system resources when the class loads;
         * bindLogo uses it to cap and scale logo sizes.
         */
        private static final int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

        private ImageButton favouriteButton;
        private TextView nameView;
        private TextView detailsView;
        private TextView positionView;
        private TextView openingHoursView;
        private ImageView callButton;
        private ImageView logoView;

        /**
         * Looks up each child view once, so each bind only updates views and never searches the
         * layout again.
         */
        public ShopItemViewHolder(View itemView) {
            super(itemView);
            favouriteButton = itemView.findViewById(R.id.ib_favourite);
            nameView = itemView.findViewById(R.id.header);
            detailsView = itemView.findViewById(R.id.details);
            positionView = itemView.findViewById(R.id.position);
            openingHoursView = itemView.findViewById(R.id.opening_hours);
            callButton = itemView.findViewById(R.id.call);
            logoView = itemView.findViewById(R.id.shop_logo);
        }

        /**
         * Flattens every group from the mapper into one "label: hours" line per entry, in group
         * order. Example: entries Mon-Fri/9-17 and Sat/10-14 give "Mon-Fri: 9-17\nSat: 10-14", and
         * the trim drops the trailing newline. A null schedule list gives the empty string.
         */
        private String formatOpeningHoursArray(Shop shop, OpeningHoursMapper openingHoursMapper) {
            List<OpeningHoursGroup> schedules = openingHoursMapper.getSchedules(shop);
            if (schedules == null) {
                return "";
            }

            StringBuilder builder = new StringBuilder();

            List<Iterable<OpeningHoursGroup.Entry>> allEntries = new ArrayList<>();
            for (OpeningHoursGroup schedule : schedules) {
                allEntries.add(schedule.entries);
            }
            for (Iterable<OpeningHoursGroup.Entry> entries : allEntries) {
                for (OpeningHoursGroup.Entry entry : entries) {
                    builder.append(entry.label)
                            .append(": ")
                            .append(entry.hours)
                            .append("\n");
                }
            }
            return StringsKt.trim(builder).toString();
        }

        /**
         * A plain opening-hours string wins over the structured array; the mapper is consulted
         * only when the string is null and the array is present, and with neither the text is
         * empty.
         */
        private String getOpeningHoursText(Shop shop, OpeningHoursMapper openingHoursMapper) {
            if (shop.getOpeningHours() != null) {
                return orEmpty(shop.getOpeningHours());
            } else if (shop.getOpeningHoursArray() != null) {
                return formatOpeningHoursArray(shop, openingHoursMapper);
            }
            return "";

        }

        /**
         * A null or empty string counts as blank, so callers that show a view whenever a value is
         * "not blank" hide it for null.
         */
        private boolean isBlank(String text) {
            return text == null || text.length() == 0;
        }

        private String orEmpty (String string) {
            return string == null ? "" : string;
        }

        /**
         * Sets the icon on every bind, whether or not the button ends up visible: the enabled icon
         * with extended options on, the disabled one otherwise.
         */
        private void setCallIcon(boolean isShowShopsExtendedOptions, ImageView callButton) {
            int iconId = isShowShopsExtendedOptions ? ShopsDrawables.callEnabled : ShopsDrawables.callDisabled;
            Context context = callButton.getContext();
            Drawable icon = ContextCompat.getDrawable(context, iconId);
            callButton.setImageDrawable(icon);
        }

        private void updateCallVisibility(boolean isShowShopsExtendedOptions,
                                          boolean isShowShopWebsite,
                                          Shop shopInfo,
                                          ImageView callButton) {
            // The call button shows in two cases. One is when extended options are off and a
            // contact number is present. The other is when extended options and the
            // website flag are both on and at least one of number, email or url is non-empty.
            boolean visible = canCallDirectly(isShowShopsExtendedOptions, shopInfo) ||
                    hasContactInfo(isShowShopsExtendedOptions, isShowShopWebsite, shopInfo);
            callButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        /**
         * Uses GONE rather than INVISIBLE, so a row without details takes no space for them.
         */
        private void bindDetails(String details) {
            if (!isBlank(details)) {
                detailsView.setVisibility(View.VISIBLE);
                detailsView.setText(details);
            } else {
                detailsView.setVisibility(View.GONE);
            }
        }

        /**
         * A null favourite counts as not selected. The click handler is replaced on each bind so
         * it always refers to the item most recently bound to this holder.
         */
        private void bindFavourite(ShopItem item) {
            Boolean favourite = item.getShop().isFavourite();
            favouriteButton.setSelected(favourite == null ? false : favourite.booleanValue());
            favouriteButton.setOnClickListener(v -> {
                onFavouriteClicked(item, this, v);
            });
            favouriteButton.setVisibility(View.VISIBLE);
        }

        private void bindLogo(boolean isShowShopsLogo, Shop shopInfo, ImageView logoView) {
            if (isShowShopsLogo) {
                logoView.setVisibility(View.VISIBLE);
                ShopImage image = shopInfo.getImage();

                // width and height are primitive, so both are known whenever an image is present
                boolean hasDimensionInfo = image != null;
                boolean fitsOnScreen = (image == null ? Integer.MAX_VALUE : image.width) < screenWidth;
                boolean hasAbsoluteDimensions = hasDimensionInfo && fitsOnScreen;

                // Without usable dimensions the logo is scaled to the screen width, keeping the aspect ratio
                int width = hasAbsoluteDimensions ? image.width : screenWidth;
                // Example: on a 1080-pixel screen, a 2160x720 image does not fit, so it is
                // requested at 1080 by 1080*720/2160 = 360. With no image, the request is
                // 1080x1080. The division is integer division and truncates.
                int height = hasAbsoluteDimensions ? image.height
                    : screenWidth * (image == null ? 1 : image.height) / (image == null ? 1 : image.width);

                // With no image, the placeholder drawable itself becomes the request data; the
                // fallback drawable is what Coil shows when the data is null.
                Object url = (shopInfo.getImage() != null) ? shopInfo.getImage().url : ShopsDrawables.logoPlaceholder;

                ImageRequest.Builder requestBuilder = new ImageRequest.Builder(logoView.getContext());
                requestBuilder.size(width, height);
                requestBuilder.data(url);
                requestBuilder.target(logoView);
                requestBuilder.fallback(ShopsDrawables.logoPlaceholder);
                ImageRequest request = requestBuilder.build();
                // Builds a new loader with an SVG decoder on every bind, so logo urls pointing to
                // SVG files can be decoded as well as bitmap formats.
                ImageLoader.Builder loaderBuilder = new ImageLoader.Builder(logoView.getContext());
                ComponentRegistry.Builder registryBuilder = new ComponentRegistry.Builder();
                registryBuilder.add(new SvgDecoder(logoView.getContext()));
                loaderBuilder.componentRegistry(registryBuilder.build());
                loaderBuilder.build().enqueue(request);
            } else {
                logoView.setVisibility(View.GONE);
            }
        }

        /**
         * When the flag is on, the view is shown even if the text turns out empty.
         */
        private void bindOpeningHours(boolean isShowShopsOpeningHours,
                                      Shop shopInfo,
                                      TextView openingHoursView,
                                      OpeningHoursMapper openingHoursMapper) {
            if (isShowShopsOpeningHours) {
                openingHoursView.setText(getOpeningHoursText(shopInfo, openingHoursMapper));
                openingHoursView.setVisibility(View.VISIBLE);
            } else {
                openingHoursView.setVisibility(View.GONE);
            }
        }

        /**
         * Needs both the config flag and a non-blank position string; if either is missing, the
         * view is hidden.
         */
        private void bindPosition(boolean isUseUglyShopsPositionHack,
                                  Shop shopInfo,
                                  TextView positionView) {
            boolean visible = isUseUglyShopsPositionHack && !isBlank(shopInfo.getShopPositionString());
            if (visible) {
                positionView.setText(shopInfo.getShopPositionString());
                positionView.setVisibility(View.VISIBLE);
            } else {
                positionView.setVisibility(View.GONE);
            }
        }

        /**
         * Example: with extended options on, website on and only an email set, this gives true;
         * switching the website flag off gives false whatever the fields hold.
         */
        private boolean hasContactInfo(boolean isShopsExtendedOptions, boolean isShowShopWebsite, Shop shop) {
            String[] contactFields = new String[]{
                    shop.getContactNumber(),
                    shop.getEmail(),
                    shop.getUrl()
            };
            boolean allEmpty = true;
            for (String field : contactFields) {
                if (field != null && field.length() != 0) {
                    allEmpty = false;
                    break;
                }
            }
            // Equal to isShopsExtendedOptions && !allEmpty.
            boolean hasContactInfo = !(!isShopsExtendedOptions || allEmpty);

            return hasContactInfo && isShowShopWebsite;
        }

        private boolean canCallDirectly(boolean isShopsExtendedOptions, Shop shop) {
            // This is true when extended options are off and the number is neither null nor empty.
            return !isShopsExtendedOptions && !isBlank(shop.getContactNumber());
        }

        /**
         * Casts without checking, so callers must pass a ShopItem. Every optional view is set to
         * visible or gone on each bind, except the favourite button.
         */
        @Override
        public void bind(ListItem item, ShopsConfig config) {
            ShopItem shopItem = (ShopItem) item;

            Shop shopInfo = shopItem.getShopInfo();
            String name = shopItem.getName();
            String details = shopItem.getDetails();
            ShopItemListener shopItemListener = shopItem.getItemListener();
            OpeningHoursMapper openingHoursMapper = shopItem.getOpeningHoursMapper();

            nameView.setText(name);
            bindDetails(details);

            // When the flag is off, the button's visibility and click handler are left as the
            // layout or an earlier bind set them.
            if (shopItem.isShowFavourite())
                bindFavourite(shopItem);

            bindOpeningHours(
                    config.isShowShopsOpeningHours(),
                    shopInfo,
                    openingHoursView,
                    openingHoursMapper
            );

            bindLogo(config.isShowShopsLogo(), shopInfo, logoView);

            // The icon depends only on the extended-options flag; visibility is decided separately
            // right after.
            setCallIcon(config.isShopsExtendedOptions(), callButton);
            updateCallVisibility(
                    config.isShopsExtendedOptions(),
                    config.isShowShopWebsite(),
                    shopInfo,
                    callButton
            );

            bindPosition(config.isUseUglyShopsPositionHack(), shopInfo, positionView);

            // Uses the same test as the call button's visibility, so the row is clickable for a
            // shop exactly when its call button shows.
            if (canCallDirectly(config.isShopsExtendedOptions(), shopInfo)
                    || hasContactInfo(config.isShopsExtendedOptions(), config.isShowShopWebsite(), shopInfo))
                super.itemView.setOnClickListener(v -> notifyShopClicked(shopItemListener, shopInfo, v));
            else
                super.itemView.setOnClickListener(ShopItem.ShopItemViewHolder::ignoreClick);
        }

        /**
         * An empty handler replaces any listener left from an earlier bind. Because it is
         * non-null, the row view stays clickable but does nothing.
         */
        private static void ignoreClick(View view) { }

        /**
         * Reads the listener from the item at click time and requests the inverse of the button's
         * current selection.
         */
        private static void onFavouriteClicked(ShopItem item, ShopItemViewHolder holder, View v) {
            ShopItem.ShopItemListener listener = item.getShopItemListener();
            String shopId = item.getShop().getId();
            boolean isFavourite = !holder.favouriteButton.isSelected();
            listener.onFavouriteChanged(shopId, isFavourite);
        }

        private static void notifyShopClicked(ShopItem.ShopItemListener shopItemListener, Shop shop, View view) {
            shopItemListener.onShopClicked(shop.getId());
        }
    };

    /**
     * The shop shown by this row; its id is what isSameType compares and what the listener
     * receives.
     */
    private final Shop shop;
    private final String name;
    private final String details;
    private final ShopItemListener listener;
    private final OpeningHoursMapper hoursMapper;
    private final boolean isShowFavourite;


    /**
     * Stores all arguments as given; name and details are displayed as they are passed in, without
     * further formatting.
     */
    public ShopItem(Shop shop, String shopLabel, String shopDetails, ShopItemListener shopItemListener, OpeningHoursMapper openingHoursMapper, boolean isShowFavourite) {
        this.shop = shop;
        this.name = shopLabel;
        this.details = shopDetails;
        this.listener = shopItemListener;
        this.hoursMapper = openingHoursMapper;
        this.isShowFavourite = isShowFavourite;
    }

    @Override
    public ItemType getType() {
        return ItemType.SHOP;
    }

    @Override
    public String getLabel() {
        // Uppercases the first character of the shop name, using the default locale, e.g. "bakery"
        // gives "B". Needs a name of at least one character, or substring throws
        // StringIndexOutOfBoundsException.
        return shop.getName().substring(0,1).toUpperCase();
    }

    @Override
    public boolean isSameType(ListItem other) {
        // Once the base check passes, items count as the same entry when their shop ids match. Two
        // items for one shop with different details are therefore the same type but not equal.
        if (!super.isSameType(other))
        {
            return false;
        }
        Shop otherInfo = ((ShopItem)other).getShopInfo();
        return Objects.equals(this.shop.getId(), otherInfo.getId());
    }

    public final Shop getShopInfo() {
        return this.shop;
    }

    public final String getName() {
        return this.name;
    }

    public final String getDetails() {
        return this.details;
    }

    public final ShopItemListener getItemListener() {
        return this.listener;
    }

    public final OpeningHoursMapper getOpeningHoursMapper() {
        return this.hoursMapper;
    }

    /**
     * Returns the same field as getShopInfo; the holder uses both names.
     */
    public final Shop getShop() {
        return this.shop;
    }

    /**
     * Returns the same field as getItemListener.
     */
    public final ShopItemListener getShopItemListener() {
        return this.listener;
    }

    public final boolean isShowFavourite() {
        return this.isShowFavourite;
    }

    @Override
    public String toString() {
        return "ShopItem(shop=" + this.shop + ", formattedName=" + this.name + ", formattedDetails=" + this.details + ", shopItemListener=" + this.listener + ", openingHoursMapper=" + this.hoursMapper + ", showFavouriteButton=" + this.isShowFavourite + ")";
    }

    /**
     * Combines the same six fields as equals, each step multiplying by 31. It calls hashCode
     * directly on the object fields, so all of them must be non-null.
     */
    @Override
    public int hashCode() {
        int result = this.shop.hashCode();
        result = result * 31 + name.hashCode();
        result = result * 31 + details.hashCode();
        result = result * 31 + listener.hashCode();
        result = result * 31 + hoursMapper.hashCode();
        return result * 31 + (this.isShowFavourite ? 1 : 0);
    }

    @Override
    public boolean equals(Object el) {
        // Identical references are equal at once. Otherwise the fields are compared in declaration
        // order, and the first mismatch returns false.
        if (this != el) {
            if (el instanceof ShopItem) {
                ShopItem shopItem = (ShopItem) el;
                if (!Objects.equals(this.shop, shopItem.shop)) {
                    return false;
                }
                if (!Objects.equals(this.name, shopItem.name)) {
                    return false;
                }
                if (!Objects.equals(this.details, shopItem.details)) {
                    return false;
                }
                if (!Objects.equals(this.listener, shopItem.listener)) {
                    return false;
                }
                if (!Objects.equals(this.hoursMapper, shopItem.hoursMapper)) {
                    return false;
                }
                if (this.isShowFavourite != shopItem.isShowFavourite) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }
}
