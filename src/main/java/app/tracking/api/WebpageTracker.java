/*
 * Declares one analytics call, recording that a named web page was opened.
 */
package app.tracking.api;

public interface WebpageTracker extends FlushableTracker {

    void openWebpage(String name);
}
