/*
 * A Dagger factory that keeps one provider per OffersPresenter constructor argument. On each
 * request it pulls one value from every provider, in constructor order, and builds the presenter
 * from them. create is a static shortcut to the constructor, returned as the Factory type. Whether
 * repeated get calls share dependency instances depends on each provider's scope, not on this
 * class.
 */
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
 * Builds a new OffersPresenter on each get call from ten providers.
 */
public final class OffersPresenterFactory implements Factory<OffersPresenter> {
    /**
     * Each field feeds the constructor argument at the same position in get. All ten types differ,
     * so a mismatched order would not compile.
     */
    private final Provider<SendOffersClickedInteractor> sendOffersClickedProvider;
    private final Provider<OfferPreferences> preferencesProvider;
    private final Provider<PostLogoutOperation> postLogoutOperationProvider;
    private final Provider<OffersPresenterDeps> depsProvider;
    private final Provider<LikeOfferInteractor> likeOfferProvider;
    private final Provider<FiltersManager> filtersManagerProvider;
    private final Provider<AuthProvider> authProviderProvider;
    private final Provider<Navigator> navigatorProvider;
    private final Provider<OfferAnalytics> analyticsProvider;
    private final Provider<OfferConfig> configProvider;

    /**
     * Only stores the providers and calls none of them, so no dependency is created until get
     * runs.
     */
    public OffersPresenterFactory(Provider<SendOffersClickedInteractor> sendOffersClickedProvider, Provider<OfferPreferences> preferencesProvider, Provider<PostLogoutOperation> postLogoutOperationProvider, Provider<OffersPresenterDeps> depsProvider, Provider<LikeOfferInteractor> likeOfferProvider,
                                  Provider<FiltersManager> filtersManagerProvider, Provider<AuthProvider> authProviderProvider, Provider<Navigator> navigatorProvider, Provider<OfferAnalytics> analyticsProvider, Provider<OfferConfig> configProvider) {
        this.sendOffersClickedProvider = sendOffersClickedProvider;
        this.preferencesProvider = preferencesProvider;
        this.postLogoutOperationProvider = postLogoutOperationProvider;
        this.depsProvider = depsProvider;
        this.likeOfferProvider = likeOfferProvider;
        this.filtersManagerProvider = filtersManagerProvider;
        this.authProviderProvider = authProviderProvider;
        this.navigatorProvider = navigatorProvider;
        this.analyticsProvider = analyticsProvider;
        this.configProvider = configProvider;
    }

    public static Factory<OffersPresenter> create(Provider<SendOffersClickedInteractor> sendOffersClickedProvider, Provider<OfferPreferences> preferencesProvider, Provider<PostLogoutOperation> postLogoutOperationProvider, Provider<OffersPresenterDeps> depsProvider, Provider<LikeOfferInteractor> likeOfferProvider, Provider<FiltersManager> filtersManagerProvider,
                                            Provider<AuthProvider> authProviderProvider, Provider<Navigator> navigatorProvider, Provider<OfferAnalytics> analyticsProvider, Provider<OfferConfig> configProvider) {
        // Builds the factory the same way as the constructor, but returns it as the Factory
        // interface.
        return new OffersPresenterFactory(sendOffersClickedProvider, preferencesProvider, postLogoutOperationProvider, depsProvider, likeOfferProvider, filtersManagerProvider, authProviderProvider, navigatorProvider, analyticsProvider, configProvider);
    }

    @Override
    public OffersPresenter get() {
        // Arguments are evaluated left to right, so the providers are called in parameter order.
        // If one throws, construction stops and the providers after it are never called.
        return new OffersPresenter(sendOffersClickedProvider.get(), preferencesProvider.get(), postLogoutOperationProvider.get(), depsProvider.get(), likeOfferProvider.get(), filtersManagerProvider.get(), authProviderProvider.get(), navigatorProvider.get(), analyticsProvider.get(), configProvider.get());
    }
}
