package no.dravanor.loyaltyapp.components.shops.filter;

/**
 * Stateless singleton factory; every get() returns a new ShopListManager, so managers are not
 * shared.
 */
public enum ShopListManagerFactory implements j.b.b<ShopListManager> {
    INSTANCE;

    @Override
    public ShopListManager get() {
        return new ShopListManager();
    }

    public static j.b.b<ShopListManager> create() {
        return INSTANCE;
    }
}
