/*
 * Constructs the shop screen's collaborators from injected parts: opening-hours mapping, the list
 * adapter, the contact dialog and the presenter. Each method returns a new object on every call
 * and holds no state, so sharing depends on scoping where the module is used.
 */
package no.dravanor.loyaltyapp.components.shops.di;

import android.content.Context;

import no.dravanor.loyaltyapp.components.shops.PhoneNumberFormatter;
import no.dravanor.loyaltyapp.components.shops.ShopLabelFormatter;
import no.dravanor.loyaltyapp.components.shops.ShopListAdapter;
import no.dravanor.loyaltyapp.components.shops.ShopsConfig;
import no.dravanor.loyaltyapp.components.shops.ShopsPresenter;
import no.dravanor.loyaltyapp.components.shops.ShopsMvpPresenter;
import no.dravanor.loyaltyapp.components.shops.contact.ContactOptionsDialog;
import no.dravanor.loyaltyapp.components.shops.filter.ShopListManager;
import no.dravanor.loyaltyapp.components.shops.model.ShopsRepository;
import no.dravanor.loyaltyapp.components.shops.openinghours.OpeningHoursMapper;

import app.tracking.api.ShopTracker;

public class ShopsModule {

    /**
     * The only public provider here; the Context passed in is kept by the mapper.
     */
    public OpeningHoursMapper provideOpeningHoursMapper(Context context) {
        return new OpeningHoursMapper(context);
    }

    /**
     * The adapter gets the same label formatter, config and opening-hours mapper that are bound
     * for the rest of the screen.
     */
    ShopListAdapter provideShopListAdapter(ShopLabelFormatter shopLabelFormatter, ShopsConfig shopsConfig, OpeningHoursMapper openingHoursMapper) {
        return new ShopListAdapter(shopLabelFormatter, shopsConfig, openingHoursMapper);
    }

    ContactOptionsDialog provideContactOptionsDialog(ShopsConfig shopsConfig, PhoneNumberFormatter phoneNumberFormatter) {
        // The website flag is read once at creation, so the dialog keeps that value and never sees
        // the config itself.
        return new ContactOptionsDialog(shopsConfig.isShowShopWebsite(), phoneNumberFormatter);
    }

    /**
     * Declared as ShopsMvpPresenter but returns a ShopsPresenter, so callers see only the
     * ShopsMvpPresenter type.
     */
    ShopsMvpPresenter provideShopsPresenter(ShopsRepository shopsRepository, ShopListManager shopListManager,
                                   ShopTracker shopTracker, ShopsConfig shopsConfig) {
        return new ShopsPresenter(shopsRepository, shopListManager, shopTracker, shopsConfig);
    }
}
