/*
 * Exposes two color resource ids from the module's R class as constants.
 */
package no.dravanor.loyaltyapp.components.geofencing;

public final class GeofencingColorRes {
    public static final int primaryDarkColorResourceId = R.color.colorPrimaryDark;
    public static final int redColorResourceId = R.color.colorRed;
}
