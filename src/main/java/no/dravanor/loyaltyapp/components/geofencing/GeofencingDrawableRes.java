/*
 * Exposes the location icon's drawable resource id as a constant.
 */
package no.dravanor.loyaltyapp.components.geofencing;

public final class GeofencingDrawableRes {
    public static final int locationIconResourceId = R.drawable.ic_location_on_black_24dp;
}
