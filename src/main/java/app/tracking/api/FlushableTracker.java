/*
 * Base interface that every tracker interface here extends; it adds only flush.
 */
package app.tracking.api;

public interface FlushableTracker {

    void flush();
}
