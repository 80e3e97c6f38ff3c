/*
 * Implements OpeningHoursDependencies by turning AppModule methods into DoubleCheck-wrapped
 * providers, so each object is built on its first get and reused afterwards. The providers are
 * chained. The scrapper feeds the HTTP client, the service and the tracker, and the context feeds
 * the network controller. The repository joins the controller and the service. The Builder must be
 * given a module before build, and initialize runs once, from the constructor.
 */
package app.openinghours.di.component;

import android.content.Context;

import com.google.gson.Gson;

import app.openinghours.di.module.ProvideRightOptionsMenuHandlerFactory;
import app.openinghours.di.module.AppModule;
import app.openinghours.di.module.ProvideServiceFactory;
import app.openinghours.di.module.ProvideRepositoryFactory;
import app.openinghours.di.module.ProvideScrapperFactory;
import app.openinghours.di.module.ProvideContextFactory;
import app.openinghours.di.module.ProvideGsonFactory;
import app.openinghours.di.module.ProvideTrackerFactory;
import app.openinghours.di.module.ProvideNetworkingFactory;
import app.openinghours.di.module.ProvideOkHttpClientFactory;

import app.tracking.api.OpeningHoursTracker;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.networking2.NetworkController;
import no.dravanor.loyaltyapp.components.opening_hours.api.OpeningHoursRepository;
import no.dravanor.loyaltyapp.components.opening_hours.api.OpeningHoursService;

import platform.loyalty.sdk.core.config.store.RightOptionsMenuHandler;
import app.main.Scrapper;

import okhttp3.OkHttpClient;

public final class AppComponentImpl implements OpeningHoursDependencies {

  /**
   * Every provider field is assigned only in initialize and is not reassigned after construction.
   */
  private Provider<Context> contextProvider;

  private Provider<Scrapper> scrapperProvider;

  private Provider<OkHttpClient> okHttpProvider;

  private Provider<Gson> gsonProvider;

  private Provider<OpeningHoursService> serviceProvider;

  private Provider<NetworkController> networkingProvider;

  private Provider<OpeningHoursRepository> repositoryProvider;

  private Provider<OpeningHoursTracker> trackerProvider;

  private Provider<RightOptionsMenuHandler> rightOptionsMenuHandlerProvider;

  private AppComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }


  /**
   * Order matters here: each factory stores the provider references it receives at create time, so
   * a provider must be assigned before it is passed to a later factory, or that factory would hold
   * null and fail on get.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.contextProvider =
      DoubleCheck.provider(ProvideContextFactory.create(builder.module));

    this.scrapperProvider =
      DoubleCheck.provider(ProvideScrapperFactory.create(builder.module));

    this.okHttpProvider =
      DoubleCheck.provider(
          ProvideOkHttpClientFactory.create(builder.module, scrapperProvider));

    this.gsonProvider =
      DoubleCheck.provider(ProvideGsonFactory.create(builder.module));

    // The service needs the scrapper for its base URL, the decorated HTTP client and Gson; because
    // all three are memoized, this is the same scrapper the HTTP client was built from.
    this.serviceProvider =
      DoubleCheck.provider(
          ProvideServiceFactory.create(
              builder.module, scrapperProvider, okHttpProvider, gsonProvider));

    this.networkingProvider =
      DoubleCheck.provider(
          ProvideNetworkingFactory.create(builder.module, contextProvider));

    // The repository combines the network controller with the Retrofit service; both are built on
    // the first getRepository call.
    this.repositoryProvider =
      DoubleCheck.provider(
        ProvideRepositoryFactory.create(builder.module, networkingProvider, serviceProvider));

    // The tracker is the scrapper's analytics object, drawn from the same memoized scrapper.
    this.trackerProvider =
      DoubleCheck.provider(ProvideTrackerFactory.create(builder.module, scrapperProvider));

    this.rightOptionsMenuHandlerProvider =
      DoubleCheck.provider(ProvideRightOptionsMenuHandlerFactory.create(builder.module));
  }

  /**
   * Each getter only delegates to its provider, so the first call builds the object together with
   * whatever it depends on, and later calls return the cached instance.
   */
  @Override
  public RightOptionsMenuHandler getRightOptionsMenuHandler() {
    return rightOptionsMenuHandlerProvider.get();
  }

  @Override
  public Scrapper getScrapper() {
    return scrapperProvider.get();
  }

  @Override
  public OpeningHoursRepository getRepository() {
    return repositoryProvider.get();
  }

  @Override
  public OpeningHoursTracker getTracker() {
    return trackerProvider.get();
  }

  @Override
  public Context getContext() {
    return contextProvider.get();
  }


  /**
   * setModule rejects null at once with NullPointerException, and build throws
   * IllegalStateException when setModule was never called.
   */
  public static final class Builder {
    private AppModule module;

    private Builder() {}

    public Builder setModule(AppModule appModule) {
      this.module = Preconditions.checkNotNull(appModule);
      return this;
    }


    public OpeningHoursDependencies build() {
      if (module == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }

      return new AppComponentImpl(this);
    }


  }


}
