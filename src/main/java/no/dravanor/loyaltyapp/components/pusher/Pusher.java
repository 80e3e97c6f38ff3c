/*
 * Provides a single entry point for push notifications. initialize builds the dependency component
 * from a context, and the start and stop calls take that component's controller to run their
 * session steps. initialize must come first; otherwise start and stop throw IllegalStateException.
 * The component is held in one static field shared by every caller.
 */
package no.dravanor.loyaltyapp.components.pusher;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import no.dravanor.loyaltyapp.components.identity.flow.Session;
import no.dravanor.loyaltyapp.components.pusher.di.PusherComponent;
import no.dravanor.loyaltyapp.components.pusher.di.PusherComponentFactory;

public final class Pusher {
    public static final Pusher instance;
    private static PusherComponent component;

    private Pusher() {
    }

    static {
        instance = new Pusher();
    }

    private final Void throwNotInitialized() {
        throw new IllegalStateException("Pusher is not initialized. You have to call Pusher.initialize(app) first.");
    }

    public final void initialize(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Calling this again replaces the component that later start and stop calls use.
        component = PusherComponentFactory.factory.create(context);
    }

    public final void startReceivingNotifications(Session userSession) {
        Intrinsics.checkNotNullParameter(userSession, "userSession");
        PusherComponent component = Pusher.component;
        if (component != null) {
            PusherController controller = component.getController();
            if (controller != null) {
                // The session changes are observed before the member id is set, so the change that
                // setMemberId publishes reaches the tracker; only then is a token fetched and
                // stored.
                controller.observeSessionChanges();
                controller.setMemberId(userSession.getMemberId());
                // The outcome is seen only through the handlers: completion does nothing and
                // errors are just logged.
                controller.refreshToken().subscribe(StartCompleteAction.instance, StartErrorHandler.instance);
                return;
            }
        }
        throwNotInitialized();
        // unreachable: throwNotInitialized() always throws
        throw null;
    }

    public final void stopReceivingNotifications() {
        PusherComponent component = Pusher.component;
        if (component != null) {
            PusherController controller = component.getController();
            if (controller != null) {
                // Logout runs on the io scheduler, and any error it raises is only logged.
                controller.logout().subscribe(StopCompleteAction.instance, StopErrorHandler.instance);
                return;
            }
        }
        throwNotInitialized();
        // unreachable: throwNotInitialized() always throws
        throw null;
    }
}
