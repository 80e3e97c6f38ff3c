/*
 * Holds the update screen's view, given at construction, and provideView hands back that same
 * instance.
 */
package no.dravanor.loyaltyapp.components.vcs.di.module;

import no.dravanor.loyaltyapp.components.vcs.VcsView;

/**
 * The update screen, for its graph.
 */
public final class VcsViewModule {

    private final VcsView view;

    public VcsViewModule(VcsView view) {
        this.view = view;
    }

    public VcsView provideView() {
        return view;
    }
}
