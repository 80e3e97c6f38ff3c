package no.dravanor.loyaltyapp.components.networking2.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An image the server hosts, by its address.
 */
public class RemoteImage {
    @Expose
    @SerializedName("url")
    private String url;

    public RemoteImage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
