/*
 * Exposes the update screen's presenter and an entry point that accepts the screen for injection.
 */
package no.dravanor.loyaltyapp.components.vcs.di.component;

import no.dravanor.loyaltyapp.components.vcs.VcsActivity;
import no.dravanor.loyaltyapp.components.vcs.VcsPresenter;

/**
 * The update screen's graph.
 */
public interface VcsComponent {

    void inject(VcsActivity activity);

    VcsPresenter presenter();
}
