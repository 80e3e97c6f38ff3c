/*
 * Declares shop analytics calls: calling or opening one shop by id, and opening the shop list.
 */
package app.tracking.api;

public interface ShopTracker extends FlushableTracker {

    void callShop(String shopId);

    void openShopList();

    void openShop(String shopId);
}
