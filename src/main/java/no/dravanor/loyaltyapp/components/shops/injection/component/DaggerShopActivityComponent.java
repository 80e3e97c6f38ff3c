/*
 * Per-activity object graph for ShopCollectionActivity, layered on a ShopComponent. initialize
 * wires providers in dependency order: activity-level bindings come from the activity, navigation
 * and shops modules, while shared ones are bridged from the parent component's accessor methods.
 * inject runs a members injector that fills the activity's fields from eight of those providers,
 * and getShopPresenter reaches the presenter through the repository chain on demand. No provider
 * here is wrapped in DoubleCheck, so each get() goes back to its factory or to the parent rather
 * than to a cached value held by this component.
 */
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
import no.dravanor.loyaltyapp.components.shops.ShopsMvpPresenter;
import no.dravanor.loyaltyapp.components.shops.contact.ContactOptionsDialog;
import no.dravanor.loyaltyapp.components.shops.di.ActivityFactory;
import no.dravanor.loyaltyapp.components.shops.di.ActivityModule;
import no.dravanor.loyaltyapp.components.shops.di.ActivityNavigationDelegateFactory;
import no.dravanor.loyaltyapp.components.shops.di.ActivityNavigationModule;
import no.dravanor.loyaltyapp.components.shops.di.ShopListAdapterFactory;
import no.dravanor.loyaltyapp.components.shops.di.ShopsModule;
import no.dravanor.loyaltyapp.components.shops.di.ShopsPresenterFactory;
import no.dravanor.loyaltyapp.components.shops.di.ContactOptionsDialogFactory;
import no.dravanor.loyaltyapp.components.shops.di.OpeningHoursMapperFactory;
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

public final class DaggerShopActivityComponent implements ShopActivityComponent {

    /**
     * Every field below is assigned once in initialize. A field handed to some factory's create
     * must already be assigned, since Java passes its current value and a later assignment does
     * not reach that factory.
     */
    private Provider<ShopLabelFormatter> labelFormatterProvider;

    private Provider<RightOptionsMenuHandler> rightOptionsMenuHandlerProvider;

    private Provider<NavigationDelegate> navigationDelegateProvider;

    private Provider<ErrorTextProvider> errorTextProviderProvider;

    private Provider<ShopListAdapter> adapterProvider;

    private Provider<AppCompatActivity> activityProvider;

    private Provider<NetworkController> networkControllerProvider;

    /**
     * Typed as OperationHost; filled from the parent's getRefreshTokenDelegate and used only by
     * the shops repository.
     */
    private Provider<OperationHost> refreshTokenDelegateProvider;

    private Provider<ShopTracker> shopTrackerProvider;

    private Provider<OpeningHoursMapper> openingHoursMapperProvider;

    private Provider<PhoneNumberFormatter> formatterProvider;

    private Provider<ShopsRepository> repositoryProvider;

    private Provider<ShopsMvpPresenter> presenterProvider;

    private Provider<ShopsDataSource> dataSourceProvider;

    /**
     * Bundles the eight activity-facing providers; built once and reused by every inject call.
     */
    private MembersInjector<ShopCollectionActivity> injector;

    private Provider<PhoneNumberUtil.PhoneNumberFormat> phoneNumberFormatProvider;

    private Provider<PhoneNumberUtil> phoneNumberUtilProvider;

    private Provider<Locale> localeProvider;

    private Provider<Context> contextProvider;

    private Provider<ContactOptionsDialog> contactOptionsDialogProvider;

    private Provider<ShopsConfig> shopConfigProvider;

    /**
     * Private, so instances come only from the builder, which has checked the required inputs
     * before this runs.
     */
    private DaggerShopActivityComponent(DaggerShopActivityComponentBuilder builder) {
        initialize(builder);
    }

    public static DaggerShopActivityComponentBuilder builder() {
        return new DaggerShopActivityComponentBuilder();
    }

    private void initialize(final DaggerShopActivityComponentBuilder builder) {

        // Assigned first because the navigation delegate below is built from it.
        this.activityProvider = ActivityFactory.create(builder.activityModule);

        // Values shared with the parent component are fetched from it on demand.
        this.shopConfigProvider = new Factory<ShopsConfig>() {
            private final ShopComponent parentComponent = builder.parentComponent;

            @Override
            public ShopsConfig get() {
                // Preconditions.checkNotNull throws a NullPointerException with this message if
                // the parent returns null; every bridge below does the same. DaggerShopComponent
                // caches its ShopsConfig, so with that parent each call returns one shared
                // instance.
                return Preconditions.checkNotNull(parentComponent.getShopsConfig(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // Needs both the activity provider and the config bridge, which is why those two are
        // assigned before it.
        this.navigationDelegateProvider =
                ActivityNavigationDelegateFactory.create(builder.navigationModule, activityProvider, shopConfigProvider);

        // Error text is used only by the members injector.
        this.errorTextProviderProvider = new Factory<ErrorTextProvider>() {
            private final ShopComponent parentComponent = builder.parentComponent;

            @Override
            public ErrorTextProvider get() {
                return Preconditions.checkNotNull(parentComponent.getErrorTextProvider(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // With DaggerShopComponent as parent the label formatter is cached there, so repeated
        // get() calls on this bridge return the same object.
        this.labelFormatterProvider = new Factory<ShopLabelFormatter>() {
            private final ShopComponent parentComponent = builder.parentComponent;

            @Override
            public ShopLabelFormatter get() {
                return Preconditions.checkNotNull(parentComponent.getLabelFormatter(),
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

        // The opening hours mapper needs the context bridge, so the bridge must be created first.
        this.openingHoursMapperProvider =
                OpeningHoursMapperFactory.create(builder.shopsModule, contextProvider);

        // The adapter combines the parent's label formatter, the config and the opening hours
        // mapper; each get() asks the shops module again.
        this.adapterProvider =
                ShopListAdapterFactory.create(builder.shopsModule, labelFormatterProvider, shopConfigProvider, openingHoursMapperProvider);

        // With DaggerShopComponent as parent, the PhoneNumberUtil and the format below are both
        // cached there, so repeated get() calls on these two bridges return the same objects.
        this.phoneNumberUtilProvider = new Factory<PhoneNumberUtil>() {
            private final ShopComponent parentComponent = builder.parentComponent;

            @Override
            public PhoneNumberUtil get() {
                return Preconditions.checkNotNull(parentComponent.getPhoneNumberUtil(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.phoneNumberFormatProvider = new Factory<PhoneNumberUtil.PhoneNumberFormat>() {
            private final ShopComponent parentComponent = builder.parentComponent;

            @Override
            public PhoneNumberUtil.PhoneNumberFormat get() {
                return Preconditions.checkNotNull(parentComponent.getPhoneNumberFormat(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // DaggerShopComponent does not cache its Locale, so each get() here reaches its
        // LocaleFactory again.
        this.localeProvider = new Factory<Locale>() {
            private final ShopComponent parentComponent = builder.parentComponent;

            @Override
            public Locale get() {
                return Preconditions.checkNotNull(parentComponent.getLocale(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // The formatter is unwrapped and rebuilt on every request, so the activity and the
        // contact options dialog each get their own instance.
        this.formatterProvider =
                PhoneNumberFormatterFactory.create(contextProvider, phoneNumberUtilProvider, phoneNumberFormatProvider, localeProvider);

        // Must come after the formatter provider, which it takes as input along with the config
        // bridge.
        this.contactOptionsDialogProvider =
                ContactOptionsDialogFactory.create(builder.shopsModule, shopConfigProvider, formatterProvider);

        // The options menu handler feeds only the members injector.
        this.rightOptionsMenuHandlerProvider = new Factory<RightOptionsMenuHandler>() {
            private final ShopComponent parentComponent = builder.parentComponent;

            @Override
            public RightOptionsMenuHandler get() {
                return Preconditions.checkNotNull(parentComponent.getRightOptionsMenuHandler(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // Arguments must follow the order of the injector's create signature. Every provider
        // passed here is already assigned above; the repository and presenter chain below is not
        // part of field injection.
        this.injector = ShopCollectionActivity_MembersInjector.create(navigationDelegateProvider,
                errorTextProviderProvider,
                adapterProvider,
                contactOptionsDialogProvider,
                formatterProvider,
                shopConfigProvider,
                localeProvider,
                rightOptionsMenuHandlerProvider);

        // This bridge and the three after it feed only the repository and presenter, so wiring
        // them after the injector has no effect on it.
        this.networkControllerProvider = new Factory<NetworkController>() {
            private final ShopComponent parentComponent = builder.parentComponent;

            @Override
            public NetworkController get() {
                return Preconditions.checkNotNull(parentComponent.getNetworkingClient(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.refreshTokenDelegateProvider = new Factory<OperationHost>() {
            private final ShopComponent parentComponent = builder.parentComponent;

            @Override
            public OperationHost get() {
                return Preconditions.checkNotNull(parentComponent.getRefreshTokenDelegate(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.shopTrackerProvider = new Factory<ShopTracker>() {
            private final ShopComponent parentComponent = builder.parentComponent;

            @Override
            public ShopTracker get() {
                return Preconditions.checkNotNull(parentComponent.getShopTracker(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.dataSourceProvider = new Factory<ShopsDataSource>() {
            private final ShopComponent parentComponent = builder.parentComponent;

            @Override
            public ShopsDataSource get() {
                return Preconditions.checkNotNull(parentComponent.getShopsDataSource(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // MembersInjectors.noOp() means no fields are injected into the repository after
        // construction; its inputs arrive only through these three providers.
        this.repositoryProvider =
                ShopsRepositoryFactory.create(MembersInjectors.noOp(),
                        networkControllerProvider, refreshTokenDelegateProvider, dataSourceProvider);

        // ShopListManagerFactory.create() takes no inputs and is passed inline rather than kept in
        // a field. Neither this provider nor the repository provider is wrapped in DoubleCheck.
        this.presenterProvider =
                ShopsPresenterFactory.create(builder.shopsModule, repositoryProvider, ShopListManagerFactory.create(), shopTrackerProvider, shopConfigProvider);
    }

    @Override
    public void inject(ShopCollectionActivity activity) {
        // Sets the activity's injected fields from the providers wired in initialize; it has to
        // run before the activity reads any of those fields.
        injector.injectMembers(activity);
    }

    @Override
    public ShopsMvpPresenter getShopPresenter() {
        // Each call goes back to ShopsPresenterFactory rather than reading a presenter cached by
        // this component.
        return presenterProvider.get();
    }

    /**
     * The activity module and parent component are required; the navigation and shops modules are
     * optional.
     */
    public static final class DaggerShopActivityComponentBuilder {
        /**
         * Required; build throws IllegalStateException if it was never set.
         */
        private ActivityModule activityModule;

        /**
         * No setter exists for this field or for shopsModule, so build always fills both with
         * default instances.
         */
        private ActivityNavigationModule navigationModule;

        private ShopsModule shopsModule;

        private ShopComponent parentComponent;

        private DaggerShopActivityComponentBuilder() {
        }

        /**
         * Null is rejected here by checkNotNull instead of waiting for build.
         */
        public DaggerShopActivityComponentBuilder setActivityModule(ActivityModule activityModule) {
            Preconditions.checkNotNull(activityModule);
            this.activityModule = activityModule;
            return this;
        }

        public DaggerShopActivityComponentBuilder setParentComponent(ShopComponent parentComponent) {
            Preconditions.checkNotNull(parentComponent);
            this.parentComponent = parentComponent;
            return this;
        }

        /**
         * Checks run in field order, so a missing activity module is reported before a missing
         * parent component, with the defaults filled in between.
         */
        public ShopActivityComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName()
                        + " must be set");
            }
            // Modules without required state fall back to default instances.
            if (navigationModule == null) {
                this.navigationModule = new ActivityNavigationModule();
            }
            if (shopsModule == null) {
                this.shopsModule = new ShopsModule();
            }
            if (parentComponent == null) {
                throw new IllegalStateException(ShopComponent.class.getCanonicalName()
                        + " must be set");
            }
            // Passes the builder itself to the constructor, which reads the modules and parent
            // during initialize.
            return new DaggerShopActivityComponent(this);
        }
    }
}
