/*
 * Per-activity injection contract: inject fills a ShopCollectionActivity's fields, and
 * getShopPresenter supplies its presenter.
 */
package no.dravanor.loyaltyapp.components.shops.injection.component;

import no.dravanor.loyaltyapp.components.shops.ShopCollectionActivity;
import no.dravanor.loyaltyapp.components.shops.ShopsMvpPresenter;

public interface ShopActivityComponent {
    void inject(ShopCollectionActivity activity);

    ShopsMvpPresenter getShopPresenter();
}
