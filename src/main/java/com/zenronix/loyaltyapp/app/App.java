/*
 * Starts the app by building the dependency component first, then setting up fonts, push,
 * identity, VCS, content sync and geofencing, restoring any stored session, activating Facebook
 * app events and installing a shared Picasso instance. Every dependency interface this class
 * implements is answered by delegating to that one component, so none of those getters work until
 * onCreate has stored it. The component can be set only once. The UI locale is forced to Polish
 * both at start and after every configuration change.
 */
package com.zenronix.loyaltyapp.app;

import android.app.Application;
import android.content.res.Configuration;

import com.facebook.appevents.AppEventsLogger;
import com.zenronix.loyaltyapp.app.di.component.AppDependencies;
import com.zenronix.loyaltyapp.galeria_mosty.R;
import com.squareup.picasso.Picasso;
import com.jakewharton.picasso.OkHttp3Downloader;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.Locale;
import java.util.Objects;

import kotlin.Unit;

import no.dravanor.loyaltyapp.components.identity.AppConfig;
import no.dravanor.loyaltyapp.components.identity.IdentityDependencies;
import no.dravanor.loyaltyapp.components.identity.IdentityInitializer;
import no.dravanor.loyaltyapp.components.identity.flow.AuthProvider;
import no.dravanor.loyaltyapp.components.identity.flow.Session;
import no.dravanor.loyaltyapp.components.shops.ShopDependencies;
import no.dravanor.loyaltyapp.components.shops.ShopsConfig;
import no.dravanor.loyaltyapp.components.vcs.VcsConfig;
import no.dravanor.loyaltyapp.components.vcs.VcsConfigProvider;
import no.dravanor.loyaltyapp.components.vcs.VcsInitializer;
import no.dravanor.loyaltyapp.components.web.WebConfig;
import no.dravanor.loyaltyapp.components.web.WebDependencies;
import no.dravanor.loyaltyapp.components.welcome.WelcomeConfig;
import no.dravanor.loyaltyapp.components.welcome.WelcomeDependencies;
import no.dravanor.loyaltyapp.components.pusher.Pusher;
import no.dravanor.loyaltyapp.components.pusher.PushConfig;
import no.dravanor.loyaltyapp.components.pusher.PusherHolder;
import no.dravanor.loyaltyapp.components.geofencing.Geofencing;
import no.dravanor.loyaltyapp.components.geofencing.GeofencingComponent;
import no.dravanor.loyaltyapp.components.geofencing.GeofencingConfig;
import no.dravanor.loyaltyapp.components.articles.Articles;
import no.dravanor.loyaltyapp.components.articles.ArticlesDependencies;

import platform.loyalty.sdk.core.common.android.LocaleHelper;
import platform.loyalty.sdk.core.config.store.RightOptionsMenuHandler;
import platform.loyalty.sdk.core.content.ContentConfig;
import platform.loyalty.sdk.core.content.ContentDependencies;
import platform.loyalty.sdk.core.content.ContentSync;
import app.deeplink.ConfigProvider;
import app.deeplink.DeepLinkConfig;
import app.main.Scrapper;
import platform.loyalty.sdk.core.scrapper.ScrapperDependencies;

public final class App extends Application
        implements ContentDependencies,
        IdentityDependencies,
        WelcomeDependencies,
        PusherHolder,
        ConfigProvider,
        WebDependencies,
        ScrapperDependencies,
        ShopDependencies,
        GeofencingComponent,
        ArticlesDependencies,
        VcsConfigProvider {

    /**
     * Assigned once through setComponent during onCreate. The interface getters dereference it
     * directly, so calling any of them before that point throws a NullPointerException.
     */
    private AppDependencies component;

    @Override
    public RightOptionsMenuHandler getRightOptionsMenuHandler() {
        return component.getRightOptionsMenuHandler();
    }

    @Override
    public PushConfig getPushConfig() {
        return component.getPushConfig();
    }

    @Override
    public AppConfig getIdentityConfig() {
        return component.getIdentityConfig();
    }

    /**
     * Answers VcsConfigProvider with the component's VCS config.
     */
    @Override
    public VcsConfig getConfig() {
        return component.getVcsConfig();
    }

    @Override
    public ShopsConfig getShopsConfig() {
        return component.getShopsConfig();
    }

    @Override
    public GeofencingConfig getGeofencingConfig() {
        return component.getGeofencingConfig();
    }

    @Override
    public WelcomeConfig getWelcomeConfig() {
        return component.getWelcomeFlow();
    }

    @Override
    public Scrapper getScrapper() {
        return component.getScrapper();
    }

    /**
     * The content config is the component's API client object.
     */
    @Override
    public ContentConfig getContentConfig() {
        return component.getApiClient();
    }

    @Override
    public Articles getArticlesConfig() {
        return component.getArticles();
    }

    @Override
    public WebConfig getWebConfig() {
        return component.getWebConfig();
    }

    @Override
    public DeepLinkConfig getDeepLinkConfig() {
        return component.getDeepLinkConfig();
    }

    /**
     * Fails fast with a NullPointerException when no component has been set, instead of returning
     * null.
     */
    public AppDependencies getComponent() {
        return Objects.requireNonNull(component);
    }

    /**
     * Only the first non-null component is kept, and any later call throws, even with the same
     * instance. A null argument leaves the field unset, so a later real component is still
     * accepted.
     */
    public final void setComponent(AppDependencies component) {
        if (this.component != null) {
            throw new RuntimeException("application component already initialized!");
        } else {
            this.component = component;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the fixed Polish locale so a system locale or configuration change does not
        // switch the app's language.
        LocaleHelper.setLocale(this, new Locale("pl"));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LocaleHelper.setLocale(this, new Locale("pl"));

        // Must come before the initializers below, restoreSession and the Picasso setup. They all
        // receive or read this app, whose getters need the component set here.
        ApplicationComponentInitializer.INSTANCE.initialize(this);

        ViewPump.Companion viewPump = ViewPump.Companion;
        ViewPump.Builder viewPumpBuilder = viewPump.builder();
        // The default font path comes from a string resource, and per-view overrides use the
        // custom fontPath attribute.
        viewPumpBuilder.addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.
            Builder()
            .setDefaultFontPath(getString(R.string.font_path))
            .setFontAttrId(R.attr.fontPath)
            .build()
        ));
        // Installs the interceptor process-wide, so views inflated from now on get the Calligraphy
        // font handling.
        viewPump.init(viewPumpBuilder.build());

        Pusher.instance.initialize(this);

        IdentityInitializer.initialize(this);

        VcsInitializer.initialize(this);

        ContentSync.Companion.initialize(this);

        Geofencing.Companion.initialize(this);

        // Runs after the initializers so the session listener acts on modules that are already set
        // up. The returned value is ignored.
        restoreSession();

        AppEventsLogger.activateApp(this);

        // Images download through the component's HTTP client. The null branch only applies when
        // no component was set.
        Picasso.setSingletonInstance(
                new Picasso.Builder(this)
                        .downloader(new OkHttp3Downloader(component == null ? null : component.getHttpClient()))
                        .build()
        );
    }

    /**
     * Hands a previously stored session to the session listener. Returns null when there is no
     * component, no auth provider or no stored session.
     */
    private Unit restoreSession() {
        if (component != null) {
            AuthProvider authProvider = component.getAuthProvider();
            if (authProvider != null) {
                Session session = authProvider.getSession();
                if (session != null) {
                    Objects.requireNonNull(component);
                    component.getSessionListener().execute(session);
                    return Unit.INSTANCE;
                }
            }
        }

        return null;
    }
}
