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
import com.zenronix.loyaltyapp.app.di.ActionListProviderFactory;
import com.zenronix.loyaltyapp.app.di.ActionSelectorFactory;
import com.zenronix.loyaltyapp.app.di.ActivityFactory;
import com.zenronix.loyaltyapp.app.di.ActivityModule;
import com.zenronix.loyaltyapp.app.di.AppCompatActivityFactory;
import com.zenronix.loyaltyapp.app.di.AuthenticationNavigatorFactory;
import com.zenronix.loyaltyapp.app.di.NavigationFactory;
import com.zenronix.loyaltyapp.app.di.NavigationModule;

import platform.loyalty.sdk.core.config.store.RightOptionsMenuHandler;
import app.web.ui.nav.WebHandler;
import app.web.ui.nav.WebSettings;
import app.web.ui.nav.action.ActionList;
import app.web.ui.nav.action.RequestFactory;
import app.web.ui.nav.action.ResponseParser;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;
import no.dravanor.loyaltyapp.components.identity.flow.Navigator;
import no.dravanor.loyaltyapp.components.identity.flow.NavigatorFactory;

/**
 * Activity-scoped component for the web screens, pulling app-wide objects through AppDependencies.
 */
@SuppressWarnings("ALL")
public final class DaggerWebComponent implements WebComponent {
    private Provider<AppOpenTracker> appConfigProvider;

    private MembersInjector<HomeWebActivity> homeWebInjector;

    private MembersInjector<WebActivity> webInjector;

    private Provider<AppCompatActivity> appCompatActivity;

    private Provider<NavigationList> preferencesProvider;

    private Provider<ActionList> webSettingsProvider;

    private Provider<Activity> activityProvider;

    private Provider<AuthProvider> sessionProvider;

    private Provider<NavigatorFactory> authenticatorProvider;

    private Provider<Navigator> credentialsProvider;

    private Provider<RequestFactory> requestFactory;

    private Provider<ResponseParser> responseParser;

    private Provider<WebHandler> webHandler;

    private Provider<WebSettings> webSettings;

    private Provider<RightOptionsMenuHandler> sessionStore;

    private DaggerWebComponent(Builder builder) {

        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: factories capture providers when they are created, so each provider must be
     * assigned before it is passed on.
     */
    private void initialize(final Builder builder) {
        this.appCompatActivity =
                DoubleCheck.provider(AppCompatActivityFactory.create(builder.appComponent));
        // Not cached: each get() fetches from the dependencies and rejects a null result with
        // NullPointerException.
        this.preferencesProvider =
                new Factory<NavigationList>() {
                    private final AppDependencies dependencies = builder.dependencies;

                    @Override
                    public NavigationList get() {
                        return Preconditions.checkNotNull(
                                dependencies.getPreferences(), "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Cached per component, so the action list is built once from the preferences.
        this.webSettingsProvider =
                DoubleCheck.provider(
                        ActionListProviderFactory.create(builder.appModule, preferencesProvider));
        this.activityProvider =
                DoubleCheck.provider(ActivityFactory.create(builder.appComponent));
        this.sessionProvider =
                new Factory<AuthProvider>() {
                    private final AppDependencies dependencies = builder.dependencies;

                    @Override
                    public AuthProvider get() {
                        return Preconditions.checkNotNull(
                                dependencies.getUserSession(), "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.authenticatorProvider =
                new Factory<NavigatorFactory>() {
                    private final AppDependencies dependencies = builder.dependencies;

                    @Override
                    public NavigatorFactory get() {
                        return Preconditions.checkNotNull(
                                dependencies.getAuthenticator(), "Cannot return null from a non-@Nullable component method");
                    }
                };
        // The navigator needs the AppCompat activity and authenticator, both assigned above.
        this.credentialsProvider =
                DoubleCheck.provider(
                        AuthenticationNavigatorFactory.create(
                                builder.appModule, appCompatActivity, authenticatorProvider));
        // Request factory uses the activity, session and the navigator built just before it.
        this.requestFactory =
                DoubleCheck.provider(
                        ActionExecutorFactory.create(
                                builder.appModule, activityProvider, sessionProvider, credentialsProvider));
        this.responseParser =
                DoubleCheck.provider(
                        ActionSelectorFactory.create(builder.appModule, activityProvider));
        // The web handler combines the action list, request factory and response parser, so it
        // must come after all three.
        this.webHandler =
                DoubleCheck.provider(
                        ActionControllerFactory.create(
                                builder.appModule, webSettingsProvider, requestFactory, responseParser));
        // Web settings sit at the end of this chain; getWebSettings() returns this one cached
        // instance.
        this.webSettings =
                DoubleCheck.provider(
                        NavigationFactory.create(builder.appModule, appCompatActivity, webHandler));
        this.sessionStore =
                new Factory<RightOptionsMenuHandler>() {
                    private final AppDependencies dependencies = builder.dependencies;

                    @Override
                    public RightOptionsMenuHandler get() {
                        return Preconditions.checkNotNull(
                                dependencies.getSessionStore(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.appConfigProvider =
                new Factory<AppOpenTracker>() {
                    private final AppDependencies dependencies = builder.dependencies;

                    @Override
                    public AppOpenTracker get() {
                        return Preconditions.checkNotNull(
                                dependencies.getAppConfig(), "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Both activity injectors get the same options menu handler and app-open tracker providers.
        this.homeWebInjector = HomeWebActivityMembersInjector.create(sessionStore, appConfigProvider);
        this.webInjector = WebActivityMembersInjector.create(sessionStore, appConfigProvider);
    }

    @Override
    public void injectHomeWeb(HomeWebActivity home) {
        homeWebInjector.injectMembers(home);
    }

    @Override
    public WebSettings getWebSettings() {
        return webSettings.get();
    }

    @Override
    public void injectWeb(WebActivity web) {
        webInjector.injectMembers(web);
    }

    public static final class Builder {
        private ActivityModule appComponent;

        private NavigationModule appModule;

        private AppDependencies dependencies;

        private Builder() {
        }

        public Builder setAppComponent(ActivityModule appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder setDependencies(AppDependencies dependencies) {
            this.dependencies = (AppDependencies) Preconditions.checkNotNull(dependencies);
            return this;
        }

        /**
         * Activity module and dependencies are required; only the navigation module has a default.
         */
        public WebComponent build() {
            if (appComponent == null) {
                throw new IllegalStateException(
                        ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (appModule == null) {
                this.appModule = new NavigationModule();
            }
            if (dependencies == null) {
                throw new IllegalStateException(AppDependencies.class.getCanonicalName() + " must be set");
            }
            return new DaggerWebComponent(this);
        }
    }
}
