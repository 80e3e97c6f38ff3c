package no.dravanor.loyaltyapp.components.identity.registration;

import org.greenrobot.eventbus.EventBus;

/**
 * Announces the sign-up's steps on the event bus, so that the screen hosting them moves on: the
 * form was filled in, the member was created.
 */
public class RegistrationHelper {
    private final EventBus eventBus;

    public RegistrationHelper(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    public void formCompleted() {
        // Only subscribers registered at the moment of posting get the event. RegistrationActivity
        // is registered only while started.
        eventBus.post(new FormCompletedEvent());
    }

    public void registered() {
        eventBus.post(new RegisteredEvent());
    }

    /** The sign-up form is filled in and checked; the summary comes next. */
    public static class FormCompletedEvent {
    }

    /** The server created the member and the session is stored; the interests come next. */
    public static class RegisteredEvent {
    }
}
