/*
 * Builds the application-wide geofencing dependency graph from a single GeofencingModule.
 * initialize wires providers from the bottom up: context and config first, then networking, and
 * then the geofence cache, registrar and tracker. The updater, onboarding stores, notification
 * pieces and transition event handler follow. Most providers are wrapped in DoubleCheck, so each
 * of those objects is created on first get() and then shared for the life of this component; the
 * analytics tracker and check persistence are not wrapped. The getters expose these objects to
 * activity components and other callers, and the two inject methods fill the transition job
 * service and the boot receiver.
 */
package no.dravanor.loyaltyapp.components.geofencing.di.component;

import android.content.Context;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import no.dravanor.loyaltyapp.components.geofencing.GeofencingConfig;
import no.dravanor.loyaltyapp.components.geofencing.api.GeofencingApi;
import no.dravanor.loyaltyapp.components.geofencing.api.GeofencingDataSource;
import no.dravanor.loyaltyapp.components.geofencing.checks.GeofencingCheckPersistence;
import no.dravanor.loyaltyapp.components.geofencing.checks.GeofencingCheckPersistenceFactory;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.BootCompletedReceiver;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.BootCompletedReceiverMembersInjector;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofenceCache;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofenceFactory;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofenceRegistrar;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofenceTransitionsJobIntentService;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofenceTransitionsJobIntentServiceMembersInjector;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofenceUpdater;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofencingEventHandler;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofencingTransitionActionResolver;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GpsStateMonitor;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.NotificationHelper;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.notifications.NotificationStore;
import no.dravanor.loyaltyapp.components.geofencing.onboarding.OnboardingIntentRouter;
import no.dravanor.loyaltyapp.components.geofencing.onboarding.OnboardingVisitPersistence;
import no.dravanor.loyaltyapp.components.geofencing.di.AnalyticsFactory;
import no.dravanor.loyaltyapp.components.geofencing.di.RightOptionsMenuHandlerFactory;
import no.dravanor.loyaltyapp.components.geofencing.di.NetworkControllerFactory;
import no.dravanor.loyaltyapp.components.geofencing.di.ConfigFactory;
import no.dravanor.loyaltyapp.components.geofencing.di.ContextFactory;
import no.dravanor.loyaltyapp.components.geofencing.di.OkHttpClientFactory;
import no.dravanor.loyaltyapp.components.geofencing.di.GeofencingEventHandlerFactory;
import no.dravanor.loyaltyapp.components.geofencing.di.NotificationStoreFactory;
import no.dravanor.loyaltyapp.components.geofencing.di.NotificationHelperFactory;
import no.dravanor.loyaltyapp.components.geofencing.di.GpsStateMonitorFactory;
import no.dravanor.loyaltyapp.components.geofencing.di.TransitionActionResolverFactory;
import no.dravanor.loyaltyapp.components.geofencing.di.GeofenceFactoryFactory;
import no.dravanor.loyaltyapp.components.geofencing.di.GeofencingApiFactory;
import no.dravanor.loyaltyapp.components.geofencing.di.GeofenceRegistrarFactory;
import no.dravanor.loyaltyapp.components.geofencing.di.GeofenceUpdaterFactory;
import no.dravanor.loyaltyapp.components.geofencing.di.GeofenceCacheFactory;
import no.dravanor.loyaltyapp.components.geofencing.di.GeofenceTrackerFactory;
import no.dravanor.loyaltyapp.components.geofencing.di.GeofencingDataSourceFactory;
import no.dravanor.loyaltyapp.components.geofencing.di.GeofencingModule;
import no.dravanor.loyaltyapp.components.geofencing.di.OnboardingIntentRouterFactory;
import no.dravanor.loyaltyapp.components.geofencing.di.OnboardingVisitPersistenceFactory;
import no.dravanor.loyaltyapp.components.networking2.NetworkController;

import app.tracking.api.GeofenceTracker;
import platform.loyalty.sdk.core.config.store.RightOptionsMenuHandler;
import okhttp3.OkHttpClient;

public final class DaggerGeofencingComponent implements GeofencingComponent {
    private Provider<Context> contextProvider;
    private Provider<GeofencingConfig> configProvider;
    private Provider<NetworkController> networkControllerProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<GeofencingApi> apiProvider;
    private Provider<GeofencingDataSource> geofencingDataSourceProvider;
    private Provider<GeofenceCache> geofenceCacheProvider;
    private Provider<GeofenceTracker> trackerProvider;
    private Provider<GeofenceRegistrar> geofenceRegistrarProvider;
    private Provider<GeofenceFactory> geofenceFactoryProvider;
    /**
     * This is the geofencing package's own GeofenceTracker, written with its full name to tell it
     * apart from the analytics tracker imported from app.tracking.api. It is consumed by the
     * updater and exposed by no getter.
     */
    private Provider<no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofenceTracker> geofenceTrackerProvider;
    private Provider<GpsStateMonitor> gpsStateMonitorProvider;
    private Provider<GeofenceUpdater> geofenceUpdaterProvider;
    private Provider<OnboardingVisitPersistence> visitPersistenceProvider;
    private Provider<OnboardingIntentRouter> intentRouterProvider;
    private Provider<GeofencingCheckPersistence> checkPersistenceProvider;
    private Provider<NotificationHelper> notificationHelperProvider;
    private Provider<NotificationStore> notificationStoreProvider;
    private Provider<GeofencingTransitionActionResolver> transitionActionResolverProvider;
    private Provider<GeofencingEventHandler> eventHandlerProvider;
    private MembersInjector<GeofenceTransitionsJobIntentService> jobServiceMembersInjector;
    private MembersInjector<BootCompletedReceiver> bootReceiverMembersInjector;
    private Provider<RightOptionsMenuHandler> rightOptionsMenuHandlerProvider;

    /**
     * The returned Builder must be given a GeofencingModule before build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each provider must be assigned before any later line passes it as a
     * dependency, or that line would capture null. For example the config provider is set before
     * the OkHttp client, API, data source and cache providers that take it.
     */
    private void initialize(Builder builder) {
        // DoubleCheck memoizes. The first get() calls the factory under a lock, and every later
        // call returns that same context.
        this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.module));
        this.configProvider = DoubleCheck.provider(ConfigFactory.create(builder.module));
        this.networkControllerProvider = DoubleCheck.provider(NetworkControllerFactory.create(builder.module));
        // The HTTP client is built from config, and the API from config plus that client. These
        // lines must keep this order.
        this.okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(builder.module, this.configProvider));
        this.apiProvider = DoubleCheck.provider(GeofencingApiFactory.create(builder.module, this.configProvider, this.okHttpClientProvider));
        // The data source combines the network controller, the API and config. In this graph only
        // the updater consumes it.
        this.geofencingDataSourceProvider = DoubleCheck.provider(GeofencingDataSourceFactory.create(builder.module, this.networkControllerProvider, this.apiProvider, this.configProvider));
        // The cache is built from config and context and is cached. The tracker, updater, check
        // persistence, event handler and getGeofenceCache therefore all see one cache object.
        this.geofenceCacheProvider = DoubleCheck.provider(GeofenceCacheFactory.create(builder.module, this.configProvider, this.contextProvider));
        // Not wrapped in DoubleCheck, so getAnalytics() and each new dependent ask
        // AnalyticsFactory again. The registrar and event handler are cached, so each keeps the
        // tracker it received when first created.
        this.trackerProvider = AnalyticsFactory.create(builder.module, this.configProvider);
        this.geofenceRegistrarProvider = DoubleCheck.provider(GeofenceRegistrarFactory.create(builder.module, this.contextProvider, this.trackerProvider));
        this.geofenceFactoryProvider = DoubleCheck.provider(GeofenceFactoryFactory.create(builder.module));
        this.geofenceTrackerProvider = DoubleCheck.provider(GeofenceTrackerFactory.create(builder.module, this.geofenceCacheProvider, this.geofenceRegistrarProvider, this.geofenceFactoryProvider));
        this.gpsStateMonitorProvider = DoubleCheck.provider(GpsStateMonitorFactory.create(builder.module, this.contextProvider));
        // The updater has the widest dependency set, so the cache, data source, geofencing
        // tracker, context and GPS monitor providers must all be assigned above it. Being cached,
        // one updater is shared by getGeofenceUpdater and the boot receiver injector.
        this.geofenceUpdaterProvider = DoubleCheck.provider(GeofenceUpdaterFactory.create(builder.module, this.geofenceCacheProvider, this.geofencingDataSourceProvider, this.geofenceTrackerProvider, this.contextProvider, this.gpsStateMonitorProvider));
        this.visitPersistenceProvider = DoubleCheck.provider(OnboardingVisitPersistenceFactory.create(builder.module, this.contextProvider));
        // The router needs visit persistence, so that provider is set on the line above. Because
        // that provider is cached, the router and getOnboardingVisitPersistence share one
        // persistence object.
        this.intentRouterProvider = DoubleCheck.provider(OnboardingIntentRouterFactory.create(builder.module, this.contextProvider, this.visitPersistenceProvider));
        // Not cached either, so every getCheckPersistence() call and every activity component that
        // reads it may receive a separate instance.
        this.checkPersistenceProvider = GeofencingCheckPersistenceFactory.create(this.configProvider, this.contextProvider, this.geofenceCacheProvider, this.visitPersistenceProvider);
        this.notificationHelperProvider = DoubleCheck.provider(NotificationHelperFactory.create(builder.module, this.contextProvider));
        this.notificationStoreProvider = DoubleCheck.provider(NotificationStoreFactory.create(builder.module, this.contextProvider));
        // The action resolver and the event handler below both take the cached notification store,
        // so they work on the same store instance.
        this.transitionActionResolverProvider = DoubleCheck.provider(TransitionActionResolverFactory.create(builder.module, this.notificationStoreProvider));
        // The event handler gathers the notification helper, cache, action resolver, notification
        // store, analytics tracker and config. It must come after all of these.
        this.eventHandlerProvider = DoubleCheck.provider(GeofencingEventHandlerFactory.create(builder.module, this.notificationHelperProvider, this.geofenceCacheProvider, this.transitionActionResolverProvider, this.notificationStoreProvider, this.trackerProvider, this.configProvider));
        // Each job service injected through this component receives the same cached event handler.
        this.jobServiceMembersInjector = GeofenceTransitionsJobIntentServiceMembersInjector.create(this.eventHandlerProvider);
        // Each boot receiver injected through this component receives the shared cached updater.
        this.bootReceiverMembersInjector = BootCompletedReceiverMembersInjector.create(this.geofenceUpdaterProvider);
        // Assigned last because no other provider here depends on it. It is reached only through
        // getRightOptionsMenuHandler.
        this.rightOptionsMenuHandlerProvider = DoubleCheck.provider(RightOptionsMenuHandlerFactory.create(builder.module));
    }

    private DaggerGeofencingComponent(Builder builder) {
        // All providers are wired before the component is returned. The cached objects themselves
        // are only created on their first get().
        this.initialize(builder);
    }

    @Override
    public GeofencingConfig getConfig() {
        // Returns the single cached config. Activity components read it through this method on
        // each of their own get() calls.
        return this.configProvider.get();
    }

    @Override
    public GeofenceTracker getAnalytics() {
        return this.trackerProvider.get();
    }

    @Override
    public GeofenceCache getGeofenceCache() {
        return this.geofenceCacheProvider.get();
    }

    @Override
    public RightOptionsMenuHandler getRightOptionsMenuHandler() {
        return this.rightOptionsMenuHandlerProvider.get();
    }

    @Override
    public OnboardingIntentRouter getOnboardingIntentRouter() {
        return this.intentRouterProvider.get();
    }

    @Override
    public void injectBootReceiver(BootCompletedReceiver bootCompletedReceiver) {
        this.bootReceiverMembersInjector.injectMembers(bootCompletedReceiver);
    }

    @Override
    public GeofencingCheckPersistence getCheckPersistence() {
        return this.checkPersistenceProvider.get();
    }

    @Override
    public GeofenceUpdater getGeofenceUpdater() {
        return this.geofenceUpdaterProvider.get();
    }

    @Override
    public OnboardingVisitPersistence getOnboardingVisitPersistence() {
        return this.visitPersistenceProvider.get();
    }

    @Override
    public void injectJobService(GeofenceTransitionsJobIntentService geofenceTransitionsJobIntentService) {
        this.jobServiceMembersInjector.injectMembers(geofenceTransitionsJobIntentService);
    }

    public static final class Builder {
        private GeofencingModule module;

        private Builder() {
        }

        public Builder geofencingModule(GeofencingModule geofencingModule) {
            // A null argument is rejected here with a NullPointerException. The module feeds every
            // provider in initialize except check persistence, whose factory takes no module.
            this.module = Preconditions.checkNotNull(geofencingModule);
            return this;
        }

        public GeofencingComponent build() {
            // Without a module nothing can be wired, so build() fails with an
            // IllegalStateException naming GeofencingModule.
            if (this.module == null) {
                throw new IllegalStateException(GeofencingModule.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerGeofencingComponent(this);
            }
        }
    }
}
