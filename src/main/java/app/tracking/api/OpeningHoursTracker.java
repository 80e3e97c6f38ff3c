/*
 * Declares one analytics call, recording that the opening hours screen was opened.
 */
package app.tracking.api;

public interface OpeningHoursTracker extends FlushableTracker {

    void openingHoursOpened();
}
