/*
 * Builds the per-activity graph for the web activities. It pulls shared objects from
 * AppDependencies and assembles a chain of navigation objects local to one component: the action
 * list, navigator, executor and selector feed the action controller, which together with the
 * AppCompat activity yields the WebNavigationDelegate returned by getNavigationDelegate(). Objects
 * built here are cached per component with DoubleCheck, while objects from AppDependencies are
 * read again on every get(), with a null check. The two injector methods fill HomeWebActivity and
 * WebActivity with the options menu handler and the app-open tracker.
 */
package com.zenronix.loyaltyapp.app.di.component;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.zenronix.loyaltyapp.app.AppOpenTracker;
import com.zenronix.loyaltyapp.app.HomeWebActivity;
import com.zenronix.loyaltyapp.app.HomeWebActivityMembersInjector;
import com.zenronix.loyaltyapp.app.NavigationList;
import com.zenronix.loyaltyapp.app.WebActivity;
import com.zenronix.loyaltyapp.app.WebActivityMembersInjector;
import com.zenronix.loyaltyapp.app.di.ActionControllerFactory;
import com.zenronix.loyaltyapp.app.di.ActionExecutorFactory;
import com.zenronix.loyaltyapp.app.di.ActionListFactory;
import com.zenronix.loyaltyapp.app.di.ActionSelectorFactory;
import com.zenronix.loyaltyapp.app.di.ActivityFactory;
import com.zenronix.loyaltyapp.app.di.ActivityModule;
import com.zenronix.loyaltyapp.app.di.AppCompatActivityFactory;
import com.zenronix.loyaltyapp.app.di.AuthenticationNavigatorFactory;
import com.zenronix.loyaltyapp.app.di.WebNavigationDelegateFactory;
import com.zenronix.loyaltyapp.app.di.NavigationModule;

import platform.loyalty.sdk.core.config.store.RightOptionsMenuHandler;
import app.web.ui.nav.ActionController;
import app.web.ui.nav.WebNavigationDelegate;
import app.web.ui.nav.action.ActionList;
import app.web.ui.nav.action.ActionExecutor;
import app.web.ui.nav.action.ActionSelector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;
import no.dravanor.loyaltyapp.components.identity.flow.Navigator;
import no.dravanor.loyaltyapp.components.identity.flow.NavigatorFactory;

@SuppressWarnings("ALL")
public final class DaggerWebComponent implements WebComponent {
    /**
     * Only the two activity injectors read this provider, so it is assigned near the end of
     * initialize() with no other provider depending on it.
     */
    private Provider<AppOpenTracker> appOpenTrackerProvider;

    private MembersInjector<HomeWebActivity> homeWebInjector;

    private MembersInjector<WebActivity> webInjector;

    /**
     * This and activityProvider come from the same ActivityModule through different factories. The
     * navigator and the delegate take the AppCompat form; the executor and the selector take the
     * plain Activity.
     */
    private Provider<AppCompatActivity> appCompatActivityProvider;

    private Provider<NavigationList> navigationListProvider;

    private Provider<ActionList> actionListProvider;

    private Provider<Activity> activityProvider;

    private Provider<AuthProvider> authProviderProvider;

    private Provider<NavigatorFactory> navigatorFactoryProvider;

    private Provider<Navigator> navigatorProvider;

    private Provider<ActionExecutor> actionExecutorProvider;

    private Provider<ActionSelector> actionSelectorProvider;

    private Provider<ActionController> actionControllerProvider;

    private Provider<WebNavigationDelegate> navigationDelegateProvider;

    private Provider<RightOptionsMenuHandler> rightOptionsMenuHandlerProvider;

    private DaggerWebComponent(Builder builder) {

        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The order follows the chain of arguments: every factory receives provider fields, so each
     * field must be assigned before the line that passes it on. Each anonymous factory copies the
     * builder's dependencies reference when it is created.
     */
    private void initialize(final Builder builder) {
        this.appCompatActivityProvider =
                DoubleCheck.provider(AppCompatActivityFactory.create(builder.activityModule));
        // Throws NullPointerException with the message shown if AppDependencies returns null.
        // There is no caching at this level.
        this.navigationListProvider =
                new Factory<NavigationList>() {
                    private final AppDependencies dependencies = builder.dependencies;

                    @Override
                    public NavigationList get() {
                        return Preconditions.checkNotNull(
                                dependencies.getNavigationList(), "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Cached per component, so the action list is built once from the drawer entries.
        this.actionListProvider =
                DoubleCheck.provider(
                        ActionListFactory.create(builder.navigationModule, navigationListProvider));
        this.activityProvider =
                DoubleCheck.provider(ActivityFactory.create(builder.activityModule));
        // Forwards to getAuthProvider() with the same null check. Only the action executor
        // receives it.
        this.authProviderProvider =
                new Factory<AuthProvider>() {
                    private final AppDependencies dependencies = builder.dependencies;

                    @Override
                    public AuthProvider get() {
                        return Preconditions.checkNotNull(
                                dependencies.getAuthProvider(), "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Supplies the login navigator factory. AppDependencies does not expose the secondary one,
        // so this component cannot reach it.
        this.navigatorFactoryProvider =
                new Factory<NavigatorFactory>() {
                    private final AppDependencies dependencies = builder.dependencies;

                    @Override
                    public NavigatorFactory get() {
                        return Preconditions.checkNotNull(
                                dependencies.getNavigatorFactory(), "Cannot return null from a non-@Nullable component method");
                    }
                };
        // The navigator needs the AppCompat activity and navigator factory, both assigned above.
        this.navigatorProvider =
                DoubleCheck.provider(
                        AuthenticationNavigatorFactory.create(
                                builder.navigationModule, appCompatActivityProvider, navigatorFactoryProvider));
        // Action executor uses the activity, session and the navigator built just before it.
        this.actionExecutorProvider =
                DoubleCheck.provider(
                        ActionExecutorFactory.create(
                                builder.navigationModule, activityProvider, authProviderProvider, navigatorProvider));
        // The selector needs only the plain activity, so it has no ordering tie to the navigator
        // or the executor.
        this.actionSelectorProvider =
                DoubleCheck.provider(
                        ActionSelectorFactory.create(builder.navigationModule, activityProvider));
        // The action controller combines the action list, action executor and action selector, so
        // it must come after all three.
        this.actionControllerProvider =
                DoubleCheck.provider(
                        ActionControllerFactory.create(
                                builder.navigationModule,
                                actionListProvider,
                                actionExecutorProvider,
                                actionSelectorProvider));
        // The navigation delegate sits at the end of this chain; getNavigationDelegate() returns
        // this one cached instance.
        this.navigationDelegateProvider =
                DoubleCheck.provider(
                        WebNavigationDelegateFactory.create(
                                builder.navigationModule, appCompatActivityProvider, actionControllerProvider));
        // The options menu handler is read again from AppDependencies on every get(); its caching
        // lives in the app component.
        this.rightOptionsMenuHandlerProvider =
                new Factory<RightOptionsMenuHandler>() {
                    private final AppDependencies dependencies = builder.dependencies;

                    @Override
                    public RightOptionsMenuHandler get() {
                        return Preconditions.checkNotNull(
                                dependencies.getRightOptionsMenuHandler(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.appOpenTrackerProvider =
                new Factory<AppOpenTracker>() {
                    private final AppDependencies dependencies = builder.dependencies;

                    @Override
                    public AppOpenTracker get() {
                        return Preconditions.checkNotNull(
                                dependencies.getAppOpenTracker(), "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Both activity injectors get the same options menu handler and app-open tracker providers.
        this.homeWebInjector = HomeWebActivityMembersInjector.create(rightOptionsMenuHandlerProvider, appOpenTrackerProvider);
        this.webInjector = WebActivityMembersInjector.create(rightOptionsMenuHandlerProvider, appOpenTrackerProvider);
    }

    /**
     * Fills the home activity's fields from the menu handler and app-open tracker providers. Its
     * injector is given no navigation providers.
     */
    @Override
    public void injectHomeWeb(HomeWebActivity home) {
        homeWebInjector.injectMembers(home);
    }

    /**
     * A second WebComponent built for another activity has its own DoubleCheck providers, so it
     * gets a separate delegate and a separate action chain.
     */
    @Override
    public WebNavigationDelegate getNavigationDelegate() {
        return navigationDelegateProvider.get();
    }

    @Override
    public void injectWeb(WebActivity web) {
        webInjector.injectMembers(web);
    }

    /**
     * There is no setter for NavigationModule, so build() always supplies a fresh default one.
     */
    public static final class Builder {
        private ActivityModule activityModule;

        private NavigationModule navigationModule;

        private AppDependencies dependencies;

        private Builder() {
        }

        public Builder setActivityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        /**
         * The launcher builder names the same step setAppDependencies(). A null argument throws
         * NullPointerException here at once.
         */
        public Builder setDependencies(AppDependencies dependencies) {
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }

        /**
         * Checks ActivityModule before creating the default NavigationModule, so a builder with
         * neither module nor dependencies set fails on ActivityModule first. A missing
         * AppDependencies also throws IllegalStateException.
         */
        public WebComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException(
                        ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (navigationModule == null) {
                this.navigationModule = new NavigationModule();
            }
            if (dependencies == null) {
                throw new IllegalStateException(AppDependencies.class.getCanonicalName() + " must be set");
            }
            return new DaggerWebComponent(this);
        }
    }
}
