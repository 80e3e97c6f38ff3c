/*
 * Hands out the GeofencingComponent used across the app, keeping it in a static field after
 * building it from a GeofencingModule that wraps the given Application.
 */
package no.dravanor.loyaltyapp.components.geofencing.di2;

import android.app.Application;

import no.dravanor.loyaltyapp.components.geofencing.di.component.DaggerGeofencingComponent;
import no.dravanor.loyaltyapp.components.geofencing.di.component.GeofencingComponent;
import no.dravanor.loyaltyapp.components.geofencing.di.GeofencingModule;

public final class GeofencingComponentHolder {

    private GeofencingComponentHolder(){
    }

    public static final GeofencingComponentHolder INSTANCE = new GeofencingComponentHolder();

    /**
     * Static, so one graph serves every caller in the process.
     */
    private static GeofencingComponent component = null;

    /**
     * The Application is read only while component is still null. Once the graph exists, later
     * calls return it and ignore their argument.
     */
    public static final GeofencingComponent getComponent(Application application) {
        // Built on first use and shared afterwards
        if (component == null) {
            component = DaggerGeofencingComponent.builder()
                    .geofencingModule(new GeofencingModule(application))
                    .build();
        }

        return component;
    }

}
