/*
 * Gson model of a shop with its own opening hours: the shop name plus a list of day and hours
 * entries, read from the irregular_shops array of the response.
 */
package no.dravanor.loyaltyapp.components.opening_hours.api.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExceptionalShop {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("hours")
    @Expose
    private List<DailyHours> hours;

    public List<DailyHours> getHours() {
        return hours;
    }

    public String getName() {
        return name;
    }
}
