package no.dravanor.loyaltyapp.components.offers.views.offers;

import j.b.b;

import l.a.a;

import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;
import no.dravanor.loyaltyapp.components.identity.flow.Navigator;
import no.dravanor.loyaltyapp.components.identity.flow.PostLogoutOperation;
import no.dravanor.loyaltyapp.components.offers.api.interactors.LikeOfferInteractor;
import no.dravanor.loyaltyapp.components.offers.api.interactors.SendOffersClickedInteractor;
import no.dravanor.loyaltyapp.components.offers.tools.OfferAnalytics;
import no.dravanor.loyaltyapp.components.offers.tools.OfferPreferences;
import no.dravanor.loyaltyapp.components.offers.views.offers.filters.FiltersManager;

import app.loyalty.android.components.offers.OfferConfig;

/**
 * Builds a new OffersPresenter on each get call from ten providers; the field names do not match
 * the provided types, so go by the generic types.
 */
public final class OffersPresenterFactory implements b<OffersPresenter> {
    private final a<SendOffersClickedInteractor> sendOffersClickedProvider;
    private final a<OfferPreferences> offersProvider;
    private final a<PostLogoutOperation> identityProvider;
    private final a<OffersPresenterDeps> presenterProvider;
    private final a<LikeOfferInteractor> likeOfferProvider;
    private final a<FiltersManager> fragmentProvider;
    private final a<AuthProvider> sessionProvider;
    private final a<Navigator> userProvider;
    private final a<OfferAnalytics> toolsProvider;
    private final a<OfferConfig> navigationProvider;

    /**
     * Argument order has to match the OffersPresenter constructor exactly, since several providers
     * could be mixed up if the order changed.
     */
    public OffersPresenterFactory(a<SendOffersClickedInteractor> sendOffersClickedProvider, a<OfferPreferences> offersProvider, a<PostLogoutOperation> identityProvider, a<OffersPresenterDeps> presenterProvider, a<LikeOfferInteractor> likeOfferProvider,
                                  a<FiltersManager> fragmentProvider, a<AuthProvider> sessionProvider, a<Navigator> userProvider, a<OfferAnalytics> toolsProvider, a<OfferConfig> navigationProvider) {
        this.sendOffersClickedProvider = sendOffersClickedProvider;
        this.offersProvider = offersProvider;
        this.identityProvider = identityProvider;
        this.presenterProvider = presenterProvider;
        this.likeOfferProvider = likeOfferProvider;
        this.fragmentProvider = fragmentProvider;
        this.sessionProvider = sessionProvider;
        this.userProvider = userProvider;
        this.toolsProvider = toolsProvider;
        this.navigationProvider = navigationProvider;
    }

    public static b<OffersPresenter> create(a<SendOffersClickedInteractor> sendOffersClickedProvider, a<OfferPreferences> offersProvider, a<PostLogoutOperation> identityProvider, a<OffersPresenterDeps> presenterProvider, a<LikeOfferInteractor> likeOfferProvider, a<FiltersManager> fragmentProvider,
                                            a<AuthProvider> sessionProvider, a<Navigator> userProvider, a<OfferAnalytics> toolsProvider, a<OfferConfig> navigationProvider) {
        return new OffersPresenterFactory(sendOffersClickedProvider, offersProvider, identityProvider, presenterProvider, likeOfferProvider, fragmentProvider, sessionProvider, userProvider, toolsProvider, navigationProvider);
    }

    @Override
    public OffersPresenter get() {
        // Each provider is resolved at call time, so scoping is decided by the providers and not
        // by this factory.
        return new OffersPresenter(sendOffersClickedProvider.get(), offersProvider.get(), identityProvider.get(), presenterProvider.get(), likeOfferProvider.get(), fragmentProvider.get(), sessionProvider.get(), userProvider.get(), toolsProvider.get(), navigationProvider.get());
    }
}
