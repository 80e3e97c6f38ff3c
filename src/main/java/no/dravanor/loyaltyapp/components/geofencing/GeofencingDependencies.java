package no.dravanor.loyaltyapp.components.geofencing;

import shared.core.app.common.config.store.ConfigStore;

/**
 * The analytics entry here is typed as ConfigStore.
 */
public interface GeofencingDependencies {
    ConfigStore getAnalytics();

    GeofencingConfig getConfig();
}
