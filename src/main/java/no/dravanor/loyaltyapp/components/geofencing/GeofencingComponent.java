package no.dravanor.loyaltyapp.components.geofencing;

import platform.loyalty.sdk.core.config.store.RightOptionsMenuHandler;

/**
 * Implemented by the host application: the geofencing settings and the shared options menu.
 */
public interface GeofencingComponent {
    RightOptionsMenuHandler getRightOptionsMenuHandler();

    /**
     * The cache, data source and event handler factories all read this config.
     */
    GeofencingConfig getGeofencingConfig();
}
