package no.dravanor.loyaltyapp.components.shops.injection;

import android.app.Application;

import no.dravanor.loyaltyapp.components.shops.ShopDependencies;
import no.dravanor.loyaltyapp.components.shops.ShopsConfig;
import no.dravanor.loyaltyapp.components.shops.injection.component.DaggerShopComponent;
import no.dravanor.loyaltyapp.components.shops.injection.component.ShopComponent;
import no.dravanor.loyaltyapp.components.shops.di.NetworkModule;
import no.dravanor.loyaltyapp.components.shops.di.ShopModule;
import no.dravanor.loyaltyapp.components.shops.di.ShopsAppModule;

/**
 * Holds the application-wide shop component, created lazily on first request.
 */
public class ShopComponentFactory {

    private static ShopComponent instance;

    // Built once and reused for the whole application.
    public static ShopComponent getComponent(Application app) {
        // The null check has no locking, so two threads arriving together could each build a
        // component; the last assignment wins.
        if (instance == null) {
            // The application must implement ShopDependencies, otherwise this cast throws
            // ClassCastException.
            ShopsConfig settings = ((ShopDependencies) app).getRouter();
            switch (settings.getDataProvider()) {
                case LoyaltyApi:
                    no.dravanor.loyaltyapp.components.shops.wiring.ShopDependencies dependencies =
                            new no.dravanor.loyaltyapp.components.shops.wiring.ShopDependencies(app, settings);
                    NetworkModule module = new NetworkModule(dependencies);
                    ShopModule loyaltyModule = new ShopModule(dependencies);

                    instance = DaggerShopComponent.builder()
                            .setShopModule(new ShopsAppModule(app))
                            .setActivityModule(module)
                            .setLoyaltyModule(loyaltyModule)
                            .build();
                    break;
                default:
                    // Any data provider other than LoyaltyApi fails here, and instance stays null
                    // so the next call retries.
                    throw new RuntimeException("Unknown provider: " + settings.getDataProvider());
            }
        }
        return instance;
    }

}
