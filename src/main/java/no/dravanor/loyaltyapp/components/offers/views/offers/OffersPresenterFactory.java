package no.dravanor.loyaltyapp.components.offers.views.offers;

import dagger.internal.Factory;

import javax.inject.Provider;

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
public final class OffersPresenterFactory implements Factory<OffersPresenter> {
    private final Provider<SendOffersClickedInteractor> sendOffersClickedProvider;
    private final Provider<OfferPreferences> offersProvider;
    private final Provider<PostLogoutOperation> identityProvider;
    private final Provider<OffersPresenterDeps> presenterProvider;
    private final Provider<LikeOfferInteractor> likeOfferProvider;
    private final Provider<FiltersManager> fragmentProvider;
    private final Provider<AuthProvider> sessionProvider;
    private final Provider<Navigator> userProvider;
    private final Provider<OfferAnalytics> toolsProvider;
    private final Provider<OfferConfig> navigationProvider;

    /**
     * Argument order has to match the OffersPresenter constructor exactly, since several providers
     * could be mixed up if the order changed.
     */
    public OffersPresenterFactory(Provider<SendOffersClickedInteractor> sendOffersClickedProvider, Provider<OfferPreferences> offersProvider, Provider<PostLogoutOperation> identityProvider, Provider<OffersPresenterDeps> presenterProvider, Provider<LikeOfferInteractor> likeOfferProvider,
                                  Provider<FiltersManager> fragmentProvider, Provider<AuthProvider> sessionProvider, Provider<Navigator> userProvider, Provider<OfferAnalytics> toolsProvider, Provider<OfferConfig> navigationProvider) {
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

    public static Factory<OffersPresenter> create(Provider<SendOffersClickedInteractor> sendOffersClickedProvider, Provider<OfferPreferences> offersProvider, Provider<PostLogoutOperation> identityProvider, Provider<OffersPresenterDeps> presenterProvider, Provider<LikeOfferInteractor> likeOfferProvider, Provider<FiltersManager> fragmentProvider,
                                            Provider<AuthProvider> sessionProvider, Provider<Navigator> userProvider, Provider<OfferAnalytics> toolsProvider, Provider<OfferConfig> navigationProvider) {
        return new OffersPresenterFactory(sendOffersClickedProvider, offersProvider, identityProvider, presenterProvider, likeOfferProvider, fragmentProvider, sessionProvider, userProvider, toolsProvider, navigationProvider);
    }

    @Override
    public OffersPresenter get() {
        // Each provider is resolved at call time, so scoping is decided by the providers and not
        // by this factory.
        return new OffersPresenter(sendOffersClickedProvider.get(), offersProvider.get(), identityProvider.get(), presenterProvider.get(), likeOfferProvider.get(), fragmentProvider.get(), sessionProvider.get(), userProvider.get(), toolsProvider.get(), navigationProvider.get());
    }
}
