/*
 * Declares analytics calls for opening the welcome pages and for closing them at a given page
 * number.
 */
package app.tracking.api;

public interface WelcomePagesTracker extends FlushableTracker {

    void closeWelcomePages(Integer page);

    void openWelcomePages();
}
