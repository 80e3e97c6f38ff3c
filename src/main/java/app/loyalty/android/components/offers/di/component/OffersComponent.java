/*
 * Declares the injection entry points of the offers graph: one inject method per screen type, each
 * filling that activity's injected members.
 */
package app.loyalty.android.components.offers.di.component;

import no.dravanor.loyaltyapp.components.offers.tools.WebActivateActivity;
import no.dravanor.loyaltyapp.components.offers.views.offers.CarbonActivity;
import no.dravanor.loyaltyapp.components.offers.views.offers.OffersActivity;

/**
 * The graph of one offers screen.
 */
public interface OffersComponent {

    void inject(CarbonActivity activity);

    void inject(OffersActivity activity);

    void inject(WebActivateActivity activity);
}
