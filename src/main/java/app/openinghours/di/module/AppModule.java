/*
 * Creates the application-scoped objects of the opening hours feature. The context comes from the
 * Application directly, and the scrapper and menu handler come through its ScrapperDependencies
 * view. From the scrapper it derives the HTTP client with an API key interceptor, the tracker and
 * the Retrofit service, which uses Gson for JSON. The repository pairs that service with a
 * NetworkController. Methods that construct objects do so on every call.
 */
package app.openinghours.di.module;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import no.dravanor.loyaltyapp.components.networking2.NetworkController;
import no.dravanor.loyaltyapp.components.opening_hours.api.HeaderApiKeyInterceptor;
import no.dravanor.loyaltyapp.components.opening_hours.api.OpeningHoursRepository;
import no.dravanor.loyaltyapp.components.opening_hours.api.OpeningHoursService;
import no.dravanor.loyaltyapp.components.opening_hours.api.QueryApiKeyInterceptor;

import app.tracking.api.OpeningHoursTracker;

import platform.loyalty.sdk.core.config.store.RightOptionsMenuHandler;
import app.main.Scrapper;
import platform.loyalty.sdk.core.scrapper.ScrapperDependencies;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A module to wrap the Application object.
 * 
 * Exposes the application {@link Context} to the object graph and handles the creation of all
 * resources which should have lifetime scoped to the application itself.
 */
public class AppModule {
  /**
   * Holds the application context rather than the Application reference passed in.
   */
  private final Context context;

  private final ScrapperDependencies application;

  public AppModule(Application application) {
    // The cast throws ClassCastException unless the app's Application class implements
    // ScrapperDependencies.
    this.application = (ScrapperDependencies) application;
    this.context = application.getApplicationContext();
  }

  public Context getContext() {
    return context;
  }


  public Scrapper getScrapper() {
    return application.getScrapper();
  }

  public Gson getGson() {
    GsonBuilder gsonBuilder = new GsonBuilder();
    gsonBuilder.excludeFieldsWithoutExposeAnnotation();
    return gsonBuilder.create();
  }

  public NetworkController getNetworking(Context context) {
    return new NetworkController(context);
  }

  /**
   * Picks the header-based interceptor for NEW_SCRAPPER and the query-based one for every other
   * version; both receive the scrapper's API key.
   */
  private Interceptor createInterceptor(Scrapper scrapper) {
    return (scrapper.getScrapperVersion() == Scrapper.ScrapperVersion.NEW_SCRAPPER) ?
      new HeaderApiKeyInterceptor(scrapper.getApiKey()) : new QueryApiKeyInterceptor(scrapper.getApiKey());
  }

  /**
   * newBuilder leaves the scrapper's own client and its interceptor list unchanged, while the
   * result keeps that client's settings.
   */
  public OkHttpClient getOkHttpClient(Scrapper scrapper) {
    OkHttpClient.Builder builder =
      scrapper.getOkHttpClient().newBuilder();
     // registers the API key interceptor on a copy of the shared client
     builder.addInterceptor(createInterceptor(scrapper));

    return builder.build();
  }

  public OpeningHoursTracker getTracker(Scrapper scrapper) {
    return scrapper.getAnalytics();
  }

  public OpeningHoursRepository getRepository(NetworkController networking, OpeningHoursService service) {

    return new OpeningHoursRepository(networking, service);
  }

  /**
   * The base URL comes from the scrapper, and Retrofit rejects an invalid one when build runs;
   * calls are adapted to RxJava types and bodies converted with the given Gson.
   */
  public OpeningHoursService getService(Scrapper scrapper, OkHttpClient httpClient, Gson gson) {

    return new Retrofit.Builder()
        .client(httpClient)
        .baseUrl(scrapper.getApiBaseUrl())
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
        .create(OpeningHoursService.class);
  }

    public RightOptionsMenuHandler getRightOptionsMenuHandler() {
        return application.getRightOptionsMenuHandler();
    }
}
