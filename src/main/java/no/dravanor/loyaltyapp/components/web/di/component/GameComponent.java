/*
 * Fills the dependencies of the two games screens, GameActivity and GameChooseActivity, with one
 * inject overload for each screen.
 */
package no.dravanor.loyaltyapp.components.web.di.component;

import no.dravanor.loyaltyapp.components.web.game.view.GameActivity;
import no.dravanor.loyaltyapp.components.web.game.view.GameChooseActivity;

/**
 * The graph of one games screen.
 */
public interface GameComponent {

    void inject(GameActivity activity);

    void inject(GameChooseActivity activity);
}
