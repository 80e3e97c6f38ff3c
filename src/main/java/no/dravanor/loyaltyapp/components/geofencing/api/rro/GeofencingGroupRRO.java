/*
 * Gson model for one geofence group: a circle centre and radius, message limits, run times, a deep
 * link and localized notification texts. GeofenceFactory turns it into a Play services Geofence,
 * and getTitle and getBody pick the text for a language. The getters for identifier, deepLinkUrl
 * and message throw UninitializedPropertyAccessException when the JSON left them out. The numeric
 * fields default to zero, and name may be null.
 */
package no.dravanor.loyaltyapp.components.geofencing.api.rro;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GeofencingGroupRRO {
    @SerializedName("deepLinkURLString")
    public String deepLinkUrl;
    @SerializedName("endDate")
    private long endDate;
    @SerializedName("identifier")
    public String identifier;
    @SerializedName("lat")
    private double latitude;
    @SerializedName("lon")
    private double longitude;
    /**
     * Keyed by the language code that getBody and getTitle look up.
     */
    @SerializedName("messageContentsDict")
    public HashMap<String, GeofenceMessage> message;
    @SerializedName("msgDailyLimit")
    private int msgDailyLimit;
    /**
     * GeofenceFactory converts this into the loitering delay in milliseconds.
     */
    @SerializedName("msgFireDelayMinutes")
    private float msgFireDelayMinutes;
    @SerializedName("msgHourInterval")
    private int msgHourInterval;
    @SerializedName("msgLimit")
    private int msgLimit;
    @SerializedName("msgWeeklyLimit")
    private int msgWeeklyLimit;
    @SerializedName("name")
    private String name;
    /**
     * Passed as the circular region radius, which Play services reads in meters.
     */
    @SerializedName("rad")
    private float radius;
    @SerializedName("startDate")
    private long startDate;
    /**
     * Stays an empty list when the JSON has no runTimes key, because Gson runs this initializer
     * through the implicit no-argument constructor; an explicit null in the JSON replaces it with
     * null.
     */
    @SerializedName("runTimes")
    private List<RunTimeRRO> runTimes = new ArrayList<>();

    // Falls back to the first available language when the requested one is missing
    public final String getBody(String lang) {
        // A matching entry with no body throws from GeofenceMessage.getBody rather than falling
        // back, so the fallback runs only when the language key is absent.
        GeofenceMessage localized = getMessage().get(lang);
        String body = localized == null ? null : localized.getBody();
        if (body == null) {
            // The fallback is the first entry in HashMap iteration order, not a fixed language; an
            // empty map throws NoSuchElementException here.
            body = getMessage().values().iterator().next().getBody();
        }
        return body;
    }

    public final String getDeepLinkUrl() {
        String deepLinkUrl = this.deepLinkUrl;
        if (deepLinkUrl == null) {
            Intrinsics.throwUninitializedPropertyAccessException("deepLinkingScheme");
            throw null;
        }
        return deepLinkUrl;
    }

    public final long getEndDate() {
        return endDate;
    }

    public final String getIdentifier() {
        String identifier = this.identifier;
        if (identifier == null) {
            Intrinsics.throwUninitializedPropertyAccessException("identifier");
            throw null;
        }
        return identifier;
    }

    public final double getLatitude() {
        return latitude;
    }

    public final double getLongitude() {
        return longitude;
    }

    /**
     * Throws when the JSON had no messageContentsDict, so getBody and getTitle need it to be
     * present.
     */
    public final HashMap<String, GeofenceMessage> getMessage() {
        HashMap<String, GeofenceMessage> message = this.message;
        if (message == null) {
            Intrinsics.throwUninitializedPropertyAccessException("message");
            throw null;
        }
        return message;
    }

    public final int getMsgDailyLimit() {
        return msgDailyLimit;
    }

    public final float getMsgFireDelayMinutes() {
        return msgFireDelayMinutes;
    }

    public final int getMsgHourInterval() {
        return msgHourInterval;
    }

    public final int getMsgLimit() {
        return msgLimit;
    }

    public final int getMsgWeeklyLimit() {
        return msgWeeklyLimit;
    }

    public final String getName() {
        return name;
    }

    public final float getRadius() {
        return radius;
    }

    public final List<RunTimeRRO> getRunTimes() {
        return runTimes;
    }

    public final long getStartDate() {
        return startDate;
    }

    // Falls back to the first available language when the requested one is missing
    public final String getTitle(String lang) {
        // Same lookup rules as getBody: for a map with "en" and "nb" and lang "de", the title
        // comes from whichever entry the HashMap iterates first.
        GeofenceMessage localized = getMessage().get(lang);
        String title = localized == null ? null : localized.getTitle();
        if (title == null) {
            title = getMessage().values().iterator().next().getTitle();
        }
        return title;
    }

    public final void setDeepLinkUrl(String deepLinkUrl) {
        this.deepLinkUrl = deepLinkUrl;
    }

    public final void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public final void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public final void setMessage(HashMap<String, GeofenceMessage> message) {
        this.message = message;
    }

    public final void setMsgDailyLimit(int msgDailyLimit) {
        this.msgDailyLimit = msgDailyLimit;
    }

    public final void setMsgFireDelayMinutes(float msgFireDelayMinutes) {
        this.msgFireDelayMinutes = msgFireDelayMinutes;
    }

    public final void setMsgHourInterval(int msgHourInterval) {
        this.msgHourInterval = msgHourInterval;
    }

    public final void setMsgLimit(int msgLimit) {
        this.msgLimit = msgLimit;
    }

    public final void setMsgWeeklyLimit(int msgWeeklyLimit) {
        this.msgWeeklyLimit = msgWeeklyLimit;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setRadius(float radius) {
        this.radius = radius;
    }

    public final void setRunTimes(List<RunTimeRRO> runTimes) {
        this.runTimes = runTimes;
    }

    public final void setStartDate(long startDate) {
        this.startDate = startDate;
    }
}
