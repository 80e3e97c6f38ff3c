package no.dravanor.loyaltyapp.components.shops.api.loyalty.rro;

import i.d.b.x.a;
import i.d.b.x.c;

import java.util.ArrayList;
import java.util.List;

import no.dravanor.loyaltyapp.components.shops.model.OpeningHours;
import no.dravanor.loyaltyapp.components.shops.model.Shop;
import no.dravanor.loyaltyapp.components.shops.model.ShopImage;

/**
 * Gson-bound shop record; any field missing from the JSON stays null, except locations, which
 * starts empty.
 */
public class ShopRRO implements Shop {
    @SuppressWarnings("unused")
    @a
    @c("id")
    private String id;

    @SuppressWarnings("unused")
    @a
    @c("name")
    private String name;

    @SuppressWarnings("unused")
    @a
    @c("category")
    private List<String> categories;

    @SuppressWarnings("unused")
    @a
    @c("address")
    private String address;

    @SuppressWarnings("unused")
    @a
    @c("postcode")
    private String zipCode;

    @SuppressWarnings("unused")
    @a
    @c("city")
    private String city;

    @SuppressWarnings("unused")
    @a
    @c("phone")
    private String contactNumber;

    @SuppressWarnings("unused")
    @a
    @c("email")
    private String email;

    @SuppressWarnings("unused")
    @a
    @c("openingHours")
    private String openingHours;

    @SuppressWarnings("unused")
    @a
    @c("openingHoursArray")
    private List<OpeningHours> openingHoursArray;

    @SuppressWarnings("unused")
    @a
    @c("image")
    private ShopImage image;

    @SuppressWarnings("unused")
    @a
    @c("latitude")
    private Double latitude;

    @SuppressWarnings("unused")
    @a
    @c("longitude")
    private Double longitude;

    @SuppressWarnings("unused")
    @a
    @c("orgNum")
    private String orgNum;

    /**
     * Starts as an empty list so getShopPositionString can call size() when the key is absent.
     */
    @SuppressWarnings("unused")
    @a
    @c("locations")
    private List<String> locations = new ArrayList<>();

    @SuppressWarnings("unused")
    @a
    @c("external_url")
    private String externalUrl;

    @SuppressWarnings("unused")
    @a
    @c("url")
    private String url;

    @SuppressWarnings("unused")
    @a
    @c("isFavourite")
    private Boolean isFavourite;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List<String> getCategories() {
        return categories;
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public String getZipCode() {
        return zipCode;
    }

    @Override
    public String getCity() {
        return city;
    }

    @Override
    public String getContactNumber() {
        return contactNumber;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getOpeningHours() {
        return openingHours;
    }

    @Override
    public List<OpeningHours> getOpeningHoursArray() {
        return openingHoursArray;
    }

    @Override
    public ShopImage getImage() {
        return image;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    @Override
    public String getShopPositionString() {
        String location = null;
        if (locations.size() > 0) {
            location = locations.get(0);
        }

        // Only the first entry of locations is used; later entries are ignored.
        if(location == null && orgNum == null) {
            return null;
        }
        else if(location!=null && !location.isEmpty() && orgNum != null && !orgNum.isEmpty()) {
            return location + ", " + orgNum;
        } else if(location != null && !location.isEmpty()) {
            return location;
        } else {
            return orgNum;
        }
    }

    public String getExternalUrl() {
        return externalUrl;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Boolean isFavourite() {
        return isFavourite;
    }

    @Override
    public void setFavourite(Boolean isFavourite) {
        this.isFavourite = isFavourite;
    }

}
