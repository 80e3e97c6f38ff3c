package no.dravanor.loyaltyapp.components.identity.di.module;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;

import no.dravanor.loyaltyapp.components.identity.AppConfig;
import no.dravanor.loyaltyapp.components.identity.IdentityDependencies;
import no.dravanor.loyaltyapp.components.identity.SessionProvider;
import no.dravanor.loyaltyapp.components.identity.api.IdentityApi;
import no.dravanor.loyaltyapp.components.identity.consents.ConsentManager;

import org.greenrobot.eventbus.EventBus;

import platform.loyalty.sdk.core.config.store.ConfigStore;
import platform.loyalty.sdk.core.scrapper.ScrapperDependencies;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The identity graph's process-wide objects, from the application (which implements
 * IdentityDependencies and hands in the identity configuration).
 */
public class IdentityModule {
    private final Application application;

    public IdentityModule(Application application) {
        this.application = application;
    }

    public Context provideContext() {
        return application;
    }

    public AppConfig provideAppConfig() {
        return ((IdentityDependencies) application).getIdentityConfig();
    }

    public IdentityApi provideIdentityApi(AppConfig config) {
        return new Retrofit.Builder()
                .baseUrl(config.getApiBaseUrl())
                .client(config.getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(IdentityApi.class);
    }

    public EventBus provideEventBus() {
        return EventBus.getDefault();
    }

    /** The app's shared options menu. */
    public ConfigStore provideConfigStore() {
        return ((ScrapperDependencies) application).getConfigStore();
    }

    public ConsentManager provideConsentManager(AppConfig config) {
        return new ConsentManager(config, application, new SessionProvider(application, config.getMsisdnParser()));
    }
}
