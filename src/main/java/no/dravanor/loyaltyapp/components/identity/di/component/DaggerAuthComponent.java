/*
 * Wires the login screens by hand from two sources: shared services read from IdentityComponent
 * and screen-level providers from ComponentModule. Most presenters are created anew on each call,
 * so two injections get different instances; loginPresenter alone is cached in a field for the
 * component's lifetime. The inject methods assign the screens' public fields directly, except the
 * two msisdn screens, whose members injectors receive suppliers instead. The Builder requires both
 * parts before build, so neither field is null once a component exists.
 */
package no.dravanor.loyaltyapp.components.identity.di.component;

import dagger.internal.Preconditions;
import no.dravanor.loyaltyapp.components.identity.AppConfig;
import no.dravanor.loyaltyapp.components.identity.di.module.ComponentModule;
import no.dravanor.loyaltyapp.components.identity.login.LoginActivity;
import no.dravanor.loyaltyapp.components.identity.login.LoginPresenter;
import no.dravanor.loyaltyapp.components.identity.login.LoginService;
import no.dravanor.loyaltyapp.components.identity.login.passwordReset.PasswordResetDialog;
import no.dravanor.loyaltyapp.components.identity.login.passwordReset.PasswordResetPresenter;
import no.dravanor.loyaltyapp.components.identity.login.setpassword.SetPasswordActivity;
import no.dravanor.loyaltyapp.components.identity.login.setpassword.SetPasswordPresenter;
import no.dravanor.loyaltyapp.components.identity.magicLink.MagicLinkEmailFragment;
import no.dravanor.loyaltyapp.components.identity.magicLink.LoginWithMagicLinkActivity;
import no.dravanor.loyaltyapp.components.identity.magicLink.LoginWithMagicLinkPresenter;
import no.dravanor.loyaltyapp.components.identity.magicLink.MagicLinkActivity;
import no.dravanor.loyaltyapp.components.identity.magicLink.MagicLinkCodePresenter;
import no.dravanor.loyaltyapp.components.identity.magicLink.MagicLinkFragment;
import no.dravanor.loyaltyapp.components.identity.magicLink.MagicLinkPresenter;
import no.dravanor.loyaltyapp.components.identity.magicLink.MagicLinkSentFragment;
import no.dravanor.loyaltyapp.components.identity.magicLink.MagicLinkCodeFragment;
import no.dravanor.loyaltyapp.components.identity.profile.interactor.VerifyMsisdnInteractor;
import no.dravanor.loyaltyapp.components.identity.profile.interactor.VerifyMsisdnSmsInteractor;
import no.dravanor.loyaltyapp.components.identity.states.LinkPresenter;
import no.dravanor.loyaltyapp.components.identity.states.VerifyMsisdnLinkActivity;
import no.dravanor.loyaltyapp.components.identity.states.VerifyMsisdnLinkActivityInjector;
import no.dravanor.loyaltyapp.components.identity.states.verifyMsisdn.VerifyMsisdnActivity;
import no.dravanor.loyaltyapp.components.identity.states.verifyMsisdn.VerifyMsisdnActivityMembersInjector;
import no.dravanor.loyaltyapp.components.identity.states.verifyMsisdn.VerifyMsisdnPresenter;
import no.dravanor.loyaltyapp.components.identity.verifychannel.VerifyChannelActivity;
import no.dravanor.loyaltyapp.components.identity.verifychannel.VerifyChannelPresenter;

/**
 * Builds the login screens' graph (AuthComponent = LoginComponent): the identity graph plus the
 * screen's own module.
 */
public final class DaggerAuthComponent implements AuthComponent {
    private final IdentityComponent identityComponent;
    private final ComponentModule componentModule;
    /**
     * Null until the first loginPresenter() call, then returned on every later call.
     */
    private LoginPresenter loginPresenter;

    private DaggerAuthComponent(Builder builder) {
        this.identityComponent = builder.identityComponent;
        this.componentModule = builder.componentModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    private AppConfig config() {
        // Read from the identity graph on every call, with no copy kept here.
        return identityComponent.getAppConfig();
    }

    private LoginService loginService() {
        // Each call builds a new LoginService, so SetPasswordPresenter, VerifyChannelPresenter and
        // PasswordResetPresenter each get their own.
        return new LoginService(identityComponent.getIdentityApi(), config());
    }

    /** One presenter for the screen's graph, so it survives as long as the screen's component. */
    @Override
    public LoginPresenter loginPresenter() {
        if (loginPresenter == null) {
            // Built from its own LoginService, the config and the identity graph's shared event
            // bus.
            loginPresenter = new LoginPresenter(loginService(), config(), identityComponent.getEventBus());
        }
        return loginPresenter;
    }

    @Override
    public SetPasswordPresenter setPasswordPresenter() {
        return new SetPasswordPresenter(loginService());
    }

    @Override
    public MagicLinkPresenter magicLinkPresenter() {
        // A new presenter per call over the shared MagicLinkHelper; the email and sent fragments
        // therefore hold separate presenters.
        return new MagicLinkPresenter(identityComponent.getMagicLinkHelper());
    }

    @Override
    public LoginWithMagicLinkPresenter loginWithMagicLinkPresenter() {
        return new LoginWithMagicLinkPresenter(identityComponent.getMagicLinkHelper());
    }

    @Override
    public MagicLinkCodePresenter magicLinkCodePresenter() {
        return new MagicLinkCodePresenter(identityComponent.getMagicLinkHelper());
    }

    @Override
    public VerifyChannelPresenter verifyChannelPresenter() {
        return new VerifyChannelPresenter(loginService());
    }

    @Override
    public LinkPresenter verifyMsisdnLinkPresenter() {
        // The interactor is built on the identity API, the authenticator and the config's refresh
        // token delegate; the presenter also gets the config's post-logout operation.
        return new LinkPresenter(new VerifyMsisdnInteractor(identityComponent.getIdentityApi(),
                identityComponent.getAuthenticator(), config().getRefreshTokenDelegate()),
                config().getPostLogoutOperation());
    }

    @Override
    public VerifyMsisdnPresenter verifyMsisdnPresenter() {
        // The SMS interactor is built from the same API, authenticator and refresh token delegate
        // as the presenter, and the profile updater comes shared from the identity graph.
        return new VerifyMsisdnPresenter(identityComponent.getIdentityApi(), identityComponent.getAuthenticator(),
                config().getRefreshTokenDelegate(), config().getPostLogoutOperation(), config().getMsisdnParser(),
                new VerifyMsisdnSmsInteractor(identityComponent.getIdentityApi(),
                        identityComponent.getAuthenticator(), config().getRefreshTokenDelegate()),
                identityComponent.getUpdateProfileInteractor());
    }

    @Override
    public void inject(LoginActivity activity) {
        // Only collaborators are assigned here; no presenter field is set on LoginActivity.
        activity.analyticsHelper = identityComponent.getAnalyticsTracker();
        activity.launcherNavigator = componentModule.provideLauncherNavigator();
        activity.registrationNavigator = componentModule.provideRegistrationNavigator();
        activity.config = config();
        activity.errorMessageFactory = componentModule.provideErrorTextProvider();
        activity.countryCodeSpinnerAdapter = componentModule.provideCountryCodeAdapter();
        activity.postAuthenticationIntentInterceptor = componentModule.providePostAuthenticationIntentInterceptor();
    }

    @Override
    public void inject(PasswordResetDialog dialog) {
        // A fresh PasswordResetPresenter on a fresh LoginService for each dialog injected.
        dialog.passwordResetPresenter = new PasswordResetPresenter(loginService());
        dialog.config = config();
        dialog.errorMessageFactory = componentModule.provideErrorTextProvider();
    }

    @Override
    public void inject(MagicLinkFragment fragment) {
        // The fragment receives only the shared event bus.
        fragment.eventBus = identityComponent.getEventBus();
    }

    @Override
    public void inject(VerifyMsisdnActivity activity) {
        // Passed as suppliers, not values, so each is evaluated by the injector; the navigation
        // delegate supplier builds a delegate from the config's factory for the module's activity.
        VerifyMsisdnActivityMembersInjector.create(
                componentModule::providePostAuthenticationIntentInterceptor,
                componentModule::provideLauncherNavigator,
                () -> config().getNavigationDelegateFactory().create(componentModule.provideActivity()),
                componentModule::provideCountryCodeAdapter,
                this::config).injectMembers(activity);
    }

    @Override
    public void inject(VerifyMsisdnLinkActivity activity) {
        // This injector takes the launcher navigator before the interceptor, the reverse of
        // VerifyMsisdnActivityMembersInjector; each create takes its suppliers by position.
        VerifyMsisdnLinkActivityInjector.create(
                componentModule::provideLauncherNavigator,
                componentModule::providePostAuthenticationIntentInterceptor,
                this::config).injectMembers(activity);
    }

    @Override
    public void inject(SetPasswordActivity activity) {
        // A new presenter on a new LoginService for each activity injected.
        activity.presenter = setPasswordPresenter();
        activity.errorMessageFactory = componentModule.provideErrorTextProvider();
    }

    @Override
    public void inject(VerifyChannelActivity activity) {
        activity.presenter = verifyChannelPresenter();
        activity.errorMessageFactory = componentModule.provideErrorTextProvider();
        activity.launcherNavigator = componentModule.provideLauncherNavigator();
    }

    @Override
    public void inject(LoginWithMagicLinkActivity activity) {
        activity.presenter = loginWithMagicLinkPresenter();
        activity.errorMessageFactory = componentModule.provideErrorTextProvider();
        activity.launcherNavigator = componentModule.provideLauncherNavigator();
    }

    @Override
    public void inject(MagicLinkActivity activity) {
        // The magic link activity only needs the launcher navigator.
        activity.launcherNavigator = componentModule.provideLauncherNavigator();
    }

    @Override
    public void inject(MagicLinkEmailFragment fragment) {
        fragment.presenter = magicLinkPresenter();
        fragment.errorMessageFactory = componentModule.provideErrorTextProvider();
    }

    @Override
    public void inject(MagicLinkSentFragment fragment) {
        fragment.presenter = magicLinkPresenter();
        fragment.errorMessageFactory = componentModule.provideErrorTextProvider();
    }

    @Override
    public void inject(MagicLinkCodeFragment fragment) {
        // Code entry gets its own presenter type, again over the shared MagicLinkHelper.
        fragment.presenter = magicLinkCodePresenter();
        fragment.errorMessageFactory = componentModule.provideErrorTextProvider();
    }

    public static final class Builder {
        private IdentityComponent identityComponent;
        private ComponentModule componentModule;

        private Builder() {
        }

        public Builder identityComponent(IdentityComponent identityComponent) {
            // Null is rejected at the setter, before build.
            this.identityComponent = Preconditions.checkNotNull(identityComponent);
            return this;
        }

        public Builder componentModule(ComponentModule componentModule) {
            this.componentModule = Preconditions.checkNotNull(componentModule);
            return this;
        }

        public AuthComponent build() {
            // A part whose setter was never called makes build throw, naming the missing class.
            if (identityComponent == null) {
                throw new IllegalStateException(IdentityComponent.class.getCanonicalName() + " must be set");
            }
            if (componentModule == null) {
                throw new IllegalStateException(ComponentModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerAuthComponent(this);
        }
    }
}
