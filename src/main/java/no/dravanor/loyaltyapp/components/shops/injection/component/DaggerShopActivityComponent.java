package no.dravanor.loyaltyapp.components.shops.injection.component;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import java.util.Locale;

import javax.inject.Provider;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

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
import no.dravanor.loyaltyapp.components.shops.di.StorageFactory;
import no.dravanor.loyaltyapp.components.shops.filter.ShopListManagerFactory;
import no.dravanor.loyaltyapp.components.shops.model.ShopsRepositoryFactory;
import no.dravanor.loyaltyapp.components.identity.flow.OperationHost;
import no.dravanor.loyaltyapp.components.networking2.NetworkController;
import no.dravanor.loyaltyapp.components.shops.model.ShopsDataSource;
import no.dravanor.loyaltyapp.components.shops.model.ShopsRepository;
import no.dravanor.loyaltyapp.components.shops.openinghours.OpeningHoursMapper;

import app.client.feature.modules.base.ui.ErrorTextProvider;
import app.tracking.api.ShopTracker;
import platform.loyalty.sdk.core.config.store.RightOptionsMenuHandler;
import shared.core.app.common.navigation.main.delegate.NavigationDelegate;

/**
 * Activity-level component that combines its own modules with values it pulls from the parent
 * ShopComponent.
 */
public final class DaggerShopActivityComponent implements ShopActivityComponent {

    private Provider<ShopLabelFormatter> preferencesProvider;

    private Provider<RightOptionsMenuHandler> trackerProvider;

    private Provider<NavigationDelegate> viewStateProvider;

    private Provider<ErrorTextProvider> eventLoggerProvider;

    private Provider<ShopListAdapter> shopListProvider;

    private Provider<AppCompatActivity> presenterProvider;

    private Provider<NetworkController> apiClientProvider;

    private Provider<OperationHost> sessionProvider;

    private Provider<ShopTracker> sessionStoreProvider;

    private Provider<OpeningHoursMapper> cacheProvider;

    private Provider<PhoneNumberFormatter> formatterProvider;

    private Provider<ShopsRepository> useCaseProvider;

    private Provider<ShopsView> presenterFactoryProvider;

    private Provider<ShopsDataSource> repositoryProvider3;

    private MembersInjector<ShopCollectionActivity> injector;

    private Provider<PhoneNumberUtil.PhoneNumberFormat> actionProvider;

    private Provider<PhoneNumberUtil> httpClientProvider;

    private Provider<Locale> localeProvider;

    private Provider<Context> contextProvider;

    private Provider<ContactOptionsDialog> adapterProvider;

    private Provider<ShopsConfig> shopConfigProvider;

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
        this.shopConfigProvider = new Factory<ShopsConfig>() {
            // Each bridge provider captures the parent when initialize runs, so the parent must
            // already be set on the builder.
            private final ShopComponent parentComponent = builder.parentComponent;

            @Override
            public ShopsConfig get() {
                // A null from the parent is turned into an exception with this message instead of
                // being passed on.
                return Preconditions.checkNotNull(parentComponent.getShopSettings(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.viewStateProvider =
                ActivityPresenterFactory.create(builder.adapterModule, presenterProvider, shopConfigProvider);

        this.eventLoggerProvider = new Factory<ErrorTextProvider>() {
            private final ShopComponent parentComponent = builder.parentComponent;

            @Override
            public ErrorTextProvider get() {
                return Preconditions.checkNotNull(parentComponent.getExecutor(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.preferencesProvider = new Factory<ShopLabelFormatter>() {
            private final ShopComponent parentComponent = builder.parentComponent;

            @Override
            public ShopLabelFormatter get() {
                return Preconditions.checkNotNull(parentComponent.getPreferences(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.contextProvider = new Factory<Context>() {
            private final ShopComponent parentComponent = builder.parentComponent;

            @Override
            public Context get() {
                return Preconditions.checkNotNull(parentComponent.getContext(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // Storage needs the context bridge, so the bridge must be created first.
        this.cacheProvider =
                StorageFactory.create(builder.presenterModule, contextProvider);

        this.shopListProvider =
                ShopsControllerFactory.create(builder.presenterModule, preferencesProvider, shopConfigProvider, cacheProvider);

        this.httpClientProvider = new Factory<PhoneNumberUtil>() {
            private final ShopComponent parentComponent = builder.parentComponent;

            @Override
            public PhoneNumberUtil get() {
                return Preconditions.checkNotNull(parentComponent.getHttpClient(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.actionProvider = new Factory<PhoneNumberUtil.PhoneNumberFormat>() {
            private final ShopComponent parentComponent = builder.parentComponent;

            @Override
            public PhoneNumberUtil.PhoneNumberFormat get() {
                return Preconditions.checkNotNull(parentComponent.getRequestFactory(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.localeProvider = new Factory<Locale>() {
            private final ShopComponent parentComponent = builder.parentComponent;

            @Override
            public Locale get() {
                return Preconditions.checkNotNull(parentComponent.getLocale(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // The formatter is unwrapped and rebuilt on every request, so the activity and the
        // navigator each get their own instance.
        this.formatterProvider =
                PhoneNumberFormatterFactory.create(contextProvider, httpClientProvider, actionProvider, localeProvider);

        this.adapterProvider =
                ShopsNavigatorFactory.create(builder.presenterModule, shopConfigProvider, formatterProvider);

        this.trackerProvider = new Factory<RightOptionsMenuHandler>() {
            private final ShopComponent parentComponent = builder.parentComponent;

            @Override
            public RightOptionsMenuHandler get() {
                return Preconditions.checkNotNull(parentComponent.getEventLogger(),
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

        this.apiClientProvider = new Factory<NetworkController>() {
            private final ShopComponent parentComponent = builder.parentComponent;

            @Override
            public NetworkController get() {
                return Preconditions.checkNotNull(parentComponent.getNetworkingClient(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.sessionProvider = new Factory<OperationHost>() {
            private final ShopComponent parentComponent = builder.parentComponent;

            @Override
            public OperationHost get() {
                return Preconditions.checkNotNull(parentComponent.getSessionManager(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.sessionStoreProvider = new Factory<ShopTracker>() {
            private final ShopComponent parentComponent = builder.parentComponent;

            @Override
            public ShopTracker get() {
                // The parent's token provider getter feeds this session store binding, so both
                // must stay the same type.
                return Preconditions.checkNotNull(parentComponent.getTokenProvider(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.repositoryProvider3 = new Factory<ShopsDataSource>() {
            private final ShopComponent parentComponent = builder.parentComponent;

            @Override
            public ShopsDataSource get() {
                return Preconditions.checkNotNull(parentComponent.getShopRepository(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.useCaseProvider =
                ShopsRepositoryFactory.create(MembersInjectors.noOp(),
                        apiClientProvider, sessionProvider, repositoryProvider3);

        // The presenter is unwrapped, so each getShopPresenter call yields a new instance.
        this.presenterFactoryProvider =
                no.dravanor.loyaltyapp.components.shops.di.ShopsRepositoryFactory.create(builder.presenterModule, useCaseProvider, ShopListManagerFactory.create(), sessionStoreProvider, shopConfigProvider);
    }

    @Override
    public void inject(ShopCollectionActivity shopPageActivity) {
        // Fills the activity's injected fields; call it before those fields are used.
        injector.injectMembers(shopPageActivity);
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
            Preconditions.checkNotNull(shopModule);
            this.shopModule = (ActivityModule) shopModule;
            return this;
        }

        public DaggerShopActivityComponentBuilder setParentComponent(ShopComponent parentComponent) {
            Preconditions.checkNotNull(parentComponent);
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
