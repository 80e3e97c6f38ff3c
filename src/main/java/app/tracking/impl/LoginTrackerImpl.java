/*
 * Maps each login, registration, consent and profile call to a LoginEvent name and sends it as a
 * bare event through the injected EventTracker. Most methods only track. loginSkipped also
 * flushes, and loginSuccess, registrationSuccess and profileLogout call reset, each in its own
 * order relative to tracking. flush forwards to the wrapped tracker.
 */
package app.tracking.impl;

import app.tracking.api.LoginTracker;
import app.tracking.impl.events.LoginEvent;
import no.dravanor.loyaltyapp.components.dmp.tracker.EventTracker;

public final class LoginTrackerImpl implements LoginTracker {

    private final EventTracker tracker;

    public LoginTrackerImpl(EventTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void loginSkipped() {
        tracker.track(LoginEvent.LoginSkipped.getEventName());
        // This is the only event method here that flushes on its own; every other event is left
        // for the caller to flush through flush().
        tracker.flush();
    }

    @Override
    public void loginUserExists() {
        tracker.track(LoginEvent.LoginUserExists.getEventName());
    }

    @Override
    public void consentsSuccess() {
        tracker.track(LoginEvent.ConsentsSuccess.getEventName());
    }

    @Override
    public void profileOpen() {
        tracker.track(LoginEvent.ProfileOpen.getEventName());
    }

    @Override
    public void loginSuccess() {
        // One login yields two events: LoginSuccessGuest before the reset and LoginSuccess after
        // it; swapping the lines would send the guest event after the reset.
        tracker.track(LoginEvent.LoginSuccessGuest.getEventName());
        // The guest session ends here; the login itself is tracked after the reset.
        tracker.reset();
        tracker.track(LoginEvent.LoginSuccess.getEventName());
    }

    @Override
    public void registrationFailed() {
        tracker.track(LoginEvent.RegistrationFailed.getEventName());
    }

    @Override
    public void memberCardOpen() {
        tracker.track(LoginEvent.MemberCardOpen.getEventName());
    }

    @Override
    public void registrationSuccess() {
        // Unlike loginSuccess, reset comes first and no guest event is sent, so only
        // RegistrationSuccess is recorded, and it lands after the reset.
        tracker.reset();
        tracker.track(LoginEvent.RegistrationSuccess.getEventName());
    }

    @Override
    public void loginUserMissing() {
        tracker.track(LoginEvent.LoginUserMissing.getEventName());
    }

    @Override
    public void profileUpdated() {
        tracker.track(LoginEvent.ProfileUpdated.getEventName());
    }

    @Override
    public void termsOpen() {
        tracker.track(LoginEvent.TermsOpen.getEventName());
    }

    @Override
    public void registrationInvalidForm() {
        tracker.track(LoginEvent.RegistrationInvalidForm.getEventName());
    }

    @Override
    public void consentsScreenOpen() {
        tracker.track(LoginEvent.ConsentsScreenOpen.getEventName());
    }

    @Override
    public void profileLogout() {
        tracker.track(LoginEvent.ProfileLogout.getEventName());
        // Here reset follows the track call, the reverse of registrationSuccess, so the logout
        // event is sent before the reset; moving reset up would place it after.
        tracker.reset();
    }

    @Override
    public void interestsOpen() {
        tracker.track(LoginEvent.InterestsOpen.getEventName());
    }

    @Override
    public void consentsFailure() {
        tracker.track(LoginEvent.ConsentsFailure.getEventName());
    }

    @Override
    public void loginOpen() {
        tracker.track(LoginEvent.LoginOpen.getEventName());
    }

    @Override
    public void loginFailed() {
        tracker.track(LoginEvent.LoginFailed.getEventName());
    }



    @Override
    public void flush() {
        tracker.flush();
    }
}
