/*
 * Declares the analytics calls for the login, registration, consent, interests, terms, member card
 * and profile screens. No method takes an argument, so callers pass nothing beyond choosing which
 * event to record.
 */
package app.tracking.api;

public interface LoginTracker extends FlushableTracker {

    void loginSkipped();

    void loginUserExists();

    void loginFailed();

    void consentsSuccess();

    void profileOpen();

    void loginSuccess();

    void registrationFailed();

    void memberCardOpen();

    void registrationSuccess();

    void loginUserMissing();

    void profileUpdated();

    void termsOpen();

    void registrationInvalidForm();

    void consentsScreenOpen();

    void profileLogout();

    void interestsOpen();

    void consentsFailure();

    void loginOpen();
}
