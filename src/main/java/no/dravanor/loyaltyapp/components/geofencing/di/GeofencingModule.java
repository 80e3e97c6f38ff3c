package no.dravanor.loyaltyapp.components.geofencing.di;

import android.app.Application;
import android.content.Context;

import app.tracking.api.GeofenceTracker;
import platform.loyalty.sdk.core.config.store.RightOptionsMenuHandler;

import com.google.gson.GsonBuilder;

import no.dravanor.loyaltyapp.components.geofencing.GeofencingComponent;
import no.dravanor.loyaltyapp.components.geofencing.GeofencingConfig;
import no.dravanor.loyaltyapp.components.geofencing.api.GeofencingApi;
import no.dravanor.loyaltyapp.components.geofencing.api.GeofencingDataSource;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofenceCache;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofenceFactory;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofenceRegistrar;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofenceUpdater;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofencingEventHandler;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofencingTransitionActionResolver;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.GpsStateMonitor;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.NotificationHelper;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.notifications.NotificationStore;
import no.dravanor.loyaltyapp.components.geofencing.geofencing.notifications.SharedPrefsNotificationStore;
import no.dravanor.loyaltyapp.components.geofencing.onboarding.OnboardingIntentRouter;
import no.dravanor.loyaltyapp.components.geofencing.onboarding.OnboardingVisitPersistence;
import no.dravanor.loyaltyapp.components.networking2.NetworkController;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Application-wide provider methods for geofencing; most return a new instance per call, so
 * sharing depends on how the graph scopes them.
 */
public final class GeofencingModule {
	private final GeofencingComponent application;
	private final Context context;

	/**
	 * A host Application that does not implement GeofencingComponent fails here with a
	 * ClassCastException.
	 */
	public GeofencingModule(final Application application) {
		// The host application is expected to implement GeofencingComponent
		this.application = (GeofencingComponent) application;
		// Keeps the application context rather than the Application, so nothing here holds an
		// activity.
		Context applicationContext = application.getApplicationContext();
		this.context = applicationContext;
	}

	public final Context getContext() {
		return this.context;
	}

	/**
	 * Read on every call, so a config swapped by the host is seen by later lookups.
	 */
	public final GeofencingConfig getConfig() {
		return this.application.getGeofencingConfig();
	}

	public final GeofenceFactory provideGeofencesCreator() {
		return new GeofenceFactory();
	}

	public final GeofenceTracker provideAnalytics(GeofencingConfig config) {
		return config.getAnalytics();
	}

	/**
	 * Builds a separate Retrofit instance per call; the base URL comes from config and must be a
	 * valid absolute URL or build() throws.
	 */
	public final GeofencingApi provideGeofencingApi(GeofencingConfig config,
			OkHttpClient client) {
		Retrofit retrofit = (new Retrofit.Builder()).client(client)
				.baseUrl(config.getApiBaseUrl())
				.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
				.addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
				.build();
		// Retrofit returns a dynamic proxy implementing the interface, hence the cast.
		Object api = retrofit.create(GeofencingApi.class);
		return (GeofencingApi) api;
	}

	public final GeofenceRegistrar provideGeofencingClient(Context context,
			GeofenceTracker analytics) {
		return new GeofenceRegistrar(context, analytics);
	}

	public final GeofenceCache provideGeofencingDataStorage(GeofencingConfig config,
			Context context) {
		return new GeofenceCache(config, context);
	}

	public final GeofencingDataSource provideGeofencingManager(NetworkController networkController,
			GeofencingApi api, GeofencingConfig config) {
		return new GeofencingDataSource(networkController, api, config);
	}

	public final OnboardingIntentRouter provideOnboardingManager(Context context,
			OnboardingVisitPersistence visitPersistence) {
		return new OnboardingIntentRouter(context, visitPersistence);
	}

	/**
	 * The constructor takes gpsStatusMonitor before context, the reverse of this method's
	 * parameter order.
	 */
	public final GeofenceUpdater provideGeofencingController(GeofenceCache geofencingDataStorage,
			GeofencingDataSource geofencingManager,
			no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofenceTracker geofencingTracker,
			Context context, GpsStateMonitor gpsStatusMonitor) {
		return new GeofenceUpdater(geofencingDataStorage, geofencingManager,
				geofencingTracker, gpsStatusMonitor, context);
	}

	public final no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofenceTracker provideGeofencingTracker(
			GeofenceCache geofencingDataStorage,
			GeofenceRegistrar geofencingClient,
			GeofenceFactory geofencesCreator) {
		// Fully qualified name is used, as written, for the tracker type.
		return new no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofenceTracker(geofencingDataStorage, geofencingClient,
				geofencesCreator);
	}

	public final GeofencingTransitionActionResolver provideGeofencingTransitionActionResolver(
			NotificationStore notificationsDataStorage) {
		return new GeofencingTransitionActionResolver(notificationsDataStorage);
	}

	public final GeofencingEventHandler provideGeofencingTransitionHandler(
			NotificationHelper notificationBuilder,
			GeofenceCache geofencingDataStorage,
			GeofencingTransitionActionResolver geofencingTransitionActionResolver,
			NotificationStore notificationsDataStorage,
			GeofenceTracker analytics, GeofencingConfig config) {
		// Only the language part of the locale is passed, so region variants such as en-GB and
		// en-US both give "en".
		String language = config.getAppLocale().getLanguage();
		return new GeofencingEventHandler(notificationBuilder, geofencingDataStorage,
				geofencingTransitionActionResolver, notificationsDataStorage, analytics, language);
	}

	public final GpsStateMonitor provideGpsStatusMonitor(Context context) {
		return new GpsStateMonitor(context);
	}

	/**
	 * Ignores the injected context graph and uses the stored application context directly.
	 */
	public final NetworkController provideNetworkController() {
		return new NetworkController(this.context);
	}

	public final NotificationHelper provideNotificationBuilder(Context context) {
		return new NotificationHelper(context);
	}

	/**
	 * Notification state is stored in SharedPreferences, so it outlives the process.
	 */
	public final NotificationStore provideNotificationsDataStorage(Context context) {
		return new SharedPrefsNotificationStore(context);
	}

	/**
	 * Reuses the host's OkHttpClient, so interceptors and timeouts configured there also apply to
	 * geofencing calls.
	 */
	public final OkHttpClient provideOkHttpClient(GeofencingConfig config) {
		return config.getOkHttpClient();
	}

	public final OnboardingVisitPersistence provideVisitPersistence(Context context) {
		return new OnboardingVisitPersistence(context);
	}

	/**
	 * Delegates to the host application rather than creating its own store.
	 */
	public final RightOptionsMenuHandler provideRightOptionsMenuHandler() {
		return this.application.getRightOptionsMenuHandler();
	}

}
