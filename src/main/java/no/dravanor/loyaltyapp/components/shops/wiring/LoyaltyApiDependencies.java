/*
 * Supplies the loyalty-API parts to the shops module: the data source built on a Retrofit service,
 * the address-based label formatter and an auth interceptor. One instance serves as both the
 * network component and the ShopModule Creator, and every object it returns shares the Context and
 * ShopsConfig passed to its constructor.
 */
package no.dravanor.loyaltyapp.components.shops.wiring;

import android.content.Context;

import no.dravanor.loyaltyapp.components.shops.PhoneNumberFormatter;
import no.dravanor.loyaltyapp.components.shops.ShopAddressFormatter;
import no.dravanor.loyaltyapp.components.shops.ShopLabelFormatter;
import no.dravanor.loyaltyapp.components.shops.ShopsConfig;
import no.dravanor.loyaltyapp.components.shops.api.loyalty.AuthInterceptor;
import no.dravanor.loyaltyapp.components.shops.api.loyalty.LoyaltyApi;
import no.dravanor.loyaltyapp.components.shops.api.loyalty.LoyaltyShopsDataSource;
import no.dravanor.loyaltyapp.components.shops.di.NetworkModule;
import no.dravanor.loyaltyapp.components.shops.di.ShopModule;
import no.dravanor.loyaltyapp.components.shops.model.ShopsDataSource;

import okhttp3.Interceptor;

import retrofit2.Retrofit;

public class LoyaltyApiDependencies implements NetworkModule.NetworkComponent, ShopModule.Creator {

    private Context context;
    private ShopsConfig config;

    public LoyaltyApiDependencies(Context context, ShopsConfig config) {
        this.context = context;
        this.config = config;
    }

    @Override
    public ShopsDataSource shopsApi(Retrofit retrofit) {
        // Builds a LoyaltyApi service from the given Retrofit on every call and wraps it in the
        // loyalty data source.
        return new LoyaltyShopsDataSource(retrofit.create(LoyaltyApi.class));
    }

    @Override
    public ShopLabelFormatter create(PhoneNumberFormatter phoneNumberFormatter) {
        // A new formatter on each call, built with this object's Context and config plus the given
        // phone formatter.
        return new ShopAddressFormatter(context, config, phoneNumberFormatter);
    }

    /**
     * The config is handed to AuthInterceptor, which reads the API key and session from it.
     */
    @Override
    public Interceptor interceptor() {
        // A new interceptor on each call, all holding the same config reference.
        return new AuthInterceptor(config);
    }
}
