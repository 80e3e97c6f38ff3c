/*
 * Read model of a store used across the shops feature. Only the favourite flag is writable.
 */
package no.dravanor.loyaltyapp.components.shops.model;

import java.util.List;

public interface Shop {
    String getId();
    /**
     * Boxed, so null is accepted and reported back by isFavourite.
     */
    void setFavourite(Boolean favourite);
    Boolean isFavourite();
    String getName();
    List<String> getCategories();
    String getAddress();
    String getZipCode();
    String getCity();
    String getContactNumber();
    String getEmail();
    String getOpeningHours();
    List<OpeningHours> getOpeningHoursArray();
    String getShopPositionString();
    String getUrl();
    ShopImage getImage();
}
