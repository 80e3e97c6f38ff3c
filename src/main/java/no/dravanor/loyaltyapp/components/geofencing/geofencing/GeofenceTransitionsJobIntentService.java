/*
 * Handles geofence transition broadcasts off the main thread. Work is queued through the
 * Companion, and onCreate injects the event handler from the geofencing Dagger component.
 * onHandleWork then parses each intent into a GeofencingEvent and passes it to that handler.
 */
package no.dravanor.loyaltyapp.components.geofencing.geofencing;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.google.android.gms.location.GeofencingEvent;

import kotlin.jvm.internal.Intrinsics;

import no.dravanor.loyaltyapp.components.geofencing.di2.GeofencingComponentHolder;
import no.dravanor.loyaltyapp.components.geofencing.di.component.GeofencingComponent;

/**
 * Job intent service for handling geofencing transitions.
 */
public final class GeofenceTransitionsJobIntentService extends JobIntentService {
    public static final Companion Companion = new Companion();
    /**
     * JobIntentService expects one fixed job id per service class, and every enqueued intent uses
     * this one.
     */
    private static final int JOB_ID = 738;

    private GeofencingComponent component;
    public GeofencingEventHandler geofencingTransitionHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must happen here, before onHandleWork reads the handler; otherwise
        // getGeofencingTransitionHandler throws.
        initHandler();
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // onHandleWork runs on the service's background thread.
        GeofencingEvent event = GeofencingEvent.fromIntent(intent);
        getGeofencingTransitionHandler().handleEvent(event);
    }

    public final GeofencingEventHandler getGeofencingTransitionHandler() {
        GeofencingEventHandler geofencingTransitionHandler = this.geofencingTransitionHandler;
        if (geofencingTransitionHandler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("geofencingTransitionHandler");
            throw null;
        }
        return geofencingTransitionHandler;
    }

    public final void initHandler() {
        // The component is looked up once per service instance and then reused.
        if (component == null) {
            Application application = getApplication();
            component = GeofencingComponentHolder.INSTANCE.getComponent(application);
        }
        component.injectJobService(this);
    }

    public static final class Companion {
        private Companion() {}

        public final void enqueueWork(Context context, Intent intent) {
            JobIntentService.enqueueWork(context, GeofenceTransitionsJobIntentService.class, JOB_ID, intent);
        }
    }
}
