package no.dravanor.loyaltyapp.components.geofencing;

/**
 * String resource ids used by the geofencing screens.
 */
public final class GeofencingStringRes {
    /**
     * This is a resource id, not text; resolve it through a Context to get the string.
     */
    public static final int deviceNotSupportedResourceId = R.string.geofencing_device_not_supported;
}
