/*
 * Wires one offers graph from an OfferConfig and an ActivityModule, with a new OffersModule as
 * default. initialize() only links providers together; nothing is created until an inject method
 * asks for it. Most providers are wrapped in DoubleCheck, so their value is made once and then
 * shared by every inject call on this graph. inject fills the fields of CarbonActivity and
 * OffersActivity straight from these providers and passes WebActivateActivity to a generated
 * members injector.
 */
package app.loyalty.android.components.offers.di.component;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.deeplink.matching.DeepLinkResolver;
import app.loyalty.android.components.offers.OfferConfig;
import app.loyalty.android.components.offers.di.module.ActivityModule;
import app.loyalty.android.components.offers.di.module.OffersModule;
import app.tracking.api.OfferTracker;

import common.shared.core.lib.settings.Settings;

import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;
import no.dravanor.loyaltyapp.components.identity.flow.Navigator;
import no.dravanor.loyaltyapp.components.identity.flow.OperationHost;
import no.dravanor.loyaltyapp.components.identity.flow.PostLogoutOperation;
import no.dravanor.loyaltyapp.components.offers.api.OffersApi;
import no.dravanor.loyaltyapp.components.offers.api.interactors.LikeOfferInteractor;
import no.dravanor.loyaltyapp.components.offers.api.interactors.OfferFiltersInteractor;
import no.dravanor.loyaltyapp.components.offers.api.interactors.OfferInteractor;
import no.dravanor.loyaltyapp.components.offers.api.interactors.OffersListInteractor;
import no.dravanor.loyaltyapp.components.offers.api.interactors.SendOffersClickedInteractor;
import no.dravanor.loyaltyapp.components.offers.tools.OfferAnalytics;
import no.dravanor.loyaltyapp.components.offers.tools.OfferAnalyticsFactory;
import no.dravanor.loyaltyapp.components.offers.tools.OfferPreferences;
import no.dravanor.loyaltyapp.components.offers.tools.OfferPreferencesFactory;
import no.dravanor.loyaltyapp.components.offers.tools.WebActivateActivity;
import no.dravanor.loyaltyapp.components.offers.tools.WebActivateActivityMembersInjector;
import no.dravanor.loyaltyapp.components.offers.tools.display.OfferDisplayMapper;
import no.dravanor.loyaltyapp.components.offers.tools.display.OfferDisplayMapperFactory;
import no.dravanor.loyaltyapp.components.offers.views.offers.CarbonActivity;
import no.dravanor.loyaltyapp.components.offers.views.offers.OffersActivity;
import no.dravanor.loyaltyapp.components.offers.views.offers.OffersPresenter;
import no.dravanor.loyaltyapp.components.offers.views.offers.OffersPresenterDeps;
import no.dravanor.loyaltyapp.components.offers.views.offers.OffersPresenterFactory;
import no.dravanor.loyaltyapp.components.offers.views.offers.filters.FiltersManager;

import shared.core.app.common.navigation.main.delegate.NavigationDelegate;

/**
 * The offers screens' graph, one per screen: the app's offers config plus the screen's activity
 * module. Everything is created once per graph.
 */
public final class ComponentFactory implements OffersComponent {

    private Provider<OfferConfig> configProvider;
    private Provider<NavigationDelegate> navigationDelegateProvider;
    private Provider<Navigator> navigatorProvider;
    private Provider<OffersApi> offersApiProvider;
    private Provider<FiltersManager> filtersManagerProvider;
    private Provider<OfferAnalytics> analyticsProvider;
    private Provider<OfferPreferences> preferencesProvider;
    private Provider<OfferDisplayMapper> displayMapperProvider;
    private Provider<OffersPresenter> presenterProvider;
    private MembersInjector<WebActivateActivity> webActivateInjector;

    private ComponentFactory(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * build() has already ensured all three values are non-null.
     */
    private void initialize(final Builder builder) {
        final OfferConfig config = builder.config;
        final ActivityModule activityModule = builder.activityModule;
        final OffersModule offersModule = builder.offersModule;
        // The config never changes, so handing back the same reference needs no caching.
        this.configProvider = () -> config;
        // Not cached: the activity module is asked again on each get.
        final Provider<AppCompatActivity> activityProvider = activityModule::provideActivity;
        // The application context, not the activity, goes to the preferences, so the cached
        // preferences object does not hold the activity itself.
        final Provider<Context> contextProvider = () -> activityProvider.get().getApplicationContext();
        // Made once per graph from the config, so CarbonActivity and OffersActivity injected from
        // the same graph get the same delegate; the navigator below works the same way.
        this.navigationDelegateProvider = DoubleCheck.provider(() -> activityModule.provideNavigationDelegate(config));
        this.navigatorProvider = DoubleCheck.provider(() -> activityModule.provideNavigator(config));
        // Gson is made once and only when the API is first needed; the single OffersApi built from
        // it and the config is shared by every interactor below.
        final Provider<Gson> gsonProvider = DoubleCheck.provider(offersModule::provideGson);
        this.offersApiProvider = DoubleCheck.provider(() -> offersModule.provideOffersApi(config, gsonProvider.get()));
        // Not cached: each get reads the config again and throws a NullPointerException with this
        // message if the operation host is null.
        final Provider<OperationHost> operationHostProvider = () -> Preconditions.checkNotNull(config.getOperationHost(), "Cannot return null from a non-@Nullable component method");
        // These method references read the config on each get; since its fields are final, the
        // same objects come back every time.
        final Provider<AuthProvider> authProvider = config::getAuthProvider;
        final Provider<PostLogoutOperation> postLogoutProvider = config::getPostLogoutOperation;
        final Provider<OfferTracker> trackerProvider = config::getAnalytics;
        // One FiltersManager per graph, shared by the analytics, the presenter and OffersActivity.
        this.filtersManagerProvider = DoubleCheck.provider(FiltersManager::new);
        // Analytics combines the app's tracker with that shared filters manager.
        this.analyticsProvider = DoubleCheck.provider(OfferAnalyticsFactory.create(trackerProvider, filtersManagerProvider));
        this.preferencesProvider = DoubleCheck.provider(OfferPreferencesFactory.create(contextProvider));
        this.displayMapperProvider = DoubleCheck.provider(OfferDisplayMapperFactory.getInstance());
        // Built once: the three interactors are new objects that share the same API and operation
        // host, and the offer id is read from the activity module only at this moment.
        final Provider<OffersPresenterDeps> depsProvider = DoubleCheck.provider(() -> new OffersPresenterDeps(
                new OffersListInteractor(offersApiProvider.get(), operationHostProvider.get()),
                new OfferInteractor(offersApiProvider.get(), operationHostProvider.get()),
                new OfferFiltersInteractor(offersApiProvider.get(), operationHostProvider.get()),
                displayMapperProvider.get(),
                activityModule.provideOfferId()));
        // Neither of these two is cached; every get builds a new interactor on the shared API and
        // host.
        final Provider<SendOffersClickedInteractor> sendClickedProvider = () -> new SendOffersClickedInteractor(offersApiProvider.get(), operationHostProvider.get());
        final Provider<LikeOfferInteractor> likeProvider = () -> new LikeOfferInteractor(offersApiProvider.get(), operationHostProvider.get());
        // The presenter and everything it reads are made on the first get; later injects on this
        // graph, for either screen, get that same presenter.
        this.presenterProvider = DoubleCheck.provider(OffersPresenterFactory.create(
                sendClickedProvider,
                preferencesProvider,
                postLogoutProvider,
                depsProvider,
                likeProvider,
                filtersManagerProvider,
                authProvider,
                navigatorProvider,
                analyticsProvider,
                configProvider));
        // The resolver is read from the config on each get; the settings are made once per graph
        // by the OffersModule from the config.
        final Provider<DeepLinkResolver> deepLinkResolverProvider = config::getDeepLinkResolver;
        final Provider<Settings> settingsProvider = DoubleCheck.provider(() -> offersModule.provideSettings(config));
        this.webActivateInjector = WebActivateActivityMembersInjector.create(deepLinkResolverProvider, settingsProvider);
    }

    /**
     * Fields are set directly, so the first inject creates the presenter and its whole chain of
     * dependencies.
     */
    @Override
    public void inject(CarbonActivity activity) {
        activity.navigationDelegate = navigationDelegateProvider.get();
        activity.presenter = presenterProvider.get();
        activity.config = configProvider.get();
    }

    /**
     * The filters manager and display mapper set here are the same instances the presenter was
     * built with.
     */
    @Override
    public void inject(OffersActivity activity) {
        activity.navigationDelegate = navigationDelegateProvider.get();
        activity.presenter = presenterProvider.get();
        activity.filtersManager = filtersManagerProvider.get();
        activity.displayMapper = displayMapperProvider.get();
    }

    @Override
    public void inject(WebActivateActivity activity) {
        webActivateInjector.injectMembers(activity);
    }

    public static final class Builder {
        private OfferConfig config;
        private ActivityModule activityModule;
        private OffersModule offersModule;

        private Builder() {
        }

        /**
         * Null is rejected at once with a NullPointerException, so build() only fails when a
         * setter was never called.
         */
        public Builder dependencies(OfferConfig config) {
            this.config = Preconditions.checkNotNull(config);
            return this;
        }

        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        /**
         * config and activityModule are required and each throws IllegalStateException naming its
         * class when missing.
         */
        public OffersComponent build() {
            if (config == null) {
                throw new IllegalStateException(OfferConfig.class.getCanonicalName() + " must be set");
            }
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            // Builder has no setter for the OffersModule, so the first build() creates one, and a
            // later build() on the same Builder reuses it for the new graph.
            if (offersModule == null) {
                this.offersModule = new OffersModule();
            }
            return new ComponentFactory(this);
        }
    }
}
