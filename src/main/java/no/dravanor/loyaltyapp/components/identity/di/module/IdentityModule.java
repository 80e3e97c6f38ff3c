/*
 * Builds the identity feature's process-wide objects from the Application it is given. That
 * application must also implement IdentityDependencies and ScrapperDependencies, because
 * provideAppConfig and provideRightOptionsMenuHandler cast it, and a ClassCastException follows
 * otherwise. Each method makes a new object on every call, leaving it to the calling component to
 * keep one instance. The storage, profile repository, property updater and plate presenter each
 * take the authenticator and refresh-token delegate from the AppConfig they are given.
 */
package no.dravanor.loyaltyapp.components.identity.di.module;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;

import no.dravanor.loyaltyapp.components.identity.AppConfig;
import no.dravanor.loyaltyapp.components.identity.IdentityDependencies;
import no.dravanor.loyaltyapp.components.identity.SessionProvider;
import no.dravanor.loyaltyapp.components.identity.api.IdentityApi;
import no.dravanor.loyaltyapp.components.identity.consents.ConsentManager;
import no.dravanor.loyaltyapp.components.identity.crypto.IdentityTranslations;
import no.dravanor.loyaltyapp.components.identity.interests.IdentityPreferences;
import no.dravanor.loyaltyapp.components.identity.interests.IdentityStorage;
import no.dravanor.loyaltyapp.components.identity.parking.licenseplate.LicensePlatePresenter;
import no.dravanor.loyaltyapp.components.identity.parking.licenseplate.LicensePlatesView;
import no.dravanor.loyaltyapp.components.identity.profile.interactor.ProfilePropertyUpdater;
import no.dravanor.loyaltyapp.components.identity.profile.interactor.ProfileRepository;
import no.dravanor.loyaltyapp.components.identity.registration.domain.RegistrationInteractor;
import no.dravanor.loyaltyapp.components.identity.registration.domain.RegistrationStore;
import no.dravanor.loyaltyapp.components.identity.tracking.IdentityTracker;

import org.greenrobot.eventbus.EventBus;

import platform.loyalty.sdk.core.config.store.RightOptionsMenuHandler;
import platform.loyalty.sdk.core.scrapper.ScrapperDependencies;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The identity graph's process-wide objects, from the application (which implements
 * IdentityDependencies and hands in the identity configuration).
 */
public class IdentityModule {
    /**
     * Used both as the Context and, through casts, as the source of the config and options menu.
     */
    private final Application application;

    public IdentityModule(Application application) {
        this.application = application;
    }

    public Context provideContext() {
        return application;
    }

    public AppConfig provideAppConfig() {
        // Throws ClassCastException if the application doesn't implement IdentityDependencies.
        return ((IdentityDependencies) application).getIdentityConfig();
    }

    public IdentityApi provideIdentityApi(AppConfig config) {
        // A new Retrofit and API proxy per call; Retrofit throws IllegalArgumentException when the
        // base URL's path doesn't end in '/', and the RxJava call adapter lets the interface's
        // methods return RxJava types.
        return new Retrofit.Builder()
                .baseUrl(config.getApiBaseUrl())
                .client(config.getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(IdentityApi.class);
    }

    public EventBus provideEventBus() {
        // The library's default bus, created on first use and shared across the process.
        return EventBus.getDefault();
    }

    /** The app's shared options menu. */
    public RightOptionsMenuHandler provideRightOptionsMenuHandler() {
        // Throws ClassCastException if the application doesn't implement ScrapperDependencies.
        return ((ScrapperDependencies) application).getRightOptionsMenuHandler();
    }

    public ConsentManager provideConsentManager(AppConfig config) {
        // Gets its own SessionProvider built on the application and the config's MSISDN parser.
        return new ConsentManager(config, application, new SessionProvider(application, config.getMsisdnParser()));
    }

    public IdentityTracker provideIdentityTracker(AppConfig config) {
        return new IdentityTracker(config.getLoginTracker());
    }

    public IdentityTranslations provideIdentityTranslations() {
        return new IdentityTranslations(application);
    }

    public IdentityPreferences provideIdentityPreferences(IdentityApi api, EventBus eventBus) {
        // Bound to the application context together with the given API and bus.
        return new IdentityPreferences(application, api, eventBus);
    }

    public IdentityStorage provideIdentityStorage(IdentityApi api, AppConfig config, IdentityPreferences preferences,
                                                  EventBus eventBus) {
        // The authenticator and refresh-token delegate come from the config, not from separate
        // arguments.
        return new IdentityStorage(api, config.getAuthenticator(), config.getRefreshTokenDelegate(), preferences,
                eventBus);
    }

    public RegistrationInteractor provideRegistrationInteractor(AppConfig config) {
        return new RegistrationInteractor(config);
    }

    public RegistrationStore provideRegistrationStore() {
        // Takes no arguments; a new store per call.
        return new RegistrationStore();
    }

    public ProfileRepository provideProfileRepository(IdentityApi api, AppConfig config,
                                                      IdentityPreferences preferences) {
        // Same source for authenticator and delegate as the storage, but without an event bus.
        return new ProfileRepository(api, config.getAuthenticator(), config.getRefreshTokenDelegate(), preferences);
    }

    public ProfilePropertyUpdater provideProfilePropertyUpdater(IdentityApi api, AppConfig config) {
        return new ProfilePropertyUpdater(api, config.getAuthenticator(), config.getRefreshTokenDelegate());
    }

    /** The licence plates' reader of the member's profile. */
    public LicensePlatesView provideLicensePlatesView(IdentityApi api, AppConfig config) {
        // Returns the presenter through the view interface; the API is the last constructor
        // argument here, unlike in the profile classes.
        return new LicensePlatePresenter(config.getAuthenticator(), config.getRefreshTokenDelegate(), api);
    }
}
