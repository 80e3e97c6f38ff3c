/*
 * Gson model of a single pair of a name string and an hours string.
 */
package no.dravanor.loyaltyapp.components.opening_hours.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DailyHours {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("hours")
    @Expose
    private String hours;

    public String getHours() {
        return hours;
    }

    public String getName() {
        return name;
    }

    /**
     * The match ignores case, so Closed and CLOSED both count; it throws NullPointerException if
     * the JSON had no hours.
     */
    public boolean isClosed() {
        return hours.equalsIgnoreCase("closed");
    }
}
