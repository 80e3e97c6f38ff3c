package no.dravanor.loyaltyapp.components.pusher.di;

import no.dravanor.loyaltyapp.components.pusher.NotificationService;
import no.dravanor.loyaltyapp.components.pusher.PushHandlingActivity;
import no.dravanor.loyaltyapp.components.pusher.PusherController;
import no.dravanor.loyaltyapp.components.pusher.PusherSession;

/**
 * The push graph: one controller and one session for the process, shared by Pusher, the messaging
 * service and the push handling screen.
 */
public interface PusherComponent {
    /**
     * Returns the process-wide controller that Pusher started and the messaging service feeds.
     */
    PusherController getController();

    PusherSession getSession();

    /**
     * Fills the service's injected members from this graph, so it shares the controller and
     * session.
     */
    void injectNotificationService(NotificationService service);

    void injectPushHandlingActivity(PushHandlingActivity activity);
}
