/*
 * Supplies the app-scoped shops dependencies from the Application. The constructor casts it to
 * ShopDependencies and keeps its application context. The provide methods either relay values from
 * that application and its ShopsConfig or create new objects from a Context. The factories in this
 * package call these methods on every get(), so the methods that construct objects yield a fresh
 * instance per call.
 */
package no.dravanor.loyaltyapp.components.shops.di;

import android.app.Application;
import android.content.Context;

import java.util.Locale;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import no.dravanor.loyaltyapp.components.identity.flow.OperationHost;
import platform.loyalty.sdk.core.config.store.RightOptionsMenuHandler;
import app.client.feature.modules.base.ui.ErrorTextProvider;
import app.tracking.api.ShopTracker;
import no.dravanor.loyaltyapp.components.networking2.errors.NetworkErrorMapper;
import no.dravanor.loyaltyapp.components.shops.ErrorMessageResolver;
import no.dravanor.loyaltyapp.components.shops.ShopDependencies;
import no.dravanor.loyaltyapp.components.shops.ShopsConfig;

/**
 * Simple module for providing dependencies within the app scope.
 */
public class ShopsAppModule {

    private final Context context;
    private final ShopDependencies application;

    /**
     * The Application must also implement ShopDependencies, or the cast throws ClassCastException
     * when the module is built.
     */
    public ShopsAppModule(final Application application) {
        this.application = (ShopDependencies)application;
        this.context = application.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    /**
     * Nothing is stored here; the application is asked for its config on every call.
     */
    public ShopsConfig getShopsConfig() {
        return application.getShopsConfig();
    }

    public ErrorTextProvider provideErrorTextProvider(final Context context) {
        return new ErrorMessageResolver(context, new NetworkErrorMapper(context));
    }

    public Locale provideLocale(final ShopsConfig config) {
        return new Locale(config.getLocaleProvider().getLanguage());
    }

    public PhoneNumberUtil.PhoneNumberFormat providePhoneNumberFormat(final ShopsConfig config) {
        return config.getPhoneNumberFormat();
    }

    public PhoneNumberUtil providePhoneNumberUtil(final Context context) {
        return PhoneNumberUtil.createInstance(context);
    }

    public ShopTracker provideShopTracker(final ShopsConfig config) {
        return config.getAnalytics();
    }

    /**
     * Unlike the other provide methods, this one takes no arguments and reads from the application
     * directly instead of from ShopsConfig.
     */
    public RightOptionsMenuHandler provideRightOptionsMenuHandler() {
        return application.getRightOptionsMenuHandler();
    }

    public OperationHost provideRefreshTokenDelegate(final ShopsConfig config) {
        return config.getRefreshTokenDelegate();
    }
}
