/*
 * Holds the host application, cast to GeofencingComponent, together with its application Context,
 * and turns these and other dependencies into the objects the factories in this package return.
 * Most methods construct a new object on every call. getContext, getConfig, provideAnalytics,
 * provideOkHttpClient and provideRightOptionsMenuHandler instead return objects owned by the
 * module, the host application or its config. The config is the source of the analytics tracker,
 * the OkHttp client, the API base URL and the locale. Construction needs an Application that
 * implements GeofencingComponent; any other throws ClassCastException.
 */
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

public final class GeofencingModule {
	/**
	 * getConfig and provideRightOptionsMenuHandler query this object on every call, so they see
	 * whatever it returns at that moment.
	 */
	private final GeofencingComponent application;
	private final Context context;

	public GeofencingModule(final Application application) {
		// The host application is expected to implement GeofencingComponent
		this.application = (GeofencingComponent) application;
		// Stored once; getContext and provideNetworkController both use this value.
		this.context = application.getApplicationContext();
	}

	public final Context getContext() {
		return this.context;
	}

	public final GeofencingConfig getConfig() {
		// Read from the application on each call, not cached in the module.
		return this.application.getGeofencingConfig();
	}

	public final GeofenceFactory provideGeofenceFactory() {
		return new GeofenceFactory();
	}

	public final GeofenceTracker provideAnalytics(GeofencingConfig config) {
		// Returns the config's own tracker; a null here fails the non-null check in
		// AnalyticsFactory.
		return config.getAnalytics();
	}

	public final GeofencingApi provideGeofencingApi(GeofencingConfig config,
			OkHttpClient client) {
		// Each call builds a new Retrofit on the given client. The RxJava call adapter lets API
		// methods return observables, and Gson with default settings maps the JSON bodies.
		// Retrofit rejects a base URL whose path does not end with a slash, so getApiBaseUrl must
		// follow that rule or build() throws.
		Retrofit retrofit = (new Retrofit.Builder()).client(client)
				.baseUrl(config.getApiBaseUrl())
				.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
				.addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
				.build();
		return retrofit.create(GeofencingApi.class);
	}

	public final GeofenceRegistrar provideGeofenceRegistrar(Context context,
			GeofenceTracker analytics) {
		return new GeofenceRegistrar(context, analytics);
	}

	public final GeofenceCache provideGeofenceCache(GeofencingConfig config,
			Context context) {
		return new GeofenceCache(config, context);
	}

	public final GeofencingDataSource provideGeofencingDataSource(NetworkController networkController,
			GeofencingApi api, GeofencingConfig config) {
		return new GeofencingDataSource(networkController, api, config);
	}

	public final OnboardingIntentRouter provideOnboardingIntentRouter(Context context,
			OnboardingVisitPersistence visitPersistence) {
		return new OnboardingIntentRouter(context, visitPersistence);
	}

	/**
	 * The constructor takes gpsStateMonitor before context, the reverse of this method's
	 * parameter order.
	 */
	public final GeofenceUpdater provideGeofenceUpdater(GeofenceCache geofenceCache,
			GeofencingDataSource geofencingDataSource,
			no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofenceTracker geofenceTracker,
			Context context, GpsStateMonitor gpsStateMonitor) {
		return new GeofenceUpdater(geofenceCache, geofencingDataSource,
				geofenceTracker, gpsStateMonitor, context);
	}

	public final no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofenceTracker provideGeofenceTracker(
			GeofenceCache geofenceCache,
			GeofenceRegistrar geofenceRegistrar,
			GeofenceFactory geofenceFactory) {
		// Named in full: the imported GeofenceTracker is the analytics one.
		return new no.dravanor.loyaltyapp.components.geofencing.geofencing.GeofenceTracker(geofenceCache, geofenceRegistrar,
				geofenceFactory);
	}

	public final GeofencingTransitionActionResolver provideGeofencingTransitionActionResolver(
			NotificationStore notificationStore) {
		return new GeofencingTransitionActionResolver(notificationStore);
	}

	public final GeofencingEventHandler provideGeofencingEventHandler(
			NotificationHelper notificationHelper,
			GeofenceCache geofenceCache,
			GeofencingTransitionActionResolver geofencingTransitionActionResolver,
			NotificationStore notificationStore,
			GeofenceTracker analytics, GeofencingConfig config) {
		// Only the language part of the app locale reaches the handler; for a locale nb_NO that is
		// "nb", and the region is dropped.
		String language = config.getAppLocale().getLanguage();
		return new GeofencingEventHandler(notificationHelper, geofenceCache,
				geofencingTransitionActionResolver, notificationStore, analytics, language);
	}

	public final GpsStateMonitor provideGpsStateMonitor(Context context) {
		return new GpsStateMonitor(context);
	}

	/**
	 * Unlike the other methods that need a Context, this one takes no parameter and uses the
	 * stored application Context directly.
	 */
	public final NetworkController provideNetworkController() {
		return new NetworkController(this.context);
	}

	public final NotificationHelper provideNotificationHelper(Context context) {
		return new NotificationHelper(context);
	}

	public final NotificationStore provideNotificationStore(Context context) {
		// Binds the NotificationStore interface to SharedPrefsNotificationStore, so swapping the
		// implementation needs a change only here.
		return new SharedPrefsNotificationStore(context);
	}

	public final OkHttpClient provideOkHttpClient(GeofencingConfig config) {
		// The client comes from the config, so any interceptors or timeouts the host set on it
		// apply to geofencing API calls too.
		return config.getOkHttpClient();
	}

	public final OnboardingVisitPersistence provideVisitPersistence(Context context) {
		return new OnboardingVisitPersistence(context);
	}

	public final RightOptionsMenuHandler provideRightOptionsMenuHandler() {
		// Taken from the host application rather than from the config, unlike the other externally
		// owned objects here.
		return this.application.getRightOptionsMenuHandler();
	}

}
