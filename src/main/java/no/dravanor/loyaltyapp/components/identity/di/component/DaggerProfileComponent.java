/*
 * Builds the profile area's presenters and fills the fields of its activities and fragments,
 * pairing the parent IdentityComponent's shared objects with the hosting activity from
 * ComponentModule. Some injections set fields directly. Others hand a members injector a list of
 * suppliers that run only when the injector calls them. The three fragment subclasses are routed
 * to inject(ProfileFragment) by a cast, so they get the same four fields as the base fragment. The
 * required-field message each edit presenter receives is read from the hosting activity's
 * resources when the presenter is built.
 */
package no.dravanor.loyaltyapp.components.identity.di.component;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Preconditions;
import no.dravanor.loyaltyapp.components.identity.AppConfig;
import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.components.identity.di.module.ComponentModule;
import no.dravanor.loyaltyapp.components.identity.forced_profile_update.ProfileUpdateActivity;
import no.dravanor.loyaltyapp.components.identity.forced_profile_update.ProfileUpdateFieldsFragment;
import no.dravanor.loyaltyapp.components.identity.forced_profile_update.ProfileUpdateFragment;
import no.dravanor.loyaltyapp.components.identity.forced_profile_update.ProfileUpdatePresenter;
import no.dravanor.loyaltyapp.components.identity.interests.ForcedUpdateInterestsFragment;
import no.dravanor.loyaltyapp.components.identity.interests.ForcedUpdateInterestsFragmentInjector;
import no.dravanor.loyaltyapp.components.identity.interests.ForcedUpdateInterestsPresenter;
import no.dravanor.loyaltyapp.components.identity.interests.InterestsActivity;
import no.dravanor.loyaltyapp.components.identity.interests.InterestsPresenter;
import no.dravanor.loyaltyapp.components.identity.interests.ProfileInterestsFragment;
import no.dravanor.loyaltyapp.components.identity.interests.ProfileInterestsFragmentInjector;
import no.dravanor.loyaltyapp.components.identity.interests.ProfileInterestsPresenter;
import no.dravanor.loyaltyapp.components.identity.parking.ParkingActivity;
import no.dravanor.loyaltyapp.components.identity.profile.FragmentNavigator;
import no.dravanor.loyaltyapp.components.identity.profile.ProfileActivity;
import no.dravanor.loyaltyapp.components.identity.profile.ProfileActivityMembersInjector;
import no.dravanor.loyaltyapp.components.identity.profile.ProfileEditPresenter;
import no.dravanor.loyaltyapp.components.identity.profile.ProfileFragment;
import no.dravanor.loyaltyapp.components.identity.profile.ProfileNavigator;
import no.dravanor.loyaltyapp.components.identity.profile.ProfilePresenter;
import no.dravanor.loyaltyapp.components.identity.profile.fields.ProfileFieldDialog;
import no.dravanor.loyaltyapp.components.identity.profile.fields.ProfileFieldsFragment;
import no.dravanor.loyaltyapp.components.identity.registration.RegistrationHelper;

/**
 * The profile screens' graph (profile, interests, licence plates, forced update), for one
 * activity: built from the identity graph and the activity's ComponentModule. Presenters are new
 * on each call; the profile store, the interests' stores and the updater are the identity graph's.
 */
public final class DaggerProfileComponent implements ProfileComponent {
    /**
     * Set by the Builder; source of the config, repositories, preferences, storage and event bus.
     */
    private final IdentityComponent identityComponent;
    /**
     * Holds the hosting activity; the error providers, navigators and required-field message all
     * come from it.
     */
    private final ComponentModule componentModule;

    private DaggerProfileComponent(Builder builder) {
        this.identityComponent = builder.identityComponent;
        this.componentModule = builder.componentModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Goes back to the parent on each call; the parent caches the config after its first load.
     */
    private AppConfig config() {
        return identityComponent.getAppConfig();
    }

    /**
     * Read from the activity's resources on each call rather than cached.
     */
    private String requiredMessage() {
        return componentModule.provideActivity().getString(R.string.identity_field_required);
    }

    @Override
    public ProfilePresenter profilePresenter() {
        // Each profile presenter gets its own edit presenter from profileEditPresenter() but the
        // parent's shared repository.
        return new ProfilePresenter(identityComponent.getProfileRepository(), profileEditPresenter(),
                identityComponent.getProfilePropertyUpdater(), config(), identityComponent.getAnalyticsTracker(),
                requiredMessage());
    }

    @Override
    public RegistrationHelper registrationHelper() {
        // A new helper per call on the default event bus.
        return new RegistrationHelper(identityComponent.getEventBus());
    }

    /** The forced update's interests step. */
    @Override
    public InterestsPresenter interestsPresenter() {
        // Shares the parent's cached preferences and storage with profileInterestsPresenter, so
        // both steps work on the same two objects.
        return new ForcedUpdateInterestsPresenter(identityComponent.getIdentityPreferences(),
                identityComponent.getIdentityStorage(), identityComponent.getEventBus());
    }

    @Override
    public ProfileEditPresenter profileEditPresenter() {
        // Takes no dependencies and is new per call, so the profile and update presenters never
        // share an edit presenter.
        return new ProfileEditPresenter();
    }

    @Override
    public void inject(ProfileActivity activity) {
        // Captured once; each supplier below builds its object on this activity only when the
        // injector calls it.
        AppCompatActivity host = componentModule.provideActivity();
        // Suppliers are positional and must follow the order of create's parameters; the fragment
        // navigator is bound to the profile container view.
        ProfileActivityMembersInjector.create(
                () -> config().getNavigatorFactory().create(host),
                () -> config().getNavigationDelegateFactory().create(host),
                () -> new FragmentNavigator(host, R.id.identity_profile_container),
                componentModule::provideErrorTextProvider,
                this::config,
                identityComponent::getRightOptionsMenuHandler).injectMembers(activity);
    }

    @Override
    public ProfileInterestsPresenter profileInterestsPresenter() {
        // Same sources as the forced-update step plus the shared profile repository.
        return new ProfileInterestsPresenter(identityComponent.getIdentityPreferences(),
                identityComponent.getIdentityStorage(), identityComponent.getEventBus(),
                identityComponent.getProfileRepository());
    }

    @Override
    public void inject(InterestsActivity activity) {
        // Built on the module's activity, not on the argument.
        activity.navigator = new ProfileNavigator(componentModule.provideActivity());
    }

    @Override
    public void inject(ProfileFieldsFragment fragment) {
        // The cast selects the ProfileFragment overload; without it the call would resolve to this
        // very method and recurse until the stack overflows.
        inject((ProfileFragment) fragment);
    }

    @Override
    public void inject(ParkingActivity activity) {
        // A new delegate, plate view, updater and error provider per injection; only the profile
        // store is shared through the parent.
        activity.navigationDelegate = config().getNavigationDelegateFactory().create(componentModule.provideActivity());
        activity.licensePlates = identityComponent.getLicensePlatesView();
        activity.updater = identityComponent.getProfilePropertyUpdater();
        activity.profileStore = identityComponent.getProfileRepository();
        activity.errorMapper = componentModule.provideErrorTextProvider();
    }

    @Override
    public ProfileUpdatePresenter profileUpdatePresenter() {
        // Like profilePresenter but without the config.
        return new ProfileUpdatePresenter(identityComponent.getProfileRepository(), profileEditPresenter(),
                identityComponent.getProfilePropertyUpdater(), identityComponent.getAnalyticsTracker(),
                requiredMessage());
    }

    @Override
    public void inject(ProfileFragment fragment) {
        // A new error provider per fragment; the config, preferences and bus are the parent's.
        fragment.errorMapper = componentModule.provideErrorTextProvider();
        fragment.config = config();
        fragment.preferences = identityComponent.getIdentityPreferences();
        fragment.eventBus = identityComponent.getEventBus();
    }

    @Override
    public void inject(ProfileInterestsFragment fragment) {
        // This injector takes translations, error provider and config, in that order.
        ProfileInterestsFragmentInjector.create(identityComponent::getIdentityTranslations,
                componentModule::provideErrorTextProvider, this::config).injectMembers(fragment);
    }

    @Override
    public void inject(ProfileUpdateFragment fragment) {
        // Same cast as for ProfileFieldsFragment, for the same reason.
        inject((ProfileFragment) fragment);
    }

    @Override
    public void inject(ProfileUpdateActivity activity) {
        activity.navigator = new ProfileNavigator(componentModule.provideActivity());
        // The activity gets a new update presenter, so it doesn't share one with any other caller.
        activity.presenter = profileUpdatePresenter();
        activity.errorMapper = componentModule.provideErrorTextProvider();
    }

    /** The dialog asks for a value only and takes nothing from the graph. */
    @Override
    public void inject(ProfileFieldDialog dialog) {
    }

    @Override
    public void inject(ProfileUpdateFieldsFragment fragment) {
        // Same cast again, so this subclass also ends in the base fragment's injection.
        inject((ProfileFragment) fragment);
    }

    @Override
    public void injectForcedUpdateInterests(ForcedUpdateInterestsFragment fragment) {
        // This injector takes the error provider first and translations second, the reverse of the
        // profile interests injector.
        ForcedUpdateInterestsFragmentInjector.create(componentModule::provideErrorTextProvider,
                identityComponent::getIdentityTranslations).injectMembers(fragment);
    }

    public static final class Builder {
        private IdentityComponent identityComponent;
        private ComponentModule componentModule;

        private Builder() {
        }

        public Builder identityComponent(IdentityComponent identityComponent) {
            this.identityComponent = Preconditions.checkNotNull(identityComponent);
            return this;
        }

        public Builder componentModule(ComponentModule componentModule) {
            this.componentModule = Preconditions.checkNotNull(componentModule);
            return this;
        }

        public ProfileComponent build() {
            // Each setter rejects null, so these checks only catch a missing setter call; the
            // identity component is checked first.
            if (identityComponent == null) {
                throw new IllegalStateException(IdentityComponent.class.getCanonicalName() + " must be set");
            }
            if (componentModule == null) {
                throw new IllegalStateException(ComponentModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerProfileComponent(this);
        }
    }
}
