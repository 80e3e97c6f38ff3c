/*
 * Declares the consent screens' injection points and presenter accessors within the dependency
 * graph. Each inject method fills the dependency fields of the instance passed in: two activities,
 * a view, a dialog presenter and a coordinator. The two get methods instead return presenters
 * directly, so a caller receives a ready object rather than having its own fields filled.
 */
package no.dravanor.loyaltyapp.components.identity.di.component;

import no.dravanor.loyaltyapp.components.identity.consents.ConsentsAcceptanceActivity;
import no.dravanor.loyaltyapp.components.identity.consents.ConsentsActivity;
import no.dravanor.loyaltyapp.components.identity.consents.ConsentsCoordinator;
import no.dravanor.loyaltyapp.components.identity.consents.ConsentsPresenter;
import no.dravanor.loyaltyapp.components.identity.consents.ConsentPagesPresenter;
import no.dravanor.loyaltyapp.components.identity.consents.ConsentsView2;
import no.dravanor.loyaltyapp.components.identity.consents.dialog.ConsentsDialogPresenter;

public interface ConsentsComponent {

    void injectConsentsView(ConsentsView2 view);

    void injectConsentsActivity(ConsentsActivity activity);

    void injectConsentsDialog(ConsentsDialogPresenter presenter);

    void injectConsentsAcceptance(ConsentsAcceptanceActivity activity);

    void injectConsentsCoordinator(ConsentsCoordinator coordinator);

    /**
     * Two presenter types are exposed side by side, the screen's ConsentsPresenter and the pages'
     * ConsentPagesPresenter; pick the one matching the view being used.
     */
    ConsentsPresenter getConsentsPresenter();

    ConsentPagesPresenter getPagesPresenter();
}
