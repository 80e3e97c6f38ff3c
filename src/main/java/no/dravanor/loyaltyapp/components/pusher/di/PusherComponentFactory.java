package no.dravanor.loyaltyapp.components.pusher.di;

import android.content.Context;

import no.dravanor.loyaltyapp.components.pusher.PusherHolder;

/**
 * Builds the push graph once per process from the host's PushConfig (the application implements
 * PusherHolder); later calls return the same component, so a token that the messaging service
 * receives reaches the controller that Pusher started.
 */
public final class PusherComponentFactory {
    public static final PusherComponentFactory factory = new PusherComponentFactory();

    private static PusherComponent component;

    private PusherComponentFactory() {
    }

    /**
     * Synchronized so two first calls on different threads cannot build two graphs; after the
     * first call the context argument is ignored.
     */
    public synchronized PusherComponent create(Context context) {
        if (component == null) {
            Context application = context.getApplicationContext();
            // Throws ClassCastException if the application does not implement PusherHolder.
            component = new DaggerPusherComponent(application, ((PusherHolder) application).getPushConfig());
        }
        return component;
    }
}
