package no.dravanor.loyaltyapp.components.geofencing;

import platform.loyalty.sdk.core.config.store.ConfigStore;

/**
 * Implemented by the host application: the geofencing settings and the shared options menu.
 */
public interface GeofencingComponent {
    ConfigStore getConfigStore();

    GeofencingConfig getGeofencingConfig();
}
