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
   * The application context is kept rather than the Application itself, so no activity-scoped
   * context is retained.
   */
  private final Context context;

  private final ScrapperDependencies application;

  public AppModule(Application application) {
    // The cast throws ClassCastException unless the app's Application class implements
    // ScrapperApplication.
    this.application = (ScrapperDependencies) application;
    this.context = application.getApplicationContext();
  }

  public Context getContext() {
    return context;
  }


  public Scrapper getApp() {
    return application.getScrapper();
  }

  public Gson getGson() {
    GsonBuilder gsonBuilder = new GsonBuilder();
    // Reads the configured GsonBuilder; each call creates a new Gson, shared only through the
    // memoizing provider.
    gsonBuilder.excludeFieldsWithoutExposeAnnotation();
    return gsonBuilder.create();
  }

  public NetworkController getNetworking(Context context) {
    return new NetworkController(context);
  }

  private Interceptor createInterceptor(Scrapper app) {
    // NEW_SCRAPPER sends the API key as a header; every other type sends it as a query parameter.
    return (app.getScrapperVersion() == Scrapper.ScrapperVersion.NEW_SCRAPPER) ?
      new HeaderApiKeyInterceptor(app.getApiKey()) : new QueryApiKeyInterceptor(app.getApiKey());
  }

  public OkHttpClient getOkHttpClient(Scrapper app) {
    // newBuilder copies the shared client's settings, so adding the interceptor leaves the
    // Scrapper's own client unchanged.
    OkHttpClient.Builder builder =
      app.getOkHttpClient().newBuilder();
     // registers the API key interceptor on a copy of the shared client
     builder.addInterceptor(createInterceptor(app));

    return builder.build();
  }

  public OpeningHoursTracker getLocalStore(Scrapper app) {
    return app.getAnalytics();
  }

  public OpeningHoursRepository getApi(NetworkController networking, OpeningHoursService service) {

    return new OpeningHoursRepository(networking, service);
  }

  public OpeningHoursService getService(Scrapper app, OkHttpClient httpClient, Gson gson) {

    // Binds the service to the Scrapper's base URL with RxJava call adapting and Gson conversion;
    // a base URL Retrofit rejects throws here.
    return new Retrofit.Builder()
        .client(httpClient)
        .baseUrl(app.getApiBaseUrl())
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
        .create(OpeningHoursService.class);
  }

    public RightOptionsMenuHandler getTracker() {
        return application.getRightOptionsMenuHandler();
    }
}
