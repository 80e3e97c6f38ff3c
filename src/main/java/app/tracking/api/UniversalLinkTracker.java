/*
 * Declares one analytics call, recording a click on a universal link URL.
 */
package app.tracking.api;

public interface UniversalLinkTracker extends FlushableTracker {

    void clickUniversalLink(String url);
}
