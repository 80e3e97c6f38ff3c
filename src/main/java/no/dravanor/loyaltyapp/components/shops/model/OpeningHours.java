package no.dravanor.loyaltyapp.components.shops.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One Gson-parsed opening-hours entry, pairing a name with an hours string.
 */
public class OpeningHours {
    public String getHours() {
        return hours;
    }

    public boolean isClosed() {
        // Exact, case-sensitive match: "Closed" or " closed" count as open.
        return hours.equals("closed");
    }

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("hours")
    private String hours;
}
