/*
 * Builds the per-screen dependency graph for the geofencing and onboarding activities on top of a
 * parent GeofencingComponent. The Builder takes an ActivityModule and the parent component, and
 * supplies default navigation and presenter modules. The constructor then runs initialize, which
 * wires Dagger providers in dependency order. Config, cache, updater, tracker and the persistence
 * stores come from the parent on each get(). The presenters and the two activity member injectors
 * are assembled from local factories. Callers read presenters through the getters or hand an
 * activity to one of the inject methods.
 */
package no.dravanor.loyaltyapp.components.geofencing.di.component;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import no.dravanor.loyaltyapp.components.geofencing.GeofencingActivity;
import no.dravanor.loyaltyapp.components.geofencing.GeofencingActivity_MembersInjector;
import no.dravanor.loyaltyapp.components.geofencing.GeofencingConfig;
import no.dravanor.loyaltyapp.components.geofencing.GeofencingPresenter;
import no.dravanor.loyaltyapp.components.geofencing.checks.GeofencingCheckPersistence;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofenceCache;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofenceUpdater;
import no.dravanor.loyaltyapp.components.geofencing.onboarding.GeofencingOnboardingActivity;
import no.dravanor.loyaltyapp.components.geofencing.onboarding.GeofencingOnboardingActivityInjector;
import no.dravanor.loyaltyapp.components.geofencing.onboarding.GeofencingOnboardingPresenter;
import no.dravanor.loyaltyapp.components.geofencing.onboarding.OnboardingVisitPersistence;
import no.dravanor.loyaltyapp.components.geofencing.di.ActivityFactory;
import no.dravanor.loyaltyapp.components.geofencing.di.ActivityModule;
import no.dravanor.loyaltyapp.components.geofencing.di.GeofencingPresenterModule;
import no.dravanor.loyaltyapp.components.geofencing.di.GeofencingPresenterFactory;
import no.dravanor.loyaltyapp.components.geofencing.di.NavigationDelegateFactory;
import no.dravanor.loyaltyapp.components.geofencing.di.NavigationModule;
import no.dravanor.loyaltyapp.components.geofencing.di.OnboardingPresenterFactory;

import app.tracking.api.GeofenceTracker;
import platform.loyalty.sdk.core.config.store.RightOptionsMenuHandler;
import shared.core.app.common.navigation.main.delegate.NavigationDelegate;

public final class DaggerGeofencingActivityComponent implements GeofencingActivityComponent {
    private Provider<AppCompatActivity> activityProvider;
    private Provider<GeofencingConfig> configProvider;
    private Provider<NavigationDelegate> navigationDelegateProvider;
    private Provider<RightOptionsMenuHandler> rightOptionsMenuHandlerProvider;
    private MembersInjector<GeofencingActivity> activityMembersInjector;
    private MembersInjector<GeofencingOnboardingActivity> onboardingActivityMembersInjector;
    /**
     * The providers from here down feed the two presenters. None of the providers in this class is
     * wrapped in DoubleCheck, so this component caches nothing itself; any sharing comes from the
     * parent or the factories.
     */
    private Provider<GeofenceCache> geofenceCacheProvider;
    private Provider<GeofenceUpdater> geofenceUpdaterProvider;
    private Provider<GeofenceTracker> trackerProvider;
    private Provider<GeofencingCheckPersistence> checkPersistenceProvider;
    private Provider<GeofencingPresenter> geofencingPresenterProvider;
    private Provider<OnboardingVisitPersistence> visitPersistenceProvider;
    private Provider<GeofencingOnboardingPresenter> onboardingPresenterProvider;

    /**
     * The returned Builder must receive both activityModule and geofencingComponent before
     * build(), or build() throws.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Runs once, from the constructor. A factory captures the provider references it is given at
     * the moment it is created. If a line moved above the assignment of one of its dependencies,
     * that factory would receive null. For example, configProvider must be set before
     * NavigationDelegateFactory.create takes it.
     */
    private void initialize(Builder builder) {
        // The activity comes from the ActivityModule. That module is the only local one that
        // build() refuses to default.
        this.activityProvider = ActivityFactory.create(builder.activityModule);
        // The anonymous factories below take their values from the parent geofencing component
        this.configProvider = new Factory<GeofencingConfig>() {
            private final GeofencingComponent component;

            {
                // The instance initializer copies the parent reference when this factory object is
                // created. Each anonymous factory below reads it the same way, so the parent must
                // already be set on the builder, which build() enforces.
                this.component = builder.geofencingComponent;
            }

            @Override
            public GeofencingConfig get() {
                GeofencingConfig config = this.component.getConfig();
                // The parent is asked again on each get(). If it returns null, the call fails here
                // with a NullPointerException carrying this message, instead of handing null to a
                // consumer.
                return Preconditions.checkNotNull(config, "Cannot return null from a non-@Nullable component method");
            }
        };
        // The navigation delegate depends on the activity and on the parent's config, so both
        // providers above must already be assigned.
        this.navigationDelegateProvider = NavigationDelegateFactory.create(builder.navigationModule, this.activityProvider, this.configProvider);
        this.rightOptionsMenuHandlerProvider = new Factory<RightOptionsMenuHandler>() {
            private final GeofencingComponent component;

            {
                this.component = builder.geofencingComponent;
            }

            @Override
            public RightOptionsMenuHandler get() {
                RightOptionsMenuHandler menuHandler = this.component.getRightOptionsMenuHandler();
                return Preconditions.checkNotNull(menuHandler, "Cannot return null from a non-@Nullable component method");
            }
        };
        // Activity injectors need the navigation and options menu handler providers; they are
        // created after those are set.
        this.activityMembersInjector = GeofencingActivity_MembersInjector.create(this.navigationDelegateProvider, this.rightOptionsMenuHandlerProvider);
        this.onboardingActivityMembersInjector = GeofencingOnboardingActivityInjector.create(this.rightOptionsMenuHandlerProvider);
        this.geofenceCacheProvider = new Factory<GeofenceCache>() {
            private final GeofencingComponent component;

            {
                this.component = builder.geofencingComponent;
            }

            @Override
            public GeofenceCache get() {
                GeofenceCache geofenceCache = this.component.getGeofenceCache();
                return Preconditions.checkNotNull(geofenceCache, "Cannot return null from a non-@Nullable component method");
            }
        };
        this.geofenceUpdaterProvider = new Factory<GeofenceUpdater>() {
            private final GeofencingComponent component;

            {
                this.component = builder.geofencingComponent;
            }

            @Override
            public GeofenceUpdater get() {
                GeofenceUpdater geofenceUpdater = this.component.getGeofenceUpdater();
                return Preconditions.checkNotNull(geofenceUpdater, "Cannot return null from a non-@Nullable component method");
            }
        };
        this.trackerProvider = new Factory<GeofenceTracker>() {
            private final GeofencingComponent component;

            {
                this.component = builder.geofencingComponent;
            }

            @Override
            public GeofenceTracker get() {
                // getAnalytics is the parent's name for the tracker. The parent does not cache
                // that provider, so repeated get() calls here are not guaranteed to return the
                // same tracker object.
                GeofenceTracker tracker = this.component.getAnalytics();
                return Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable component method");
            }
        };
        this.checkPersistenceProvider = new Factory<GeofencingCheckPersistence>() {
            private final GeofencingComponent component;

            {
                this.component = builder.geofencingComponent;
            }

            @Override
            public GeofencingCheckPersistence get() {
                // The parent's check persistence provider is uncached, so the two presenters built
                // below need not share one persistence instance.
                GeofencingCheckPersistence checkPersistence = this.component.getCheckPersistence();
                return Preconditions.checkNotNull(checkPersistence, "Cannot return null from a non-@Nullable component method");
            }
        };
        // The presenter is built from the cache, updater, tracker and check persistence providers,
        // and all four must be assigned above this line.
        this.geofencingPresenterProvider = GeofencingPresenterFactory.create(builder.presenterModule, this.geofenceCacheProvider, this.geofenceUpdaterProvider, this.trackerProvider, this.checkPersistenceProvider);
        this.visitPersistenceProvider = new Factory<OnboardingVisitPersistence>() {
            private final GeofencingComponent component;

            {
                this.component = builder.geofencingComponent;
            }

            @Override
            public OnboardingVisitPersistence get() {
                OnboardingVisitPersistence visitPersistence = this.component.getOnboardingVisitPersistence();
                return Preconditions.checkNotNull(visitPersistence, "Cannot return null from a non-@Nullable component method");
            }
        };
        // Reuses the same cache, updater, tracker and check persistence providers as the
        // geofencing presenter and adds visit persistence. The one presenterModule serves both
        // presenters.
        this.onboardingPresenterProvider = OnboardingPresenterFactory.create(builder.presenterModule, this.geofenceCacheProvider, this.geofenceUpdaterProvider, this.trackerProvider, this.visitPersistenceProvider, this.checkPersistenceProvider);
    }

    private DaggerGeofencingActivityComponent(Builder builder) {
        // Only wiring happens here. The anonymous factories do not call the parent until their
        // get() runs.
        this.initialize(builder);
    }

    @Override
    public GeofencingPresenter getGeofencingPresenter() {
        // Delegates to the presenter factory on every call. This component keeps no instance, so
        // two calls are not guaranteed to return the same presenter.
        return this.geofencingPresenterProvider.get();
    }

    @Override
    public GeofencingOnboardingPresenter getOnboardingPresenter() {
        // Same as above: each call goes back to the onboarding presenter factory with no caching
        // in this class.
        return this.onboardingPresenterProvider.get();
    }

    @Override
    public void injectOnboardingActivity(GeofencingOnboardingActivity geofencingOnboardingActivity) {
        // The onboarding activity is given only the options menu handler; it receives no
        // navigation delegate.
        this.onboardingActivityMembersInjector.injectMembers(geofencingOnboardingActivity);
    }

    @Override
    public void injectGeofencingActivity(GeofencingActivity geofencingActivity) {
        // Fills the geofencing activity's injected members from the navigation delegate and
        // options menu handler providers.
        this.activityMembersInjector.injectMembers(geofencingActivity);
    }

    /**
     * navigationModule and presenterModule have no setters, so build() always creates fresh
     * default instances of both.
     */
    public static final class Builder {
        private ActivityModule activityModule;
        private NavigationModule navigationModule;
        private GeofencingPresenterModule presenterModule;
        private GeofencingComponent geofencingComponent;

        private Builder() {
        }

        public Builder activityModule(ActivityModule activityModule) {
            // A null argument fails here with a NullPointerException. Never calling this method
            // fails later, in build().
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder geofencingComponent(GeofencingComponent geofencingComponent) {
            this.geofencingComponent = Preconditions.checkNotNull(geofencingComponent);
            return this;
        }

        public GeofencingActivityComponent build() {
            // activityModule is checked before the parent, so when both are missing the error
            // names ActivityModule.
            if (this.activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            } else {
                if (this.navigationModule == null) {
                    this.navigationModule = new NavigationModule();
                }

                if (this.presenterModule == null) {
                    this.presenterModule = new GeofencingPresenterModule();
                }

                // The parent has no default because every anonymous factory in initialize reads
                // its values from it.
                if (this.geofencingComponent == null) {
                    throw new IllegalStateException(GeofencingComponent.class.getCanonicalName() + " must be set");
                } else {
                    return new DaggerGeofencingActivityComponent(this);
                }
            }
        }
    }
}
