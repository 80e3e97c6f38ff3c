/*
 * Static entry point to the geofencing feature. initialize stores the component that
 * GeofencingComponentHolder returns for the application and starts the geofence update, and every
 * other call reads from or acts on that stored component. The public Companion calls other than
 * initialize throw IllegalStateException while no component is stored.
 */
package no.dravanor.loyaltyapp.components.geofencing;

import android.app.Application;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import no.dravanor.loyaltyapp.components.geofencing.di.component.GeofencingComponent;
import no.dravanor.loyaltyapp.components.geofencing.di2.GeofencingComponentHolder;
import no.dravanor.loyaltyapp.components.geofencing.onboarding.OnboardingIntentRouter;

public final class Geofencing {

    /**
     * Process-wide holder that every method reads; null until initialize or setComponent assigns
     * it.
     */
    private static GeofencingComponent component;

    /**
     * Created once when the class loads, with a null marker.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Whether the launcher shows the onboarding now: the first time on a device with GPS, and again
     * when the periodic re-ask is due while geofencing stays off. False before initialize.
     */
    public static final boolean shouldShowOnboarding() {
        GeofencingComponent component = getComponent();
        // Short-circuit: shouldCheck is asked only when isFirstVisit is false.
        return component != null
                && (component.getOnboardingIntentRouter().isFirstVisit() || component.getCheckPersistence().shouldCheck());
    }

    public static final GeofencingComponent getComponent() {
        return component;
    }

    /**
     * Any caller can replace the component or set it to null; null makes shouldShowOnboarding
     * return false and makes the Companion calls throw.
     */
    public static final void setComponent(GeofencingComponent geofencingComponent) {
        component = geofencingComponent;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }


        /**
         * Forgets that the onboarding was seen, then stops the geofence updates; throws if not
         * initialized.
         */
        public final void clear() {
            checkInitialized();
            // Read again from the static field; the not-null assertion throws NullPointerException
            // if the field was cleared after the guard.
            GeofencingComponent component = getComponent();
            Intrinsics.checkNotNull(component);
            component.getOnboardingVisitPersistence().clear();
            GeofencingComponent component2 = getComponent();
            Intrinsics.checkNotNull(component2);
            component2.getGeofenceUpdater().stop();
        }

        private final void checkInitialized() throws IllegalStateException {
            // Shared guard for clear, getOnboardingIntentRouter and isGeofencingEnabled.
            if (getComponent() == null) {
                throw new IllegalStateException("Geofencing is not initialized. You have to call Geofencing.initialize(app) first.");
            }
        }

        /**
         * Each call replaces the component and then runs the geofence check right away.
         */
        public final void initialize(Application application) {
            Intrinsics.checkNotNullParameter(application, "application");
            // The component is stored before the updater runs, so later calls see it even if
            // checkAndUpdate throws.
            setComponent(GeofencingComponentHolder.getComponent(application));
            GeofencingComponent component = getComponent();
            Intrinsics.checkNotNull(component);
            component.getGeofenceUpdater().checkAndUpdate();
        }

        /**
         * Throws IllegalStateException before initialize rather than returning null.
         */
        public final OnboardingIntentRouter getOnboardingIntentRouter() {
            checkInitialized();
            GeofencingComponent component = getComponent();
            Intrinsics.checkNotNull(component);
            return component.getOnboardingIntentRouter();
        }

        /**
         * Reads GeofenceCache.isEnabled, the flag that GeofencingPresenter sets through
         * setEnabled.
         */
        public final boolean isGeofencingEnabled() {
            checkInitialized();
            GeofencingComponent component = getComponent();
            Intrinsics.checkNotNull(component);
            return component.getGeofenceCache().isEnabled();
        }

    }

}
