/*
 * Builds the object graph for the registration screens. The builder collects an activity module
 * and a parent identity component, and it supplies its own registration and utils modules. The
 * constructor then wires every provider and members injector once, in initialize. Providers from
 * the modules form chains: the activity feeds the screen navigator, which feeds the registration
 * service, which feeds the registration presenter. Values such as config, context, event bus and
 * storage are instead fetched from the parent component each time they are needed. The public
 * accessors and inject methods only delegate to these fields, so each lookup happens when a screen
 * or caller asks for it, not when the component is built.
 */
package no.dravanor.loyaltyapp.components.identity.di.component;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import app.client.feature.modules.base.ui.ErrorTextProvider;
import app.tracking.api.LoginTracker;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import no.dravanor.loyaltyapp.components.identity.ApiErrorReader;
import no.dravanor.loyaltyapp.components.identity.AppConfig;
import no.dravanor.loyaltyapp.components.identity.FieldSpec;
import no.dravanor.loyaltyapp.components.identity.ResourceProvider;
import no.dravanor.loyaltyapp.components.identity.ScreenNavigator;
import no.dravanor.loyaltyapp.components.identity.crypto.IdentityTranslations;
import no.dravanor.loyaltyapp.components.identity.di.module.ActivityModule;
import no.dravanor.loyaltyapp.components.identity.di.module.ActivityModule_ProvideActivityFactory;
import no.dravanor.loyaltyapp.components.identity.di.module.ActivityModule_ProvideErrorTextProviderFactory;
import no.dravanor.loyaltyapp.components.identity.di.module.ActivityModule_ProvideAppCompatActivityFactory;
import no.dravanor.loyaltyapp.components.identity.di.module.RegistrationModule;
import no.dravanor.loyaltyapp.components.identity.di.module.RegistrationModule_ProvideApiErrorReaderFactory;
import no.dravanor.loyaltyapp.components.identity.di.module.RegistrationModule_ProvideRegistrationErrorMapperFactory;
import no.dravanor.loyaltyapp.components.identity.di.module.RegistrationModule_ProvideInterestsPresenterFactory;
import no.dravanor.loyaltyapp.components.identity.di.module.RegistrationModule_ProvideMsisdnParserFactory;
import no.dravanor.loyaltyapp.components.identity.di.module.RegistrationModule_ProvideProfileNavigatorFactory;
import no.dravanor.loyaltyapp.components.identity.di.module.RegistrationModule_ProvideProfileSaverFactory;
import no.dravanor.loyaltyapp.components.identity.di.module.RegistrationModule_ProvideRegistrationServiceFactory;
import no.dravanor.loyaltyapp.components.identity.di.module.RegistrationModule_ProvideRegistrationApiFactory;
import no.dravanor.loyaltyapp.components.identity.di.module.RegistrationModule_ProvideRegistrationHelperFactory;
import no.dravanor.loyaltyapp.components.identity.di.module.RegistrationModule_ProvideRegistrationPresenterFactory;
import no.dravanor.loyaltyapp.components.identity.di.module.RegistrationModule_ProvideScreenNavigatorFactory;
import no.dravanor.loyaltyapp.components.identity.di.module.UtilsModule;
import no.dravanor.loyaltyapp.components.identity.di.module.UtilsModule_ProvideFieldSpecFactory;
import no.dravanor.loyaltyapp.components.identity.di.module.UtilsModule_ProvideResourceProviderFactory;
import no.dravanor.loyaltyapp.components.identity.interests.IdentityPreferences;
import no.dravanor.loyaltyapp.components.identity.interests.IdentityStorage;
import no.dravanor.loyaltyapp.components.identity.interests.InterestsPresenter;
import no.dravanor.loyaltyapp.components.identity.interests.RegistrationInterestsFragment;
import no.dravanor.loyaltyapp.components.identity.interests.RegistrationInterestsFragmentInjector;
import no.dravanor.loyaltyapp.components.identity.magicLink.MagicLinkHelper;
import no.dravanor.loyaltyapp.components.identity.msisdn.MsisdnParser;
import no.dravanor.loyaltyapp.components.identity.persistence.ProfileSaver;
import no.dravanor.loyaltyapp.components.identity.profile.ProfileNavigator;
import no.dravanor.loyaltyapp.components.identity.profile.property.ProfilePropertyUpdater;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationActivity;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationActivityMembersInjector;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationApi;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationFragment;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationFragmentMembersInjector;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationHelper;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationLoginWithLinkActivityMembersInjector;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationLoginWithLinkActivity;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationPresenter;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationSummaryFragment;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationSummaryFragmentMembersInjector;
import no.dravanor.loyaltyapp.components.identity.registration.data.RegistrationInteractor;
import no.dravanor.loyaltyapp.components.identity.registration.data.RegistrationStore;
import no.dravanor.loyaltyapp.components.identity.service.RegistrationErrorMapper;
import no.dravanor.loyaltyapp.components.identity.service.RegistrationService;
import no.dravanor.loyaltyapp.components.identity.tracking.IdentityTracker;

/**
 * Implements RegistrationComponent with one Provider or MembersInjector field per binding. None of
 * them is wrapped in a caching provider here. So repeated calls to an accessor such as
 * registrationPresenter() go through the factory again, and any sharing of instances is up to the
 * module methods or the parent component.
 */
public final class DaggerRegistrationComponent implements RegistrationComponent {
  /**
   * The field is filled only from ActivityModule and used only by the profile navigator.
   */
  private Provider<AppCompatActivity> appCompatActivityProvider;

  /**
   * Built from the registration module and the AppCompatActivity provider. Only the
   * RegistrationActivity injector reads it.
   */
  private Provider<ProfileNavigator> profileNavigatorProvider;

  /**
   * Backed by the parent's getAppConfig(). It is the most widely shared input here. It feeds the
   * msisdn parser, the link activity injector, the field spec, the error text provider, the API,
   * the screen navigator, the error mapper, the service and the registration presenter.
   */
  private Provider<AppConfig> appConfigProvider;

  /**
   * Shared by the RegistrationActivity injector and the RegistrationFragment injector, so both
   * screens get their parser through the same config-backed provider.
   */
  private Provider<MsisdnParser> msisdnParserProvider;

  private MembersInjector<RegistrationActivity> registrationActivityMembersInjector;

  private MembersInjector<RegistrationLoginWithLinkActivity> registrationLoginWithLinkActivityMembersInjector;

  /**
   * Parent context, used by the resource provider and the error text provider.
   */
  private Provider<Context> contextProvider;

  private Provider<ResourceProvider> resourceProviderProvider;

  private Provider<FieldSpec> fieldSpecProvider;

  /**
   * Shared by three injectors: the registration, summary and interests fragments.
   */
  private Provider<ErrorTextProvider> errorTextProviderProvider;

  private MembersInjector<RegistrationFragment> registrationFragmentMembersInjector;

  /**
   * Parent translations, read by the summary and interests fragment injectors and by the error
   * mapper.
   */
  private Provider<IdentityTranslations> identityTranslationsProvider;

  private MembersInjector<RegistrationSummaryFragment> registrationSummaryFragmentMembersInjector;

  private MembersInjector<RegistrationInterestsFragment> registrationInterestsFragmentMembersInjector;

  /**
   * Parent-backed, and consumed only by the registration presenter. The same holds for the store
   * below.
   */
  private Provider<RegistrationInteractor> registrationInteractorProvider;

  private Provider<RegistrationStore> registrationStoreProvider;

  /**
   * Made from the registration module and the config, and read only by the registration presenter.
   */
  private Provider<RegistrationApi> registrationApiProvider;

  /**
   * Parent event bus, shared by the registration presenter, the registration helper and the
   * interests presenter.
   */
  private Provider<EventBus> eventBusProvider;

  private Provider<MagicLinkHelper> magicLinkHelperProvider;

  /**
   * Filled from the parent's getAnalyticsTracker(). It is the only parent method used here whose
   * name differs from the type it returns.
   */
  private Provider<LoginTracker> loginTrackerProvider;

  /**
   * Made by the registration module with no other inputs.
   */
  private Provider<ProfileSaver> profileSaverProvider;

  /**
   * Plain Activity view taken from the same activity module, and used only by the screen
   * navigator. The profile navigator takes the AppCompatActivity provider instead.
   */
  private Provider<Activity> activityProvider;

  private Provider<ScreenNavigator> screenNavigatorProvider;

  /**
   * Needs nothing but the module, and feeds only the error mapper.
   */
  private Provider<ApiErrorReader> errorReaderProvider;

  private Provider<RegistrationErrorMapper> errorMapperProvider;

  /**
   * Top of a chain. Activity and config give the screen navigator; translations, error reader and
   * config give the error mapper. Both of these feed this service, which only the registration
   * presenter uses.
   */
  private Provider<RegistrationService> registrationServiceProvider;

  /**
   * Parent preferences, used by both the registration presenter and the interests presenter.
   */
  private Provider<IdentityPreferences> identityPreferencesProvider;

  private Provider<IdentityTracker> identityTrackerProvider;

  private Provider<ProfilePropertyUpdater> profilePropertyUpdaterProvider;

  private Provider<RegistrationPresenter> registrationPresenterProvider;

  private Provider<RegistrationHelper> registrationHelperProvider;

  /**
   * Parent storage, needed only by the interests presenter.
   */
  private Provider<IdentityStorage> identityStorageProvider;

  private Provider<InterestsPresenter> interestsPresenterProvider;

  /**
   * Private, so the component can only be made through Builder.build(), which has already checked
   * that the required parts are present.
   */
  private DaggerRegistrationComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * A builder needs activityModule(...) and identityComponent(...) before build(); otherwise
   * build() throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  // Dependencies exposed by the parent IdentityComponent are wrapped in factories
  // that reject null values.
  private void initialize(final Builder builder) {
    // Each assignment below must come after the fields it passes on, because create(...) receives
    // the field's current value. For example, moving the appConfigProvider assignment below the
    // msisdn parser's would hand that factory a null provider.
    this.appCompatActivityProvider =
        ActivityModule_ProvideAppCompatActivityFactory.create(builder.activityModule);
    this.profileNavigatorProvider = RegistrationModule_ProvideProfileNavigatorFactory.create(
        builder.registrationModule, appCompatActivityProvider);
    this.appConfigProvider = new Factory<AppConfig>() {
      // The parent is copied into this factory when initialize runs. Each get() then calls the
      // same parent object's method again rather than going back to the builder.
      private final IdentityComponent identityComponent = builder.identityComponent;

      @Override
      public AppConfig get() {
        AppConfig appConfig = identityComponent.getAppConfig();
        Preconditions.checkNotNull(appConfig, "Cannot return null from a non-@Nullable component method");
        return appConfig;
      }
    };
    this.msisdnParserProvider =
        RegistrationModule_ProvideMsisdnParserFactory.create(builder.registrationModule, appConfigProvider);
    // Only stores the profile navigator and msisdn parser providers. Nothing is fetched until
    // injectMembers runs.
    this.registrationActivityMembersInjector =
        RegistrationActivityMembersInjector.create(profileNavigatorProvider, msisdnParserProvider);
    this.registrationLoginWithLinkActivityMembersInjector =
        RegistrationLoginWithLinkActivityMembersInjector.create(appConfigProvider);
    // Same parent-delegating pattern as the config factory, here for the context.
    this.contextProvider = new Factory<Context>() {
      private final IdentityComponent identityComponent = builder.identityComponent;

      @Override
      public Context get() {
        Context context = identityComponent.getContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        return context;
      }
    };
    this.resourceProviderProvider =
        UtilsModule_ProvideResourceProviderFactory.create(builder.utilsModule, contextProvider);
    // The field spec takes the config, while the resource provider above it takes the context.
    this.fieldSpecProvider = UtilsModule_ProvideFieldSpecFactory.create(builder.utilsModule, appConfigProvider);
    // The error text provider depends on both the parent config and the parent context, so a null
    // from either parent method makes get() fail here too.
    this.errorTextProviderProvider = ActivityModule_ProvideErrorTextProviderFactory.create(
        builder.activityModule, appConfigProvider, contextProvider);
    this.registrationFragmentMembersInjector = RegistrationFragmentMembersInjector.create(
        resourceProviderProvider, fieldSpecProvider, msisdnParserProvider, errorTextProviderProvider);
    // Assigned before the summary and interests injectors and the error mapper, all of which
    // receive this field.
    this.identityTranslationsProvider = new Factory<IdentityTranslations>() {
      private final IdentityComponent identityComponent = builder.identityComponent;

      @Override
      public IdentityTranslations get() {
        IdentityTranslations identityTranslations = identityComponent.getIdentityTranslations();
        Preconditions.checkNotNull(identityTranslations, "Cannot return null from a non-@Nullable component method");
        return identityTranslations;
      }
    };
    // The summary and interests fragments take the same two dependencies, the error text
    // provider and the identity translations, through different injector classes.
    this.registrationSummaryFragmentMembersInjector =
        RegistrationSummaryFragmentMembersInjector.create(errorTextProviderProvider, identityTranslationsProvider);
    this.registrationInterestsFragmentMembersInjector =
        RegistrationInterestsFragmentInjector.create(errorTextProviderProvider, identityTranslationsProvider);
    this.registrationInteractorProvider = new Factory<RegistrationInteractor>() {
      private final IdentityComponent identityComponent = builder.identityComponent;

      @Override
      public RegistrationInteractor get() {
        RegistrationInteractor registrationInteractor = identityComponent.getRegistrationInteractor();
        Preconditions.checkNotNull(registrationInteractor, "Cannot return null from a non-@Nullable component method");
        return registrationInteractor;
      }
    };
    this.registrationStoreProvider = new Factory<RegistrationStore>() {
      private final IdentityComponent identityComponent = builder.identityComponent;

      @Override
      public RegistrationStore get() {
        RegistrationStore registrationStore = identityComponent.getRegistrationStore();
        Preconditions.checkNotNull(registrationStore, "Cannot return null from a non-@Nullable component method");
        return registrationStore;
      }
    };
    // The registration API needs only the module and the config.
    this.registrationApiProvider =
        RegistrationModule_ProvideRegistrationApiFactory.create(builder.registrationModule, appConfigProvider);
    this.eventBusProvider = new Factory<EventBus>() {
      private final IdentityComponent identityComponent = builder.identityComponent;

      @Override
      public EventBus get() {
        EventBus eventBus = identityComponent.getEventBus();
        Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable component method");
        return eventBus;
      }
    };
    this.magicLinkHelperProvider = new Factory<MagicLinkHelper>() {
      private final IdentityComponent identityComponent = builder.identityComponent;

      @Override
      public MagicLinkHelper get() {
        MagicLinkHelper magicLinkHelper = identityComponent.getMagicLinkHelper();
        Preconditions.checkNotNull(magicLinkHelper, "Cannot return null from a non-@Nullable component method");
        return magicLinkHelper;
      }
    };
    this.loginTrackerProvider = new Factory<LoginTracker>() {
      private final IdentityComponent identityComponent = builder.identityComponent;

      @Override
      public LoginTracker get() {
        LoginTracker loginTracker = identityComponent.getAnalyticsTracker();
        Preconditions.checkNotNull(loginTracker, "Cannot return null from a non-@Nullable component method");
        return loginTracker;
      }
    };
    // The profile saver is made by the module alone, with no provider inputs.
    this.profileSaverProvider = RegistrationModule_ProvideProfileSaverFactory.create(builder.registrationModule);
    // Activity and AppCompatActivity are two separate providers over the same module. Whether they
    // return one object depends on the module.
    this.activityProvider = ActivityModule_ProvideActivityFactory.create(builder.activityModule);
    this.screenNavigatorProvider = RegistrationModule_ProvideScreenNavigatorFactory.create(
        builder.registrationModule, activityProvider, appConfigProvider);
    // The error reader, like the profile saver, takes no providers. It must still be assigned
    // before the error mapper that receives it.
    this.errorReaderProvider = RegistrationModule_ProvideApiErrorReaderFactory.create(builder.registrationModule);
    this.errorMapperProvider = RegistrationModule_ProvideRegistrationErrorMapperFactory.create(
        builder.registrationModule, identityTranslationsProvider, errorReaderProvider, appConfigProvider);
    this.registrationServiceProvider = RegistrationModule_ProvideRegistrationServiceFactory.create(
        builder.registrationModule, screenNavigatorProvider, errorMapperProvider, appConfigProvider);
    this.identityPreferencesProvider = new Factory<IdentityPreferences>() {
      private final IdentityComponent identityComponent = builder.identityComponent;

      @Override
      public IdentityPreferences get() {
        IdentityPreferences identityPreferences = identityComponent.getIdentityPreferences();
        Preconditions.checkNotNull(identityPreferences, "Cannot return null from a non-@Nullable component method");
        return identityPreferences;
      }
    };
    this.identityTrackerProvider = new Factory<IdentityTracker>() {
      private final IdentityComponent identityComponent = builder.identityComponent;

      @Override
      public IdentityTracker get() {
        IdentityTracker identityTracker = identityComponent.getIdentityTracker();
        Preconditions.checkNotNull(identityTracker, "Cannot return null from a non-@Nullable component method");
        return identityTracker;
      }
    };
    this.profilePropertyUpdaterProvider = new Factory<ProfilePropertyUpdater>() {
      private final IdentityComponent identityComponent = builder.identityComponent;

      @Override
      public ProfilePropertyUpdater get() {
        ProfilePropertyUpdater profilePropertyUpdater = identityComponent.getProfilePropertyUpdater();
        Preconditions.checkNotNull(profilePropertyUpdater, "Cannot return null from a non-@Nullable component method");
        return profilePropertyUpdater;
      }
    };
    // The presenter takes twelve providers besides the module, and nine of them delegate to the
    // parent. A null from one of those parent methods therefore fails only when that value is
    // fetched, not when the component is built.
    this.registrationPresenterProvider = RegistrationModule_ProvideRegistrationPresenterFactory.create(
        builder.registrationModule,
        registrationInteractorProvider,
        registrationStoreProvider,
        registrationApiProvider,
        eventBusProvider,
        magicLinkHelperProvider,
        loginTrackerProvider,
        profileSaverProvider,
        registrationServiceProvider,
        identityPreferencesProvider,
        identityTrackerProvider,
        profilePropertyUpdaterProvider,
        appConfigProvider);
    // The helper depends only on the event bus.
    this.registrationHelperProvider =
        RegistrationModule_ProvideRegistrationHelperFactory.create(builder.registrationModule, eventBusProvider);
    this.identityStorageProvider = new Factory<IdentityStorage>() {
      private final IdentityComponent identityComponent = builder.identityComponent;

      @Override
      public IdentityStorage get() {
        IdentityStorage identityStorage = identityComponent.getIdentityStorage();
        Preconditions.checkNotNull(identityStorage, "Cannot return null from a non-@Nullable component method");
        return identityStorage;
      }
    };
    // Shares the preferences and event bus providers with the registration presenter, and adds the
    // parent storage.
    this.interestsPresenterProvider = RegistrationModule_ProvideInterestsPresenterFactory.create(
        builder.registrationModule, identityPreferencesProvider, identityStorageProvider, eventBusProvider);
  }

  @Override
  public void inject(RegistrationActivity activity) {
    // Filling the activity fetches the profile navigator and msisdn parser at this point. A null
    // config from the parent therefore fails here.
    registrationActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public RegistrationHelper registrationHelper() {
    // Keeps no instance of its own; every call asks the provider again.
    return registrationHelperProvider.get();
  }

  @Override
  public InterestsPresenter interestsPresenter() {
    return interestsPresenterProvider.get();
  }

  @Override
  public RegistrationPresenter registrationPresenter() {
    // Each call goes through the presenter's twelve-input factory. See the presenter wiring in
    // initialize for which inputs come from the parent.
    return registrationPresenterProvider.get();
  }

  @Override
  public void inject(RegistrationInterestsFragment fragment) {
    // Fills the fragment with the error text provider and the translations, both of which need
    // non-null parent values.
    registrationInterestsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(RegistrationLoginWithLinkActivity activity) {
    // The link activity is injected with the config alone.
    registrationLoginWithLinkActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RegistrationSummaryFragment fragment) {
    registrationSummaryFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(RegistrationFragment fragment) {
    // Injects four values: the resource provider, field spec, msisdn parser and error text
    // provider. Three of them read the parent config, and two read the parent context.
    registrationFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Only activityModule and identityComponent have setters. So registrationModule and utilsModule
   * are always created inside build().
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private RegistrationModule registrationModule;

    private UtilsModule utilsModule;

    private IdentityComponent identityComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Setters reject null at once. A missing part is reported by build() only when its setter
      // was never called.
      Preconditions.checkNotNull(activityModule);
      this.activityModule = activityModule;
      return this;
    }

    public Builder identityComponent(IdentityComponent identityComponent) {
      Preconditions.checkNotNull(identityComponent);
      this.identityComponent = identityComponent;
      return this;
    }

    public RegistrationComponent build() {
      // The checks run in field order. With neither activityModule nor identityComponent set, the
      // message names ActivityModule.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      // These modules take no arguments and default here. A second build() on the same builder
      // reuses these module instances, so the two components then share them.
      if (registrationModule == null) {
        this.registrationModule = new RegistrationModule();
      }
      if (utilsModule == null) {
        this.utilsModule = new UtilsModule();
      }
      if (identityComponent == null) {
        throw new IllegalStateException(IdentityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRegistrationComponent(this);
    }
  }
}
