package no.dravanor.loyaltyapp.components.shops.injection.component;

import android.content.Context;

import androidx.appcompat.app.g_2;

import java.util.Locale;

import k.b.a.a.i_2;

import no.dravanor.loyaltyapp.components.shops.ShopCollectionActivity;
import no.dravanor.loyaltyapp.components.shops.ShopLabelFormatter;
import no.dravanor.loyaltyapp.components.shops.ShopListAdapter;
import no.dravanor.loyaltyapp.components.shops.ShopCollectionActivity_MembersInjector;
import no.dravanor.loyaltyapp.components.shops.ShopsConfig;
import no.dravanor.loyaltyapp.components.shops.PhoneNumberFormatter;
import no.dravanor.loyaltyapp.components.shops.PhoneNumberFormatterFactory;
import no.dravanor.loyaltyapp.components.shops.ShopsView;
import no.dravanor.loyaltyapp.components.shops.contact.ContactOptionsDialog;
import no.dravanor.loyaltyapp.components.shops.di.ActivityFactory;
import no.dravanor.loyaltyapp.components.shops.di.ActivityModule;
import no.dravanor.loyaltyapp.components.shops.di.ActivityPresenterFactory;
import no.dravanor.loyaltyapp.components.shops.di.ActivityPresenterModule;
import no.dravanor.loyaltyapp.components.shops.di.ShopsControllerFactory;
import no.dravanor.loyaltyapp.components.shops.di.ShopsModule;
import no.dravanor.loyaltyapp.components.shops.di.ShopsNavigatorFactory;
import no.dravanor.loyaltyapp.components.shops.injection.di.ShopsPresenterFactory;
import no.dravanor.loyaltyapp.components.shops.di.StorageFactory;
import no.dravanor.loyaltyapp.components.shops.filter.ShopListManagerFactory;
import no.dravanor.loyaltyapp.components.shops.model.ShopsRepositoryFactory;
import no.dravanor.loyaltyapp.components.identity.flow.OperationHost;
import no.dravanor.loyaltyapp.components.networking2.NetworkController;
import no.dravanor.loyaltyapp.components.shops.model.ShopsDataSource;
import no.dravanor.loyaltyapp.components.shops.model.ShopsRepository;
import no.dravanor.loyaltyapp.components.shops.storage.ShopStorage;

import o.a.a.a.b.a.e;
import o.a.a.a.b.a.u.d;

/**
 * Activity-level component that combines its own modules with values it pulls from the parent
 * ShopComponent.
 */
public final class DaggerShopActivityComponent implements ShopActivityComponent {

    private l.a.a<ShopLabelFormatter> preferencesProvider;

    private l.a.a<o.a.a.a.c.g.a> trackerProvider;

    private l.a.a<d> viewStateProvider;

    private l.a.a<e> eventLoggerProvider;

    private l.a.a<ShopListAdapter> shopListProvider;

    private l.a.a<g_2> presenterProvider;

    private l.a.a<NetworkController> apiClientProvider;

    private l.a.a<OperationHost> sessionProvider;

    private l.a.a<o.a.a.a.a.a.g_2> sessionStoreProvider;

    private l.a.a<ShopStorage> cacheProvider;

    private l.a.a<PhoneNumberFormatter> formatterProvider;

    private l.a.a<ShopsRepository> useCaseProvider;

    private l.a.a<ShopsView> presenterFactoryProvider;

    private l.a.a<ShopsDataSource> repositoryProvider3;

    private j.a<ShopCollectionActivity> injector;

    private l.a.a<i_2.b> actionProvider;

    private l.a.a<i_2> httpClientProvider;

    private l.a.a<Locale> localeProvider;

    private l.a.a<Context> contextProvider;

    private l.a.a<ContactOptionsDialog> adapterProvider;

    private l.a.a<ShopsConfig> shopConfigProvider;

    private DaggerShopActivityComponent(DaggerShopActivityComponentBuilder builder) {
        initialize(builder);
    }

    public static DaggerShopActivityComponentBuilder builder() {
        return new DaggerShopActivityComponentBuilder();
    }

    /**
     * Order follows dependencies: each provider is created only after the providers passed into
     * it.
     */
    private void initialize(final DaggerShopActivityComponentBuilder builder) {

        this.presenterProvider = ActivityFactory.create(builder.shopModule);

        // Values shared with the parent component are fetched from it on demand.
        this.shopConfigProvider = new j.b.b<ShopsConfig>() {
            // Each bridge provider captures the parent when initialize runs, so the parent must
            // already be set on the builder.
            private final ShopComponent parentComponent = builder.parentComponent;

            @Override
            public ShopsConfig get() {
                // A null from the parent is turned into an exception with this message instead of
                // being passed on.
                return j.b.d.b(parentComponent.getShopSettings(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.viewStateProvider =
                ActivityPresenterFactory.create(builder.adapterModule, presenterProvider, shopConfigProvider);

        this.eventLoggerProvider = new j.b.b<e>() {
            private final ShopComponent parentComponent = builder.parentComponent;

            @Override
            public e get() {
                return j.b.d.b(parentComponent.getExecutor(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.preferencesProvider = new j.b.b<ShopLabelFormatter>() {
            private final ShopComponent parentComponent = builder.parentComponent;

            @Override
            public ShopLabelFormatter get() {
                return j.b.d.b(parentComponent.getPreferences(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.contextProvider = new j.b.b<Context>() {
            private final ShopComponent parentComponent = builder.parentComponent;

            @Override
            public Context get() {
                return j.b.d.b(parentComponent.getContext(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // Storage needs the context bridge, so the bridge must be created first.
        this.cacheProvider =
                StorageFactory.create(builder.presenterModule, contextProvider);

        this.shopListProvider =
                ShopsControllerFactory.create(builder.presenterModule, preferencesProvider, shopConfigProvider, cacheProvider);

        this.httpClientProvider = new j.b.b<i_2>() {
            private final ShopComponent parentComponent = builder.parentComponent;

            @Override
            public i_2 get() {
                return j.b.d.b(parentComponent.getHttpClient(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.actionProvider = new j.b.b<i_2.b>() {
            private final ShopComponent parentComponent = builder.parentComponent;

            @Override
            public i_2.b get() {
                return j.b.d.b(parentComponent.getRequestFactory(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.localeProvider = new j.b.b<Locale>() {
            private final ShopComponent parentComponent = builder.parentComponent;

            @Override
            public Locale get() {
                return j.b.d.b(parentComponent.getLocale(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // The formatter is unwrapped and rebuilt on every request, so the activity and the
        // navigator each get their own instance.
        this.formatterProvider =
                PhoneNumberFormatterFactory.create(contextProvider, httpClientProvider, actionProvider, localeProvider);

        this.adapterProvider =
                ShopsNavigatorFactory.create(builder.presenterModule, shopConfigProvider, formatterProvider);

        this.trackerProvider = new j.b.b<o.a.a.a.c.g.a>() {
            private final ShopComponent parentComponent = builder.parentComponent;

            @Override
            public o.a.a.a.c.g.a get() {
                return j.b.d.b(parentComponent.getEventLogger(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // The argument order must match what the members injector expects for the activity's
        // fields.
        this.injector = ShopCollectionActivity_MembersInjector.create(viewStateProvider,
                eventLoggerProvider,
                shopListProvider,
                adapterProvider,
                formatterProvider,
                shopConfigProvider,
                localeProvider,
                trackerProvider);

        this.apiClientProvider = new j.b.b<NetworkController>() {
            private final ShopComponent parentComponent = builder.parentComponent;

            @Override
            public NetworkController get() {
                return j.b.d.b(parentComponent.getNetworkingClient(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.sessionProvider = new j.b.b<OperationHost>() {
            private final ShopComponent parentComponent = builder.parentComponent;

            @Override
            public OperationHost get() {
                return j.b.d.b(parentComponent.getSessionManager(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.sessionStoreProvider = new j.b.b<o.a.a.a.a.a.g_2>() {
            private final ShopComponent parentComponent = builder.parentComponent;

            @Override
            public o.a.a.a.a.a.g_2 get() {
                // The parent's token provider getter feeds this session store binding, so both
                // must stay the same type.
                return j.b.d.b(parentComponent.getTokenProvider(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.repositoryProvider3 = new j.b.b<ShopsDataSource>() {
            private final ShopComponent parentComponent = builder.parentComponent;

            @Override
            public ShopsDataSource get() {
                return j.b.d.b(parentComponent.getShopRepository(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.useCaseProvider =
                ShopsRepositoryFactory.create(j.b.c.b(),
                        apiClientProvider, sessionProvider, repositoryProvider3);

        // The presenter is unwrapped, so each getShopPresenter call yields a new instance.
        this.presenterFactoryProvider =
                ShopsPresenterFactory.create(builder.presenterModule, useCaseProvider, ShopListManagerFactory.create(), sessionStoreProvider, shopConfigProvider);
    }

    @Override
    public void inject(ShopCollectionActivity shopPageActivity) {
        // Fills the activity's injected fields; call it before those fields are used.
        injector.a(shopPageActivity);
    }

    @Override
    public ShopsView getShopPresenter() {
        return presenterFactoryProvider.get();
    }

    /**
     * The shop module and parent component are required; the adapter and presenter modules are
     * optional.
     */
    public static final class DaggerShopActivityComponentBuilder {
        private ActivityModule shopModule;

        private ActivityPresenterModule adapterModule;

        private ShopsModule presenterModule;

        private ShopComponent parentComponent;

        private DaggerShopActivityComponentBuilder() {
        }

        public DaggerShopActivityComponentBuilder setShopModule(ActivityModule shopModule) {
            j.b.d.a(shopModule);
            this.shopModule = (ActivityModule) shopModule;
            return this;
        }

        public DaggerShopActivityComponentBuilder setParentComponent(ShopComponent parentComponent) {
            j.b.d.a(parentComponent);
            this.parentComponent = (ShopComponent) parentComponent;
            return this;
        }

        /**
         * Missing optional modules are filled with defaults before construction, so initialize
         * never sees them null.
         */
        public ShopActivityComponent build() {
            if (shopModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName()
                        + " must be set");
            }
            // Modules without required state fall back to default instances.
            if (adapterModule == null) {
                this.adapterModule = new ActivityPresenterModule();
            }
            if (presenterModule == null) {
                this.presenterModule = new ShopsModule();
            }
            if (parentComponent == null) {
                throw new IllegalStateException(ShopComponent.class.getCanonicalName()
                        + " must be set");
            }
            return new DaggerShopActivityComponent(this);
        }
    }
}
