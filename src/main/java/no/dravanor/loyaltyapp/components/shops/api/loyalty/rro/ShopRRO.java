/*
 * Gson-mapped record for one store, exposed to the rest of the app through the Shop interface.
 * Each field is filled by reflection from the JSON key in its annotation, which is why the fields
 * carry unused warnings suppression. Getters return the parsed values as they are, so absent keys
 * give null. The exception is locations, which defaults to an empty list. getShopPositionString
 * combines the first location with the organisation number. setFavourite is the one mutator,
 * letting callers update the flag locally after a like or dislike.
 */
package no.dravanor.loyaltyapp.components.shops.api.loyalty.rro;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import no.dravanor.loyaltyapp.components.shops.model.OpeningHours;
import no.dravanor.loyaltyapp.components.shops.model.Shop;
import no.dravanor.loyaltyapp.components.shops.model.ShopImage;

public class ShopRRO implements Shop {
    @SuppressWarnings("unused")
    @Expose
    @SerializedName("id")
    private String id;

    @SuppressWarnings("unused")
    @Expose
    @SerializedName("name")
    private String name;

    @SuppressWarnings("unused")
    @Expose
    @SerializedName("category")
    private List<String> categories;

    @SuppressWarnings("unused")
    @Expose
    @SerializedName("address")
    private String address;

    @SuppressWarnings("unused")
    @Expose
    @SerializedName("postcode")
    private String zipCode;

    @SuppressWarnings("unused")
    @Expose
    @SerializedName("city")
    private String city;

    @SuppressWarnings("unused")
    @Expose
    @SerializedName("phone")
    private String contactNumber;

    @SuppressWarnings("unused")
    @Expose
    @SerializedName("email")
    private String email;

    @SuppressWarnings("unused")
    @Expose
    @SerializedName("openingHours")
    private String openingHours;

    @SuppressWarnings("unused")
    @Expose
    @SerializedName("openingHoursArray")
    private List<OpeningHours> openingHoursArray;

    @SuppressWarnings("unused")
    @Expose
    @SerializedName("image")
    private ShopImage image;

    @SuppressWarnings("unused")
    @Expose
    @SerializedName("latitude")
    private Double latitude;

    @SuppressWarnings("unused")
    @Expose
    @SerializedName("longitude")
    private Double longitude;

    @SuppressWarnings("unused")
    @Expose
    @SerializedName("orgNum")
    private String orgNum;

    @SuppressWarnings("unused")
    @Expose
    @SerializedName("locations")
    private List<String> locations = new ArrayList<>();

    @SuppressWarnings("unused")
    @Expose
    @SerializedName("external_url")
    private String externalUrl;

    @SuppressWarnings("unused")
    @Expose
    @SerializedName("url")
    private String url;

    @SuppressWarnings("unused")
    @Expose
    @SerializedName("isFavourite")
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

    /**
     * Not part of the Shop interface; only reachable through ShopRRO directly.
     */
    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    /**
     * Traces: location "Oslo", orgNum "123" gives "Oslo, 123". "Oslo" with null or "" orgNum gives
     * "Oslo". "" or missing location with orgNum "123" gives "123". Both null gives null. Empty
     * location with null orgNum also gives null.
     */
    @Override
    public String getShopPositionString() {
        String location = null;
        if (locations.size() > 0) {
            location = locations.get(0);
        }

        if(location == null && orgNum == null) {
            return null;
        }
        else if(location!=null && !location.isEmpty() && orgNum != null && !orgNum.isEmpty()) {
            // Joined only when both parts are non-empty.
            return location + ", " + orgNum;
        } else if(location != null && !location.isEmpty()) {
            return location;
        } else {
            // Reached when location is null or empty; orgNum may itself be null or empty here.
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
