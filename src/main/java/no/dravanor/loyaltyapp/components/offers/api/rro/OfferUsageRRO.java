package no.dravanor.loyaltyapp.components.offers.api.rro;

import com.google.gson.annotations.SerializedName;

/**
 * The member's usage of an offer: whether it can be activated now, the uses left (null when
 * unlimited), the uses so far and the end of the running activation window (ISO date, or null).
 */
public final class OfferUsageRRO {

    @SerializedName("usable")
    private boolean usable;

    @SerializedName("uses_left")
    private Integer uses_left;

    @SerializedName("max_uses")
    private Integer max_uses;

    @SerializedName("used_times")
    private Integer used_times;

    @SerializedName("active_until")
    private String active_until;

    public boolean getUsable() {
        return usable;
    }

    public Integer getUses_left() {
        return uses_left;
    }

    /**
     * Null for an offer without a use limit.
     */
    public Integer getMax_uses() {
        return max_uses;
    }

    public Integer getUsed_times() {
        return used_times;
    }

    public String getActive_until() {
        return active_until;
    }
}
