/*
 * Exposes the application-wide shops bindings to dependent graphs: DaggerShopComponent implements
 * it, and DaggerShopActivityComponent calls these accessors from its bridge providers, failing if
 * any returns null.
 */
package no.dravanor.loyaltyapp.components.shops.injection.component;

import android.content.Context;

import java.util.Locale;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import no.dravanor.loyaltyapp.components.identity.flow.OperationHost;
import no.dravanor.loyaltyapp.components.networking2.NetworkController;
import no.dravanor.loyaltyapp.components.shops.ShopLabelFormatter;
import no.dravanor.loyaltyapp.components.shops.ShopsConfig;
import no.dravanor.loyaltyapp.components.shops.model.ShopsDataSource;

import app.tracking.api.ShopTracker;
import app.client.feature.modules.base.ui.ErrorTextProvider;
import platform.loyalty.sdk.core.config.store.RightOptionsMenuHandler;

public interface ShopComponent {
    Context getContext();

    RightOptionsMenuHandler getRightOptionsMenuHandler();

    ErrorTextProvider getErrorTextProvider();

    ShopLabelFormatter getLabelFormatter();

    ShopsDataSource getShopsDataSource();

    ShopsConfig getShopsConfig();

    Locale getLocale();

    PhoneNumberUtil getPhoneNumberUtil();

    PhoneNumberUtil.PhoneNumberFormat getPhoneNumberFormat();

    /**
     * Returns a NetworkController, which the activity component passes to the shops repository.
     */
    NetworkController getNetworkingClient();

    /**
     * This OperationHost also goes only into the activity component's shops repository.
     */
    OperationHost getRefreshTokenDelegate();

    ShopTracker getShopTracker();
}
