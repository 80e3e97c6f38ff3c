package no.dravanor.loyaltyapp.components.shops.injection.component;

import android.content.Context;

import i.d.b.f_2;

import java.util.Locale;

import k.b.a.a.i_2;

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

import app.tracking.api.g_2;
import o.a.a.a.b.a.e;

import p.u;
import p.x;

import retrofit2.Retrofit;

/**
 * Holds one provider per binding; every binding is wired once when the component is constructed.
 */
public final class DaggerShopComponent implements ShopComponent {
    private l.a.a<PhoneNumberFormatter> repository;

    private l.a.a<f_2> interceptorProvider;

    private l.a.a<u> clientProvider;

    private l.a.a<x> apiProvider;

    private l.a.a<Retrofit> retrofitProvider;

    private l.a.a<ShopsDataSource> shopRepositoryProvider;

    private l.a.a<ShopsConfig> configProvider;

    private l.a.a<i_2> httpClientProvider;

    private l.a.a<Locale> localeProvider;

    private l.a.a<Context> contextProvider;

    private l.a.a<i_2.b> requestFactoryProvider;

    private l.a.a<ShopLabelFormatter> preferencesProvider;

    private l.a.a<g_2> tokenProvider;

    private l.a.a<NetworkController> networkingProvider;

    private l.a.a<OperationHost> sessionManagerProvider;

    private l.a.a<o.a.a.a.c.g.a> analyticsProvider;

    private l.a.a<e> executorProvider;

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

        // Wrapping with j.b.a.a is used for bindings that should be created once per component and
        // then reused.
        this.configProvider = j.b.a.a(ShopsComponentFactory.create(builder.shopModule));

        this.tokenProvider =
                j.b.a.a(ImageCacheFactory.create(builder.shopModule, configProvider));

        this.contextProvider = j.b.a.a(ContextFactory.create(builder.shopModule));

        this.executorProvider =
                j.b.a.a(AnalyticsClientFactory.create(builder.shopModule, contextProvider));

        this.httpClientProvider =
                j.b.a.a(AppCompatFactory.create(builder.shopModule, contextProvider));

        this.requestFactoryProvider =
                j.b.a.a(LocalizationPrefsFactory.create(builder.shopModule, configProvider));

        // The locale provider is not wrapped, so each lookup asks the factory again instead of
        // reusing a cached value.
        this.localeProvider = LocaleFactory.create(builder.shopModule, configProvider);

        // The phone number formatter is also unwrapped and gets a fresh instance per request; it
        // needs context, HTTP client, request factory and locale, all wired above.
        this.repository =
                PhoneNumberFormatterFactory.create(contextProvider, httpClientProvider, requestFactoryProvider, localeProvider);

        // Label formatting depends on the phone number formatter, so it must come after that
        // provider.
        this.preferencesProvider = j.b.a.a(ShopProviderFactory.create(builder.loyaltyModule, repository));

        this.networkingProvider = j.b.a.a(NetworkClientFactory.create(builder.networkModule, contextProvider));

        this.clientProvider = j.b.a.a(HttpClientFactory.create(builder.activityModule));

        // The API provider consumes the client provider, so the client must be wired first.
        this.apiProvider = j.b.a.a(OkHttpClientFactory.create(builder.networkModule, configProvider, clientProvider));

        this.interceptorProvider = j.b.a.a(GsonFactory.create(builder.networkModule));

        // Retrofit needs config, the API provider and the interceptor provider, all three created
        // just above.
        this.retrofitProvider =
                j.b.a.a(RetrofitFactory.create(builder.networkModule, configProvider, apiProvider, interceptorProvider));

        // The shop repository is built from Retrofit and is only as ready as that chain.
        this.shopRepositoryProvider = j.b.a.a(ShopsApiFactory.create(builder.activityModule, retrofitProvider));

        this.sessionManagerProvider = j.b.a.a(IdentitySessionFactory.create(builder.shopModule, configProvider));

        this.analyticsProvider = j.b.a.a(ActivityHelperFactory.create(builder.shopModule));
    }

    @Override
    public o.a.a.a.c.g.a getEventLogger() {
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
    public e getExecutor() {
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
    public i_2.b getRequestFactory() {
        return requestFactoryProvider.get();
    }

    @Override
    public i_2 getHttpClient() {
        return httpClientProvider.get();
    }

    @Override
    public ShopLabelFormatter getPreferences() {
        return preferencesProvider.get();
    }

    @Override
    public g_2 getTokenProvider() {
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
            j.b.d.a(activityModule);
            this.activityModule = (NetworkModule) activityModule;
            return this;
        }

        public DaggerShopComponentBuilder setShopModule(ShopsAppModule shopModule) {
            j.b.d.a(shopModule);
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
            j.b.d.a(loyaltyModule);
            this.loyaltyModule = (ShopModule) loyaltyModule;
            return this;
        }
    }
}
