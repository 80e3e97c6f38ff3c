/*
 * Maps each tracking event of the login, registration, consents, profile, member card, terms and
 * interests screens to a name in area:action form, such as login:success. getEventName returns
 * that string.
 */
package app.tracking.impl.events;

/**
 * Event names of the login, registration, consents and profile screens.
 */
public enum LoginEvent {
    LoginOpen("login:open"),
    LoginSkipped("login:skipped"),
    LoginUserExists("login:user_exists"),
    LoginUserMissing("login:user_missing"),
    LoginFailed("login:failed"),
    LoginSuccessGuest("login:success_guest"),
    LoginSuccess("login:success"),
    RegistrationSuccess("registration:success"),
    RegistrationFailed("registration:failed"),
    RegistrationInvalidForm("registration:invalid_form"),
    ConsentsScreenOpen("consents:open"),
    ConsentsSuccess("consents:success"),
    ConsentsFailure("consents:failure"),
    ProfileOpen("profile:open"),
    ProfileUpdated("profile:updated"),
    ProfileLogout("profile:logout"),
    MemberCardOpen("member_card:open"),
    TermsOpen("terms:open"),
    InterestsOpen("interests:open");

    /**
     * Set once by the constructor. No two constants share a name, so the name alone identifies the
     * event.
     */
    private final String eventName;

    LoginEvent(String eventName) {
        this.eventName = eventName;
    }

    public final String getEventName() {
        return eventName;
    }
}
