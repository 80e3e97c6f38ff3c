/*
 * Records shop events on the injected EventTracker. Calling and opening a shop attach its id under
 * shop_id, while opening the list sends a bare shop_list:open event. flush forwards to the
 * tracker.
 */
package app.tracking.impl;

import app.tracking.api.ShopTracker;
import no.dravanor.loyaltyapp.components.dmp.tracker.EventProperties;
import no.dravanor.loyaltyapp.components.dmp.tracker.EventTracker;

public final class ShopTrackerImpl implements ShopTracker {

    private final EventTracker tracker;

    public ShopTrackerImpl(EventTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void callShop(String shopId) {
        // callShop and openShop build identical properties and differ only in event name,
        // shop:call versus shop:open.
        EventProperties eventProperties = new EventProperties();
        eventProperties.putString("shop_id", shopId);
        tracker.trackWithProperties("shop:call", eventProperties);
    }


    @Override
    public void openShopList() {
        tracker.track("shop_list:open");
    }

    @Override
    public void openShop(String shopId) {
        EventProperties eventProperties = new EventProperties();
        eventProperties.putString("shop_id", shopId);
        tracker.trackWithProperties("shop:open", eventProperties);
    }

    @Override
    public void flush() {
        tracker.flush();
    }
}
