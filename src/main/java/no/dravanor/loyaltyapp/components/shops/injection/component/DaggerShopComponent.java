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
import no.dravanor.loyaltyapp.components.shops.di.ActivityHelperFactory;
import no.dravanor.loyaltyapp.components.shops.di.AnalyticsClientFactory;
import no.dravanor.loyaltyapp.components.shops.di.AppCompatFactory;
import no.dravanor.loyaltyapp.components.shops.di.ContextFactory;
import no.dravanor.loyaltyapp.components.shops.di.GsonFactory;
import no.dravanor.loyaltyapp.components.shops.di.HttpClientFactory;
import no.dravanor.loyaltyapp.components.shops.di.IdentitySessionFactory;
import no.dravanor.loyaltyapp.components.shops.di.ImageCacheFactory;
import no.dravanor.loyaltyapp.components.shops.di.LocaleFactory;
import no.dravanor.loyaltyapp.components.shops.di.LocalizationPrefsFactory;
import no.dravanor.loyaltyapp.components.shops.di.NetworkClientFactory;
import no.dravanor.loyaltyapp.components.shops.di.NetworkModule;
import no.dravanor.loyaltyapp.components.shops.di.NetworkModule2;
import no.dravanor.loyaltyapp.components.shops.di.OkHttpClientFactory;
import no.dravanor.loyaltyapp.components.shops.di.RetrofitFactory;
import no.dravanor.loyaltyapp.components.shops.di.ShopModule;
import no.dravanor.loyaltyapp.components.shops.di.ShopProviderFactory;
import no.dravanor.loyaltyapp.components.shops.di.ShopsApiFactory;
import no.dravanor.loyaltyapp.components.shops.di.ShopsAppModule;
import no.dravanor.loyaltyapp.components.shops.di.ShopsComponentFactory;
import no.dravanor.loyaltyapp.components.shops.model.ShopsDataSource;

import app.tracking.api.ShopTracker;
import app.client.feature.modules.base.ui.ErrorTextProvider;
import platform.loyalty.sdk.core.config.store.RightOptionsMenuHandler;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Holds one provider per binding; every binding is wired once when the component is constructed.
 */
public final class DaggerShopComponent implements ShopComponent {
    private Provider<PhoneNumberFormatter> repository;

    private Provider<Gson> interceptorProvider;

    private Provider<Interceptor> clientProvider;

    private Provider<OkHttpClient> apiProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<ShopsDataSource> shopRepositoryProvider;

    private Provider<ShopsConfig> configProvider;

    private Provider<PhoneNumberUtil> httpClientProvider;

    private Provider<Locale> localeProvider;

    private Provider<Context> contextProvider;

    private Provider<PhoneNumberUtil.PhoneNumberFormat> requestFactoryProvider;

    private Provider<ShopLabelFormatter> preferencesProvider;

    private Provider<ShopTracker> tokenProvider;

    private Provider<NetworkController> networkingProvider;

    private Provider<OperationHost> sessionManagerProvider;

    private Provider<RightOptionsMenuHandler> analyticsProvider;

    private Provider<ErrorTextProvider> executorProvider;

    private DaggerShopComponent(DaggerShopComponentBuilder builder) {
        initialize(builder);
    }

    public static DaggerShopComponentBuilder builder() {
        return new DaggerShopComponentBuilder();
    }

    /**
     * Providers must be created after the providers they take as arguments, so this order follows
     * the dependency graph and cannot be freely rearranged.
     */
    private void initialize(final DaggerShopComponentBuilder builder) {

        // Wrapping with DoubleCheck.provider is used for bindings that should be created once per
        // component and then reused.
        this.configProvider = DoubleCheck.provider(ShopsComponentFactory.create(builder.shopModule));

        this.tokenProvider =
                DoubleCheck.provider(ImageCacheFactory.create(builder.shopModule, configProvider));

        this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.shopModule));

        this.executorProvider =
                DoubleCheck.provider(AnalyticsClientFactory.create(builder.shopModule, contextProvider));

        this.httpClientProvider =
                DoubleCheck.provider(AppCompatFactory.create(builder.shopModule, contextProvider));

        this.requestFactoryProvider =
                DoubleCheck.provider(LocalizationPrefsFactory.create(builder.shopModule, configProvider));

        // The locale provider is not wrapped, so each lookup asks the factory again instead of
        // reusing a cached value.
        this.localeProvider = LocaleFactory.create(builder.shopModule, configProvider);

        // The phone number formatter is also unwrapped and gets a fresh instance per request; it
        // needs context, HTTP client, request factory and locale, all wired above.
        this.repository =
                PhoneNumberFormatterFactory.create(contextProvider, httpClientProvider, requestFactoryProvider, localeProvider);

        // Label formatting depends on the phone number formatter, so it must come after that
        // provider.
        this.preferencesProvider = DoubleCheck.provider(ShopProviderFactory.create(builder.loyaltyModule, repository));

        this.networkingProvider = DoubleCheck.provider(NetworkClientFactory.create(builder.networkModule, contextProvider));

        this.clientProvider = DoubleCheck.provider(HttpClientFactory.create(builder.activityModule));

        // The API provider consumes the client provider, so the client must be wired first.
        this.apiProvider = DoubleCheck.provider(OkHttpClientFactory.create(builder.networkModule, configProvider, clientProvider));

        this.interceptorProvider = DoubleCheck.provider(GsonFactory.create(builder.networkModule));

        // Retrofit needs config, the API provider and the interceptor provider, all three created
        // just above.
        this.retrofitProvider =
                DoubleCheck.provider(RetrofitFactory.create(builder.networkModule, configProvider, apiProvider, interceptorProvider));

        // The shop repository is built from Retrofit and is only as ready as that chain.
        this.shopRepositoryProvider = DoubleCheck.provider(ShopsApiFactory.create(builder.activityModule, retrofitProvider));

        this.sessionManagerProvider = DoubleCheck.provider(IdentitySessionFactory.create(builder.shopModule, configProvider));

        this.analyticsProvider = DoubleCheck.provider(ActivityHelperFactory.create(builder.shopModule));
    }

    @Override
    public RightOptionsMenuHandler getEventLogger() {
        return analyticsProvider.get();
    }

    @Override
    public ShopsConfig getShopSettings() {
        return configProvider.get();
    }

    @Override
    public Context getContext() {
        return contextProvider.get();
    }

    @Override
    public ErrorTextProvider getExecutor() {
        return executorProvider.get();
    }

    @Override
    public NetworkController getNetworkingClient() {
        return networkingProvider.get();
    }

    @Override
    public OperationHost getSessionManager() {
        return sessionManagerProvider.get();
    }

    @Override
    public PhoneNumberUtil.PhoneNumberFormat getRequestFactory() {
        return requestFactoryProvider.get();
    }

    @Override
    public PhoneNumberUtil getHttpClient() {
        return httpClientProvider.get();
    }

    @Override
    public ShopLabelFormatter getPreferences() {
        return preferencesProvider.get();
    }

    @Override
    public ShopTracker getTokenProvider() {
        return tokenProvider.get();
    }

    @Override
    public ShopsDataSource getShopRepository() {
        return shopRepositoryProvider.get();
    }

    @Override
    public Locale getLocale() {
        return localeProvider.get();
    }

    /**
     * Shop, loyalty and activity modules are required; the network module is optional.
     */
    public static final class DaggerShopComponentBuilder {
        private ShopsAppModule shopModule;

        private NetworkModule2 networkModule;

        private ShopModule loyaltyModule;

        private NetworkModule activityModule;

        private DaggerShopComponentBuilder() {
        }

        public DaggerShopComponentBuilder setActivityModule(NetworkModule activityModule) {
            // Passing null here fails immediately rather than at build time.
            Preconditions.checkNotNull(activityModule);
            this.activityModule = (NetworkModule) activityModule;
            return this;
        }

        public DaggerShopComponentBuilder setShopModule(ShopsAppModule shopModule) {
            Preconditions.checkNotNull(shopModule);
            this.shopModule = (ShopsAppModule) shopModule;
            return this;
        }

        /**
         * Fails fast with the name of the first missing required module, before any provider is
         * created.
         */
        public ShopComponent build() {
            if (shopModule == null) {
                throw new IllegalStateException(ShopsAppModule.class.getCanonicalName()
                        + " must be set");
            }
            if (loyaltyModule == null) {
                throw new IllegalStateException(ShopModule.class.getCanonicalName()
                        + " must be set");
            }
            // The networking module has a default instance.
            if (networkModule == null) {
                this.networkModule = new NetworkModule2();
            }
            if (activityModule == null) {
                throw new IllegalStateException(
                        NetworkModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerShopComponent(this);
        }

        public DaggerShopComponentBuilder setLoyaltyModule(ShopModule loyaltyModule) {
            Preconditions.checkNotNull(loyaltyModule);
            this.loyaltyModule = (ShopModule) loyaltyModule;
            return this;
        }
    }
}
