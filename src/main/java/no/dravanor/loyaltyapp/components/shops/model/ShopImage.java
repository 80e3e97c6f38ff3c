/*
 * Gson-parsed image reference for a store. Missing dimensions parse as 0.
 */
package no.dravanor.loyaltyapp.components.shops.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShopImage {
    @Expose
    @SerializedName("url")
    public String url;

    @Expose
    @SerializedName("height")
    public int height;

    @Expose
    @SerializedName("width")
    public int width;
}
