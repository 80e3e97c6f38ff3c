package app.openinghours.di.component;

import android.content.Context;

import app.openinghours.di.module.OpeningHoursModule;
import app.openinghours.di.module.ProvideMallDataSourceFactory;
import app.openinghours.di.module.ProvideMallFactory;
import app.openinghours.di.module.ProvidePresenterFactory;
import app.openinghours.di.module.ProvideRepositoryFactory;
import app.openinghours.di.module.ProvideRequestExecutorFactory;

import app.tracking.api.OpeningHoursTracker;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.opening_hours.api.OpeningHoursRepository;
import no.dravanor.loyaltyapp.components.opening_hours.shopping_mall.OpeningHoursAdapter;
import no.dravanor.loyaltyapp.components.opening_hours.shopping_mall.MallOpeningHoursBuilder;
import no.dravanor.loyaltyapp.components.opening_hours.shopping_mall.OpeningHoursActivity;
import no.dravanor.loyaltyapp.components.opening_hours.shopping_mall.OpeningHoursActivityMembersInjector;
import no.dravanor.loyaltyapp.components.opening_hours.shopping_mall.OpeningHoursPresenter;

import app.client.feature.modules.base.ui.ErrorTextProvider;
import shared.core.app.common.navigation.main.delegate.NavigationDelegate;
import platform.loyalty.sdk.core.config.store.RightOptionsMenuHandler;
import app.main.Scrapper;

/**
 * Wires the opening-hours screen from an OpeningHoursModule plus app-wide
 * OpeningHoursDependencies. Providers are built once in initialize and read on each request.
 */
public final class DaggerOpeningHoursComponent implements OpeningHoursComponent {

  private Provider<Scrapper> appProvider;

  private Provider<NavigationDelegate> repositoryProvider;

  private Provider<Context> contextProvider;

  private Provider<ErrorTextProvider> requestExecutorProvider;

  private Provider<OpeningHoursAdapter> mallProvider;

  private Provider<RightOptionsMenuHandler> trackerProvider;

  private MembersInjector<OpeningHoursActivity> openingHoursActivityMembersInjector;

  private Provider<OpeningHoursRepository> apiProvider;

  private Provider<MallOpeningHoursBuilder> mallDataSourceProvider;

  private Provider<OpeningHoursTracker> storeProvider;

  private Provider<OpeningHoursPresenter> providePresenterProvider;

  private DaggerOpeningHoursComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each bridge Factory captures the dependencies object at initialize time and asks it again on
    // every get, so no value is cached here.
    this.appProvider = new Factory<Scrapper>() {
      private final OpeningHoursDependencies opeeningHoursDependencies = builder.opeeningHoursDependencies;

      @Override
      public Scrapper get() {
        // Fails fast with NullPointerException if the dependencies object returns null.
        return Preconditions.checkNotNull(opeeningHoursDependencies.getApp(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // DoubleCheck memoizes, so one Repository is shared across every activity injected by this
    // component.
    this.repositoryProvider =
      DoubleCheck.provider(ProvideRepositoryFactory.create(builder.openingHoursModule, appProvider));

    this.contextProvider = new Factory<Context>() {
      private final OpeningHoursDependencies opeeningHoursDependencies = builder.opeeningHoursDependencies;

      @Override
      public Context get() {
        return Preconditions.checkNotNull(opeeningHoursDependencies.getContext(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // The executor is built from the context bridge; the first get fixes the context for this
    // component's lifetime.
    this.requestExecutorProvider =
      DoubleCheck.provider(
        ProvideRequestExecutorFactory.create(builder.openingHoursModule, contextProvider));

    // Memoized, so every injected activity receives the same Mall object.
    this.mallProvider =
      DoubleCheck.provider(ProvideMallFactory.create(builder.openingHoursModule));

    this.trackerProvider = new Factory<RightOptionsMenuHandler>() {
      private final OpeningHoursDependencies opeeningHoursDependencies = builder.opeeningHoursDependencies;

      @Override
      public RightOptionsMenuHandler get() {
        return Preconditions.checkNotNull(opeeningHoursDependencies.getTracker(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // The argument order must match what OpeningHoursActivity_MembersInjector.create expects;
    // swapping providers of compatible types would inject the wrong values.
    this.openingHoursActivityMembersInjector =
      OpeningHoursActivityMembersInjector.create(
          repositoryProvider, requestExecutorProvider, mallProvider, appProvider, trackerProvider);


    this.apiProvider = new Factory<OpeningHoursRepository>() {
      private final OpeningHoursDependencies opeeningHoursDependencies = builder.opeeningHoursDependencies;

      @Override
      public OpeningHoursRepository get() {
        return Preconditions.checkNotNull(opeeningHoursDependencies.getApi(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // The builder depends on both the context and the Scrapper; both are resolved on the first get
    // and then kept.
    this.mallDataSourceProvider =
      DoubleCheck.provider(
        ProvideMallDataSourceFactory.create(builder.openingHoursModule, contextProvider, appProvider));

    this.storeProvider = new Factory<OpeningHoursTracker>() {
      private final OpeningHoursDependencies opeeningHoursDependencies = builder.opeeningHoursDependencies;

      @Override
      public OpeningHoursTracker get() {
        return Preconditions.checkNotNull(opeeningHoursDependencies.getStore(), "Cannot return null from a non-@Nullable component method");
      }
    };


    // getPresenter returns the same presenter on every call, since this provider is memoized.
    this.providePresenterProvider =
      DoubleCheck.provider(
        ProvidePresenterFactory.create(
            builder.openingHoursModule,
            apiProvider,
            mallDataSourceProvider,
            storeProvider));
  }

  @Override
  public OpeningHoursPresenter getPresenter() {
    // The first call builds the repository, the mall builder and the tracker if they have not been
    // built yet.
    return providePresenterProvider.get();
  }

  @Override
  public void inject(OpeningHoursActivity openingHoursActivity) {
    // Field injection happens only here; an activity not passed in keeps its fields null.
    openingHoursActivityMembersInjector.injectMembers(openingHoursActivity);
  }

  public static final class Builder {
    private OpeningHoursModule openingHoursModule;

    private OpeningHoursDependencies opeeningHoursDependencies;

    private Builder() {}

    public Builder setModule(OpeningHoursModule openingHoursModule) {
      // Rejects null at once, so a missing module is caught before build.
      this.openingHoursModule = Preconditions.checkNotNull(openingHoursModule);
      return this;
    }

    public Builder setDependencies(OpeningHoursDependencies openingHoursDependencies) {
      this.opeeningHoursDependencies = Preconditions.checkNotNull(openingHoursDependencies);
      return this;
    }

    /**
     * Both parts are required; a missing one fails here rather than at first use.
     */
    public OpeningHoursComponent build() {
      if (openingHoursModule == null) {
        throw new IllegalStateException(
          OpeningHoursModule.class.getCanonicalName() + " must be set");
      }
      if (opeeningHoursDependencies == null) {
        throw new IllegalStateException(
          OpeningHoursDependencies.class.getCanonicalName() + " must be set");
      }
      return new DaggerOpeningHoursComponent(this);
    }
  }
}
