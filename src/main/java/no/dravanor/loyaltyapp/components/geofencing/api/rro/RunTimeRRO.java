/*
 * Gson model for one run-time window, holding day, from and to as the raw strings from the JSON,
 * with no parsing or checking.
 */
package no.dravanor.loyaltyapp.components.geofencing.api.rro;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class RunTimeRRO {
    @Expose
    @SerializedName("day")
    private String day;
    @Expose
    @SerializedName("from")
    private String from;
    @Expose
    @SerializedName("to")
    private String to;

    public final String getDay() {
        return day;
    }

    public final String getFrom() {
        return from;
    }

    public final String getTo() {
        return to;
    }

    public final void setDay(String day) {
        this.day = day;
    }

    public final void setFrom(String from) {
        this.from = from;
    }

    public final void setTo(String to) {
        this.to = to;
    }
}
