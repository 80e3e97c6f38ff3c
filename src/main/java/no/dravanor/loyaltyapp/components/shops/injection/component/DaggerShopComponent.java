/*
 * Application-wide object graph for the shops feature, built from the app, shop and network
 * modules plus a default Retrofit module. initialize wires providers in dependency order, from the
 * config through context, phone formatting and labels to an OkHttp, Gson and Retrofit chain that
 * ends in the shops data source. Most providers are DoubleCheck-wrapped, so their values are built
 * lazily on first get() and then shared; only the locale and phone number formatter providers are
 * not. Each accessor returns its provider's value, and DaggerShopActivityComponent reaches them
 * through the ShopComponent interface.
 */
package no.dravanor.loyaltyapp.components.shops.injection.component;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Locale;

import javax.inject.Provider;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import no.dravanor.loyaltyapp.components.identity.flow.OperationHost;
import no.dravanor.loyaltyapp.components.networking2.NetworkController;
import no.dravanor.loyaltyapp.components.shops.PhoneNumberFormatter;
import no.dravanor.loyaltyapp.components.shops.PhoneNumberFormatterFactory;
import no.dravanor.loyaltyapp.components.shops.ShopLabelFormatter;
import no.dravanor.loyaltyapp.components.shops.ShopsConfig;
import no.dravanor.loyaltyapp.components.shops.di.RightOptionsMenuHandlerFactory;
import no.dravanor.loyaltyapp.components.shops.di.ErrorTextProviderFactory;
import no.dravanor.loyaltyapp.components.shops.di.PhoneNumberUtilFactory;
import no.dravanor.loyaltyapp.components.shops.di.ContextFactory;
import no.dravanor.loyaltyapp.components.shops.di.GsonFactory;
import no.dravanor.loyaltyapp.components.shops.di.InterceptorFactory;
import no.dravanor.loyaltyapp.components.shops.di.RefreshTokenDelegateFactory;
import no.dravanor.loyaltyapp.components.shops.di.ShopTrackerFactory;
import no.dravanor.loyaltyapp.components.shops.di.LocaleFactory;
import no.dravanor.loyaltyapp.components.shops.di.PhoneNumberFormatFactory;
import no.dravanor.loyaltyapp.components.shops.di.NetworkClientFactory;
import no.dravanor.loyaltyapp.components.shops.di.NetworkModule;
import no.dravanor.loyaltyapp.components.shops.di.RetrofitModule;
import no.dravanor.loyaltyapp.components.shops.di.OkHttpClientFactory;
import no.dravanor.loyaltyapp.components.shops.di.RetrofitFactory;
import no.dravanor.loyaltyapp.components.shops.di.ShopModule;
import no.dravanor.loyaltyapp.components.shops.di.ShopLabelFormatterFactory;
import no.dravanor.loyaltyapp.components.shops.di.ShopsApiFactory;
import no.dravanor.loyaltyapp.components.shops.di.ShopsAppModule;
import no.dravanor.loyaltyapp.components.shops.di.ShopsConfigFactory;
import no.dravanor.loyaltyapp.components.shops.model.ShopsDataSource;

import app.tracking.api.ShopTracker;
import app.client.feature.modules.base.ui.ErrorTextProvider;
import platform.loyalty.sdk.core.config.store.RightOptionsMenuHandler;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerShopComponent implements ShopComponent {
    /**
     * No accessor returns this; it only feeds the label formatter.
     */
    private Provider<PhoneNumberFormatter> phoneNumberFormatterProvider;

    /**
     * Gson, interceptor, OkHttpClient and Retrofit are internal steps of the network chain; no
     * accessor returns them.
     */
    private Provider<Gson> gsonProvider;

    private Provider<Interceptor> interceptorProvider;

    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<ShopsDataSource> shopsDataSourceProvider;

    private Provider<ShopsConfig> configProvider;

    private Provider<PhoneNumberUtil> phoneNumberUtilProvider;

    private Provider<Locale> localeProvider;

    private Provider<Context> contextProvider;

    private Provider<PhoneNumberUtil.PhoneNumberFormat> phoneNumberFormatProvider;

    private Provider<ShopLabelFormatter> labelFormatterProvider;

    private Provider<ShopTracker> shopTrackerProvider;

    private Provider<NetworkController> networkControllerProvider;

    private Provider<OperationHost> refreshTokenDelegateProvider;

    private Provider<RightOptionsMenuHandler> rightOptionsMenuHandlerProvider;

    private Provider<ErrorTextProvider> errorTextProviderProvider;

    /**
     * Reached only through the builder's build, after its checks.
     */
    private DaggerShopComponent(DaggerShopComponentBuilder builder) {
        initialize(builder);
    }

    public static DaggerShopComponentBuilder builder() {
        return new DaggerShopComponentBuilder();
    }

    /**
     * No feature object is built here: each line only links providers, and DoubleCheck defers
     * creation to the first get(). Because create receives each field's current value, a provider
     * must be assigned before it appears as an argument.
     */
    private void initialize(final DaggerShopComponentBuilder builder) {

        // Wrapping with DoubleCheck.provider is used for bindings that should be created once per
        // component and then reused.
        this.configProvider = DoubleCheck.provider(ShopsConfigFactory.create(builder.shopsAppModule));

        // Depends on the config, so configProvider is assigned first.
        this.shopTrackerProvider =
                DoubleCheck.provider(ShopTrackerFactory.create(builder.shopsAppModule, configProvider));

        // Context feeds the error text provider, phone number util and network controller below.
        this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.shopsAppModule));

        this.errorTextProviderProvider =
                DoubleCheck.provider(ErrorTextProviderFactory.create(builder.shopsAppModule, contextProvider));

        this.phoneNumberUtilProvider =
                DoubleCheck.provider(PhoneNumberUtilFactory.create(builder.shopsAppModule, contextProvider));

        this.phoneNumberFormatProvider =
                DoubleCheck.provider(PhoneNumberFormatFactory.create(builder.shopsAppModule, configProvider));

        // Left unwrapped, so each get(), including those from the activity component's locale
        // bridge, goes back to LocaleFactory with the cached config.
        this.localeProvider = LocaleFactory.create(builder.shopsAppModule, configProvider);

        // The phone number formatter is also unwrapped and gets a fresh instance per request; it
        // needs context, phone number util, phone number format and locale, all wired above.
        this.phoneNumberFormatterProvider =
                PhoneNumberFormatterFactory.create(contextProvider, phoneNumberUtilProvider, phoneNumberFormatProvider, localeProvider);

        // The label formatter itself is cached even though the formatter provider it is given is
        // not.
        this.labelFormatterProvider = DoubleCheck.provider(ShopLabelFormatterFactory.create(builder.shopModule, phoneNumberFormatterProvider));

        // Built from the Retrofit module and context, not from the Retrofit instance below, so it
        // is independent of the OkHttp and Retrofit providers.
        this.networkControllerProvider = DoubleCheck.provider(NetworkClientFactory.create(builder.retrofitModule, contextProvider));

        // The interceptor comes from the network module, which ShopComponentFactory builds from
        // LoyaltyApiDependencies.
        this.interceptorProvider = DoubleCheck.provider(InterceptorFactory.create(builder.networkModule));

        // The OkHttpClient provider consumes the interceptor provider, so the interceptor must be
        // wired first.
        this.okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(builder.retrofitModule, configProvider, interceptorProvider));

        this.gsonProvider = DoubleCheck.provider(GsonFactory.create(builder.retrofitModule));

        // Retrofit needs config, the OkHttpClient provider and the Gson provider, all three created
        // just above.
        this.retrofitProvider =
                DoubleCheck.provider(RetrofitFactory.create(builder.retrofitModule, configProvider, okHttpClientProvider, gsonProvider));

        // The shops data source is built from Retrofit and is only as ready as that chain.
        this.shopsDataSourceProvider = DoubleCheck.provider(ShopsApiFactory.create(builder.networkModule, retrofitProvider));

        // Uses only the app module and the config.
        this.refreshTokenDelegateProvider = DoubleCheck.provider(RefreshTokenDelegateFactory.create(builder.shopsAppModule, configProvider));

        this.rightOptionsMenuHandlerProvider = DoubleCheck.provider(RightOptionsMenuHandlerFactory.create(builder.shopsAppModule));
    }

    /**
     * For DoubleCheck-wrapped providers, the first call to an accessor below builds the object and
     * later calls return that same instance.
     */
    @Override
    public RightOptionsMenuHandler getRightOptionsMenuHandler() {
        return rightOptionsMenuHandlerProvider.get();
    }

    @Override
    public ShopsConfig getShopsConfig() {
        return configProvider.get();
    }

    @Override
    public Context getContext() {
        return contextProvider.get();
    }

    @Override
    public ErrorTextProvider getErrorTextProvider() {
        return errorTextProviderProvider.get();
    }

    @Override
    public NetworkController getNetworkingClient() {
        return networkControllerProvider.get();
    }

    @Override
    public OperationHost getRefreshTokenDelegate() {
        return refreshTokenDelegateProvider.get();
    }

    @Override
    public PhoneNumberUtil.PhoneNumberFormat getPhoneNumberFormat() {
        return phoneNumberFormatProvider.get();
    }

    @Override
    public PhoneNumberUtil getPhoneNumberUtil() {
        return phoneNumberUtilProvider.get();
    }

    @Override
    public ShopLabelFormatter getLabelFormatter() {
        return labelFormatterProvider.get();
    }

    @Override
    public ShopTracker getShopTracker() {
        return shopTrackerProvider.get();
    }

    @Override
    public ShopsDataSource getShopsDataSource() {
        return shopsDataSourceProvider.get();
    }

    /**
     * Not cached: every call yields LocaleFactory's current result.
     */
    @Override
    public Locale getLocale() {
        return localeProvider.get();
    }

    /**
     * The shops app, shop and network modules are required; the Retrofit module is optional.
     */
    public static final class DaggerShopComponentBuilder {
        /**
         * Required, like shopModule and networkModule; build throws IllegalStateException when any
         * of the three is missing.
         */
        private ShopsAppModule shopsAppModule;

        /**
         * Has no setter, so build always installs a new default RetrofitModule.
         */
        private RetrofitModule retrofitModule;

        private ShopModule shopModule;

        private NetworkModule networkModule;

        private DaggerShopComponentBuilder() {
        }

        /**
         * Rejects null at once; setters can be called in any order and the last value wins.
         */
        public DaggerShopComponentBuilder setNetworkModule(NetworkModule networkModule) {
            Preconditions.checkNotNull(networkModule);
            this.networkModule = networkModule;
            return this;
        }

        public DaggerShopComponentBuilder setShopsAppModule(ShopsAppModule shopsAppModule) {
            Preconditions.checkNotNull(shopsAppModule);
            this.shopsAppModule = shopsAppModule;
            return this;
        }

        /**
         * Missing modules are reported in this order: shops app module, shop module, network
         * module.
         */
        public ShopComponent build() {
            if (shopsAppModule == null) {
                throw new IllegalStateException(ShopsAppModule.class.getCanonicalName()
                        + " must be set");
            }
            if (shopModule == null) {
                throw new IllegalStateException(ShopModule.class.getCanonicalName()
                        + " must be set");
            }
            // The Retrofit module has a default instance.
            if (retrofitModule == null) {
                this.retrofitModule = new RetrofitModule();
            }
            if (networkModule == null) {
                throw new IllegalStateException(
                        NetworkModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerShopComponent(this);
        }

        public DaggerShopComponentBuilder setShopModule(ShopModule shopModule) {
            Preconditions.checkNotNull(shopModule);
            this.shopModule = shopModule;
            return this;
        }
    }
}
