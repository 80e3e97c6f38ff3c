/*
 * Records update-screen events as bare events under the vcs: prefix on the injected EventTracker.
 * These cover opening the screen, and clicking, declining or postponing forced and optional
 * updates. flush forwards to the tracker.
 */
package app.tracking.impl;

import app.tracking.api.UpdateTracker;
import no.dravanor.loyaltyapp.components.dmp.tracker.EventTracker;

public final class UpdateTrackerImpl implements UpdateTracker {

    private final EventTracker tracker;

    public UpdateTrackerImpl(EventTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void openUpdateScreen() {
        tracker.track("vcs:open");
    }

    @Override
    public void forcedUpdateClicked() {
        tracker.track("vcs:forced_update_clicked");
    }

    @Override
    public void forcedUpdateDeclined() {
        // Forced updates have clicked and declined events, while optional updates have clicked and
        // postponed.
        tracker.track("vcs:forced_update_declined");
    }


    @Override
    public void flush() {
        tracker.flush();
    }

    @Override
    public void optionalUpdatePostponed() {
        tracker.track("vcs:optional_update_postponed");
    }

    @Override
    public void optionalUpdateClicked() {
        tracker.track("vcs:optional_update_clicked");
    }
}
