/*
 * Builds the objects the sign-up flow runs on, one method per type, for the dependency graph to
 * call. Several outputs chain together: the API error reader feeds the error mapper, the mapper
 * and the screen navigator feed the registration service, and the presenter takes that service
 * along with the Retrofit API built from AppConfig. Most inputs, AppConfig and the current
 * activity among them, arrive as arguments. The profile saver is the exception: it is assembled
 * from the identity component fetched from IdentityComponentHolder. No method keeps state between
 * calls.
 */
package no.dravanor.loyaltyapp.components.identity.di.module;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import app.tracking.api.LoginTracker;
import no.dravanor.loyaltyapp.components.identity.ApiErrorReader;
import no.dravanor.loyaltyapp.components.identity.AppConfig;
import no.dravanor.loyaltyapp.components.identity.ScreenNavigator;
import no.dravanor.loyaltyapp.components.identity.crypto.IdentityTranslations;
import no.dravanor.loyaltyapp.components.identity.di.IdentityComponentHolder;
import no.dravanor.loyaltyapp.components.identity.di.component.IdentityComponent;
import no.dravanor.loyaltyapp.components.identity.interests.IdentityPreferences;
import no.dravanor.loyaltyapp.components.identity.interests.IdentityStorage;
import no.dravanor.loyaltyapp.components.identity.interests.InterestsPresenter;
import no.dravanor.loyaltyapp.components.identity.interests.RegistrationInterestsPresenter;
import no.dravanor.loyaltyapp.components.identity.magicLink.MagicLinkHelper;
import no.dravanor.loyaltyapp.components.identity.msisdn.MsisdnParser;
import no.dravanor.loyaltyapp.components.identity.persistence.ProfileSaver;
import no.dravanor.loyaltyapp.components.identity.profile.ProfileNavigator;
import no.dravanor.loyaltyapp.components.identity.profile.property.ProfilePropertyUpdater;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationApi;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationHelper;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationPresenter;
import no.dravanor.loyaltyapp.components.identity.registration.data.RegistrationInteractor;
import no.dravanor.loyaltyapp.components.identity.registration.data.RegistrationStore;
import no.dravanor.loyaltyapp.components.identity.service.RegistrationErrorMapper;
import no.dravanor.loyaltyapp.components.identity.service.RegistrationService;
import no.dravanor.loyaltyapp.components.identity.tracking.IdentityTracker;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The sign-up's objects: its step navigator, its API, its presenters and services.
 */
public class RegistrationModule {

    /**
     * ProfileNavigator needs the AppCompatActivity type, while the screen navigator below takes a
     * plain Activity, so the graph must bind both types.
     */
    public ProfileNavigator provideProfileNavigator(AppCompatActivity activity) {
        return new ProfileNavigator(activity);
    }

    /**
     * Nothing is built here; the parser is whatever AppConfig holds, and the matching factory
     * turns a null from the config into a NullPointerException.
     */
    public MsisdnParser provideMsisdnParser(AppConfig config) {
        return config.getMsisdnParser();
    }

    /**
     * Each call builds a new Retrofit instance and API proxy. The base URL and OkHttp client both
     * come from AppConfig, and Retrofit rejects a base URL whose path does not end in a slash.
     * Gson converts request and response bodies, and the RxJava call adapter lets RegistrationApi
     * methods return RxJava types.
     */
    public RegistrationApi provideRegistrationApi(AppConfig config) {
        return new Retrofit.Builder()
                .baseUrl(config.getApiBaseUrl())
                .client(config.getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(RegistrationApi.class);
    }

    /**
     * The identity graph's saver: the registration graph is built on that graph, so the holder
     * has it already.
     */
    public ProfileSaver provideProfileSaver() {
        // The identity component is taken from the holder instead of from this method's arguments,
        // so the saver shares that component's API, authenticator and event bus.
        IdentityComponent identity = IdentityComponentHolder.getIdentityComponent(null);
        // The refresh-token delegate comes from the identity component's own AppConfig, not from
        // an AppConfig injected into this module.
        return new ProfileSaver(identity.getIdentityApi(), identity.getAuthenticator(),
                identity.getAppConfig().getRefreshTokenDelegate(), identity.getEventBus());
    }

    /**
     * The navigator gets the activity and config; the registration service below depends on it.
     */
    public ScreenNavigator provideScreenNavigator(Activity activity, AppConfig config) {
        return new ScreenNavigator(activity, config);
    }

    /**
     * A new reader on each call; it reaches the error mapper through the graph, not by a direct
     * call.
     */
    public ApiErrorReader provideApiErrorReader() {
        return new ApiErrorReader();
    }

    /**
     * Combines translated texts, the error reader and AppConfig; the mapper is then passed on to
     * the registration service.
     */
    public RegistrationErrorMapper provideRegistrationErrorMapper(IdentityTranslations translations, ApiErrorReader errorReader, AppConfig config) {
        return new RegistrationErrorMapper(translations, errorReader, config);
    }

    /**
     * The service sits at the end of the reader → mapper chain and is handed to the presenter.
     */
    public RegistrationService provideRegistrationService(ScreenNavigator screenNavigator, RegistrationErrorMapper errorMapper,
                                                AppConfig config) {
        return new RegistrationService(screenNavigator, errorMapper, config);
    }

    /**
     * The sign-up sends no login link and saves no consents, so the link helper and the profile
     * saver are not the presenter's.
     */
    public RegistrationPresenter provideRegistrationPresenter(RegistrationInteractor interactor, RegistrationStore store,
                                                              RegistrationApi api, EventBus eventBus,
                                                              MagicLinkHelper magicLinkHelper, LoginTracker loginTracker,
                                                              ProfileSaver profileSaver, RegistrationService registrationService,
                                                              IdentityPreferences preferences,
                                                              IdentityTracker identityTracker,
                                                              ProfilePropertyUpdater propertyUpdater, AppConfig config) {
        // The constructor arguments are positional, so their order here must match
        // RegistrationPresenter's constructor.
        return new RegistrationPresenter(interactor, store, api, eventBus, registrationService, preferences, identityTracker,
                propertyUpdater);
    }

    /**
     * Wraps the shared event bus; a new helper on each call.
     */
    public RegistrationHelper provideRegistrationHelper(EventBus eventBus) {
        return new RegistrationHelper(eventBus);
    }

    /**
     * The return type is the InterestsPresenter interface, but callers in this graph receive the
     * registration-specific implementation.
     */
    public InterestsPresenter provideInterestsPresenter(IdentityPreferences preferences, IdentityStorage storage,
                                                        EventBus eventBus) {
        return new RegistrationInterestsPresenter(preferences, storage, eventBus);
    }
}
