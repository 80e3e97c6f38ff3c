/*
 * Lazily builds one ShopComponent and keeps it in a static field, so later calls return that same
 * object whatever Application is passed. The Application must implement ShopDependencies, which
 * supplies the ShopsConfig whose data provider picks the wiring; for LoyaltyApi the network and
 * shop modules are built from one LoyaltyApiDependencies.
 */
package no.dravanor.loyaltyapp.components.shops.injection;

import android.app.Application;

import no.dravanor.loyaltyapp.components.shops.ShopDependencies;
import no.dravanor.loyaltyapp.components.shops.ShopsConfig;
import no.dravanor.loyaltyapp.components.shops.injection.component.DaggerShopComponent;
import no.dravanor.loyaltyapp.components.shops.injection.component.ShopComponent;
import no.dravanor.loyaltyapp.components.shops.di.NetworkModule;
import no.dravanor.loyaltyapp.components.shops.di.ShopModule;
import no.dravanor.loyaltyapp.components.shops.di.ShopsAppModule;
import no.dravanor.loyaltyapp.components.shops.wiring.LoyaltyApiDependencies;

public class ShopComponentFactory {

    /**
     * Stays null until a build succeeds; an unknown provider throws before assignment, so the next
     * call tries again.
     */
    private static ShopComponent instance;

    // Built once and reused for the whole application.
    public static ShopComponent getComponent(Application app) {
        if (instance == null) {
            ShopsConfig settings = ((ShopDependencies) app).getShopsConfig();
            switch (settings.getDataProvider()) {
                case LoyaltyApi:
                    // The same dependencies object is handed to both modules below, so they are
                    // built from one shared source.
                    LoyaltyApiDependencies dependencies = new LoyaltyApiDependencies(app, settings);
                    NetworkModule networkModule = new NetworkModule(dependencies);
                    ShopModule shopModule = new ShopModule(dependencies);

                    instance = DaggerShopComponent.builder()
                            .setShopsAppModule(new ShopsAppModule(app))
                            .setNetworkModule(networkModule)
                            .setShopModule(shopModule)
                            .build();
                    break;
                default:
                    throw new RuntimeException("Unknown provider: " + settings.getDataProvider());
            }
        }
        return instance;
    }

}
