/*
 * Declares analytics calls for the update screen: opening it, and the user's choice on a forced or
 * an optional update.
 */
package app.tracking.api;

public interface UpdateTracker extends FlushableTracker {

    void openUpdateScreen();

    void forcedUpdateClicked();

    void forcedUpdateDeclined();

    void optionalUpdatePostponed();

    void optionalUpdateClicked();
}
