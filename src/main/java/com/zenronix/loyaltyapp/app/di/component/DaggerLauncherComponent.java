/*
 * Wires what LauncherActivity needs from the app-wide AppDependencies and hands it to its members
 * injector. The three object providers forward each get() to an AppDependencies getter and cache
 * nothing themselves, so whether instances repeat depends on the app component's caching. Builder
 * requires both an ActivityModule and an AppDependencies before build(), and injectLauncher() then
 * fills a launcher's fields from these providers.
 */
package com.zenronix.loyaltyapp.app.di.component;

import android.app.Activity;

import com.zenronix.loyaltyapp.app.AppOpenTracker;
import com.zenronix.loyaltyapp.app.LauncherActivity;
import com.zenronix.loyaltyapp.app.LauncherActivityMembersInjector;
import com.zenronix.loyaltyapp.app.di.ActivityFactory;
import com.zenronix.loyaltyapp.app.di.ActivityModule;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.SessionListener;
import no.dravanor.loyaltyapp.components.identity.PostAuthenticationOperation;
import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;

@SuppressWarnings("ALL")
public final class DaggerLauncherComponent implements LauncherComponent {
    /**
     * Cached per component through DoubleCheck, unlike the three forwarding providers below.
     */
    private Provider<Activity> activityProvider;

    private Provider<AppOpenTracker> appOpenTrackerProvider;

    private Provider<AuthProvider> authProviderProvider;

    private Provider<PostAuthenticationOperation> postAuthenticationOperationProvider;

    private MembersInjector<LauncherActivity> launcherInjector;

    private DaggerLauncherComponent(Builder builder) {

        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.activityProvider =
                DoubleCheck.provider(ActivityFactory.create(builder.activityModule));
        // Each get() calls getAppOpenTracker() again and throws NullPointerException with the
        // given message if the result is null. The dependencies reference is captured when
        // initialize() runs.
        this.appOpenTrackerProvider =
                new Factory<AppOpenTracker>() {
                    private final AppDependencies dependencies = builder.dependencies;

                    @Override
                    public AppOpenTracker get() {
                        return Preconditions.checkNotNull(
                                dependencies.getAppOpenTracker(), "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.authProviderProvider =
                new Factory<AuthProvider>() {
                    private final AppDependencies dependencies = builder.dependencies;

                    @Override
                    public AuthProvider get() {
                        return Preconditions.checkNotNull(
                                dependencies.getAuthProvider(), "Cannot return null from a non-@Nullable component method");
                    }
                };
        // The session listener from AppDependencies is what gets injected wherever
        // LauncherActivity expects a PostAuthenticationOperation.
        this.postAuthenticationOperationProvider =
                new Factory<PostAuthenticationOperation>() {
                    private final AppDependencies dependencies = builder.dependencies;

                    @Override
                    public PostAuthenticationOperation get() {
                        return Preconditions.checkNotNull(
                                dependencies.getSessionListener(), "Cannot return null from a non-@Nullable component method");
                    }
                };
        // The injector holds providers rather than values, so the objects are fetched through the
        // forwarding getters each time injectLauncher() runs.
        this.launcherInjector =
                LauncherActivityMembersInjector.create(
                        appOpenTrackerProvider, authProviderProvider, postAuthenticationOperationProvider);
    }

    @Override
    public void injectLauncher(LauncherActivity launcher) {
        launcherInjector.injectMembers(launcher);
    }

    public static final class Builder {
        private ActivityModule activityModule;

        private AppDependencies dependencies;

        private Builder() {
        }

        public Builder setActivityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        /**
         * A null argument throws NullPointerException here at once. An unset value is caught only
         * in build().
         */
        public Builder setAppDependencies(AppDependencies dependencies) {
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }

        /**
         * Unlike DaggerAppComponent, nothing here has a default. Each missing piece throws
         * IllegalStateException naming the absent type, with ActivityModule checked first.
         */
        public LauncherComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException(
                        ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (dependencies == null) {
                throw new IllegalStateException(AppDependencies.class.getCanonicalName() + " must be set");
            }
            return new DaggerLauncherComponent(this);
        }
    }
}
