package no.dravanor.loyaltyapp.components.shops.di;

import app.tracking.api.ShopTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.shops.ShopsConfig;
import no.dravanor.loyaltyapp.components.shops.ShopsView;
import no.dravanor.loyaltyapp.components.shops.filter.ShopListManager;
import no.dravanor.loyaltyapp.components.shops.model.ShopsRepository;

/**
 * Builds a ShopsView through ShopsModule.provideShopListStore from four providers.
 */
public final class ShopsRepositoryFactory implements Factory<ShopsView> {

    private final ShopsModule module;

    private final Provider<ShopsRepository> settingsProvider;

    private final Provider<ShopListManager> storeProvider;

    private final Provider<ShopTracker> identityProvider;

    private final Provider<ShopsConfig> shopsProvider;

    public ShopsRepositoryFactory(
            final ShopsModule module,
            final Provider<ShopsRepository> settingsProvider,
            final Provider<ShopListManager> storeProvider,
            final Provider<ShopTracker> identityProvider,
            final Provider<ShopsConfig> shopsProvider) {
        this.module = module;
        this.settingsProvider = settingsProvider;
        this.storeProvider = storeProvider;
        this.identityProvider = identityProvider;
        this.shopsProvider = shopsProvider;
    }

    public static Factory<ShopsView> create(
            final ShopsModule module,
            final Provider<ShopsRepository> settingsProvider,
            final Provider<ShopListManager> storeProvider,
            final Provider<ShopTracker> identityProvider,
            final Provider<ShopsConfig> shopsProvider) {
        return new ShopsRepositoryFactory(module, settingsProvider, storeProvider, identityProvider, shopsProvider);
    }

    @Override
    public ShopsView get() {
        // Order must stay repository, list manager, tracker, config to match
        // provideShopListStore.
        ShopsView proxyInstance = module.provideShopListStore(
                settingsProvider.get(),
                storeProvider.get(),
                identityProvider.get(),
                shopsProvider.get());
        // Rejects a null view with NullPointerException.
        Preconditions.checkNotNull(proxyInstance, "Cannot return null from a non-@Nullable @Provides method");
        return proxyInstance;
    }
}
