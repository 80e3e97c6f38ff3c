/*
 * Builds the per-screen opening hours graph from an OpeningHoursModule and the app-wide
 * OpeningHoursDependencies. App-wide objects (scrapper, context, repository, tracker, menu
 * handler) are reached through small bridge factories. These call the dependencies on every get
 * and reject a null result. Objects made by the module are wrapped in DoubleCheck, so each is
 * created once per component. inject passes the navigation delegate, error text provider, adapter,
 * scrapper and menu handler to the activity's members injector. getPresenter returns the single
 * presenter built from the repository, mall hours builder and tracker.
 */
package app.openinghours.di.component;

import android.content.Context;

import app.openinghours.di.module.OpeningHoursModule;
import app.openinghours.di.module.ProvideMallOpeningHoursBuilderFactory;
import app.openinghours.di.module.ProvideAdapterFactory;
import app.openinghours.di.module.ProvidePresenterFactory;
import app.openinghours.di.module.ProvideNavigationDelegateFactory;
import app.openinghours.di.module.ProvideErrorTextProviderFactory;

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

public final class DaggerOpeningHoursComponent implements OpeningHoursComponent {

  /**
   * Fields are set once in initialize; the bridge providers are plain Factory instances, and the
   * module-backed ones are memoized.
   */
  private Provider<Scrapper> scrapperProvider;

  private Provider<NavigationDelegate> navigationDelegateProvider;

  private Provider<Context> contextProvider;

  private Provider<ErrorTextProvider> errorTextProviderProvider;

  private Provider<OpeningHoursAdapter> adapterProvider;

  private Provider<RightOptionsMenuHandler> rightOptionsMenuHandlerProvider;

  private MembersInjector<OpeningHoursActivity> openingHoursActivityMembersInjector;

  private Provider<OpeningHoursRepository> repositoryProvider;

  private Provider<MallOpeningHoursBuilder> mallOpeningHoursBuilderProvider;

  private Provider<OpeningHoursTracker> trackerProvider;

  private Provider<OpeningHoursPresenter> presenterProvider;

  private DaggerOpeningHoursComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each bridge factory keeps its own reference to the dependencies taken from the builder, which
   * build has already checked is non-null, so the builder is not needed after construction.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Not memoized: each get asks the dependencies again, so whether the same scrapper comes back
    // depends on the dependencies implementation; AppComponentImpl returns a cached one.
    this.scrapperProvider = new Factory<Scrapper>() {
      private final OpeningHoursDependencies openingHoursDependencies = builder.openingHoursDependencies;

      @Override
      public Scrapper get() {
        // A null from getScrapper becomes NullPointerException with this message instead of
        // reaching a module method.
        return Preconditions.checkNotNull(openingHoursDependencies.getScrapper(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // DoubleCheck memoizes, so one navigation delegate is shared across every activity injected
    // by this component.
    this.navigationDelegateProvider =
      DoubleCheck.provider(ProvideNavigationDelegateFactory.create(builder.openingHoursModule, scrapperProvider));

    this.contextProvider = new Factory<Context>() {
      private final OpeningHoursDependencies openingHoursDependencies = builder.openingHoursDependencies;

      @Override
      public Context get() {
        return Preconditions.checkNotNull(openingHoursDependencies.getContext(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // The error text provider is built from the context bridge; the first get fixes the context
    // for this component's lifetime.
    this.errorTextProviderProvider =
      DoubleCheck.provider(
        ProvideErrorTextProviderFactory.create(builder.openingHoursModule, contextProvider));

    // Memoized, so every injected activity receives the same adapter.
    this.adapterProvider =
      DoubleCheck.provider(ProvideAdapterFactory.create(builder.openingHoursModule));

    // The menu handler is read anew on every get and goes only to the members injector.
    this.rightOptionsMenuHandlerProvider = new Factory<RightOptionsMenuHandler>() {
      private final OpeningHoursDependencies openingHoursDependencies = builder.openingHoursDependencies;

      @Override
      public RightOptionsMenuHandler get() {
        return Preconditions.checkNotNull(openingHoursDependencies.getRightOptionsMenuHandler(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // The argument order must match what OpeningHoursActivityMembersInjector.create expects;
    // swapping providers of compatible types would inject the wrong values.
    this.openingHoursActivityMembersInjector =
      OpeningHoursActivityMembersInjector.create(
          navigationDelegateProvider, errorTextProviderProvider, adapterProvider, scrapperProvider, rightOptionsMenuHandlerProvider);


    // The repository bridge is used only by the presenter factory below.
    this.repositoryProvider = new Factory<OpeningHoursRepository>() {
      private final OpeningHoursDependencies openingHoursDependencies = builder.openingHoursDependencies;

      @Override
      public OpeningHoursRepository get() {
        return Preconditions.checkNotNull(openingHoursDependencies.getRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Memoized, so the context and scrapper are read once, when the presenter is first requested.
    this.mallOpeningHoursBuilderProvider =
      DoubleCheck.provider(
        ProvideMallOpeningHoursBuilderFactory.create(builder.openingHoursModule, contextProvider, scrapperProvider));

    // The tracker bridge feeds only the presenter factory.
    this.trackerProvider = new Factory<OpeningHoursTracker>() {
      private final OpeningHoursDependencies openingHoursDependencies = builder.openingHoursDependencies;

      @Override
      public OpeningHoursTracker get() {
        return Preconditions.checkNotNull(openingHoursDependencies.getTracker(), "Cannot return null from a non-@Nullable component method");
      }
    };


    // Repeated getPresenter calls on one component return the same presenter; a new component
    // built for another activity yields a new presenter.
    this.presenterProvider =
      DoubleCheck.provider(
        ProvidePresenterFactory.create(
            builder.openingHoursModule,
            repositoryProvider,
            mallOpeningHoursBuilderProvider,
            trackerProvider));
  }

  @Override
  public OpeningHoursPresenter getPresenter() {
    return presenterProvider.get();
  }

  /**
   * Delegates to the members injector, whose providers and their order are fixed in initialize.
   */
  @Override
  public void inject(OpeningHoursActivity openingHoursActivity) {
    openingHoursActivityMembersInjector.injectMembers(openingHoursActivity);
  }

  /**
   * Both setters reject null immediately; build checks the module first, then the dependencies,
   * and throws IllegalStateException naming whichever is missing.
   */
  public static final class Builder {
    private OpeningHoursModule openingHoursModule;

    private OpeningHoursDependencies openingHoursDependencies;

    private Builder() {}

    public Builder setModule(OpeningHoursModule openingHoursModule) {
      this.openingHoursModule = Preconditions.checkNotNull(openingHoursModule);
      return this;
    }

    public Builder setDependencies(OpeningHoursDependencies openingHoursDependencies) {
      this.openingHoursDependencies = Preconditions.checkNotNull(openingHoursDependencies);
      return this;
    }

    public OpeningHoursComponent build() {
      if (openingHoursModule == null) {
        throw new IllegalStateException(
          OpeningHoursModule.class.getCanonicalName() + " must be set");
      }
      if (openingHoursDependencies == null) {
        throw new IllegalStateException(
          OpeningHoursDependencies.class.getCanonicalName() + " must be set");
      }
      return new DaggerOpeningHoursComponent(this);
    }
  }
}
