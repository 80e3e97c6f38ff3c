package no.dravanor.loyaltyapp.components.offers.api.rro;

import com.google.gson.annotations.SerializedName;

/**
 * The member's usage of an offer: whether it can be activated now, the uses left (null when
 * unlimited), the uses so far and the end of the running activation window (ISO date, or null).
 */
public final class OfferUsageRRO {

    /**
     * This is a primitive, so a missing "usable" key reads as false.
     */
    @SerializedName("usable")
    private boolean usable;

    /**
     * It is boxed so that a missing or null value stays null, which OfferRRO.isUsedOrSoldOut reads
     * as unlimited.
     */
    @SerializedName("uses_left")
    private Integer usesLeft;

    @SerializedName("max_uses")
    private Integer maxUses;

    @SerializedName("used_times")
    private Integer usedTimes;

    @SerializedName("active_until")
    private String activeUntil;

    public boolean getUsable() {
        return usable;
    }

    public Integer getUsesLeft() {
        return usesLeft;
    }

    /**
     * Null for an offer without a use limit.
     */
    public Integer getMaxUses() {
        return maxUses;
    }

    public Integer getUsedTimes() {
        return usedTimes;
    }

    public String getActiveUntil() {
        return activeUntil;
    }
}
