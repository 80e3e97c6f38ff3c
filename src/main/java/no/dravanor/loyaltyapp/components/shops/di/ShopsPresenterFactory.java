/*
 * Adapts ShopsModule.provideShopsPresenter to the Factory contract. It holds the module and four
 * providers, and on each get() draws one value from each provider, hands them to the module and
 * checks that the result is not null. Nothing is cached in this class, so every get() reaches the
 * module again.
 */
package no.dravanor.loyaltyapp.components.shops.di;

import app.tracking.api.ShopTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.shops.ShopsConfig;
import no.dravanor.loyaltyapp.components.shops.ShopsMvpPresenter;
import no.dravanor.loyaltyapp.components.shops.filter.ShopListManager;
import no.dravanor.loyaltyapp.components.shops.model.ShopsRepository;

/**
 * Builds a ShopsMvpPresenter through ShopsModule.provideShopsPresenter from four providers.
 */
public final class ShopsPresenterFactory implements Factory<ShopsMvpPresenter> {

    private final ShopsModule module;

    private final Provider<ShopsRepository> repositoryProvider;

    private final Provider<ShopListManager> listManagerProvider;

    private final Provider<ShopTracker> trackerProvider;

    private final Provider<ShopsConfig> configProvider;

    public ShopsPresenterFactory(
            final ShopsModule module,
            final Provider<ShopsRepository> repositoryProvider,
            final Provider<ShopListManager> listManagerProvider,
            final Provider<ShopTracker> trackerProvider,
            final Provider<ShopsConfig> configProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.listManagerProvider = listManagerProvider;
        this.trackerProvider = trackerProvider;
        this.configProvider = configProvider;
    }

    /**
     * Same as the constructor, returned as the Factory interface type. The arguments are stored
     * unchecked, so a null provider only fails when get() dereferences it.
     */
    public static Factory<ShopsMvpPresenter> create(
            final ShopsModule module,
            final Provider<ShopsRepository> repositoryProvider,
            final Provider<ShopListManager> listManagerProvider,
            final Provider<ShopTracker> trackerProvider,
            final Provider<ShopsConfig> configProvider) {
        return new ShopsPresenterFactory(module, repositoryProvider, listManagerProvider, trackerProvider, configProvider);
    }

    @Override
    public ShopsMvpPresenter get() {
        // Order must stay repository, list manager, tracker, config to match
        // provideShopsPresenter.
        ShopsMvpPresenter proxyInstance = module.provideShopsPresenter(
                repositoryProvider.get(),
                listManagerProvider.get(),
                trackerProvider.get(),
                configProvider.get());
        // Turns a null presenter from the module into a NullPointerException with this message
        // before any caller can receive it.
        Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
        return proxyInstance;
    }
}
