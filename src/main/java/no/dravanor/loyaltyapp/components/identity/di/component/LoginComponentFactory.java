package no.dravanor.loyaltyapp.components.identity.di.component;

import dagger.internal.Preconditions;
import no.dravanor.loyaltyapp.components.identity.AppConfig;
import no.dravanor.loyaltyapp.components.identity.di.module.ComponentModule;
import no.dravanor.loyaltyapp.components.identity.login.LoginActivity;
import no.dravanor.loyaltyapp.components.identity.login.LoginPresenter;
import no.dravanor.loyaltyapp.components.identity.login.LoginService;
import no.dravanor.loyaltyapp.components.identity.login.passwordReset.PasswordResetDialog;
import no.dravanor.loyaltyapp.components.identity.login.passwordReset.PasswordResetPresenter;
import no.dravanor.loyaltyapp.components.identity.magicLink.MagicLinkFragment;

/**
 * Builds the login screens' graph: the identity graph plus the screen's own module.
 */
public final class LoginComponentFactory implements AuthComponent {
    private final IdentityComponent identityComponent;
    private final ComponentModule componentModule;
    private LoginPresenter loginPresenter;

    private LoginComponentFactory(Builder builder) {
        this.identityComponent = builder.identityComponent;
        this.componentModule = builder.componentModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    private LoginService loginService() {
        return new LoginService(identityComponent.getIdentityManager(), identityComponent.getIdentityNavigator());
    }

    /** One presenter for the screen's graph, so it survives as long as the screen's component. */
    @Override
    public LoginPresenter presenter() {
        if (loginPresenter == null) {
            AppConfig config = identityComponent.getIdentityNavigator();
            loginPresenter = new LoginPresenter(loginService(), config, identityComponent.getEventBus());
        }
        return loginPresenter;
    }

    @Override
    public void inject(LoginActivity activity) {
        activity.analyticsHelper = identityComponent.getAnalyticsTracker();
        activity.launcherNavigator = componentModule.provideIdentityStateFactory();
        activity.registrationNavigator = componentModule.provideRegistrationNavigator();
        activity.config = identityComponent.getIdentityNavigator();
        activity.errorMessageFactory = componentModule.provideErrorTextProvider();
        activity.countryCodeSpinnerAdapter = componentModule.provideCountryCodeAdapter();
        activity.postAuthenticationIntentInterceptor = componentModule.provideIdentityRepository();
    }

    @Override
    public void inject(PasswordResetDialog dialog) {
        dialog.passwordResetPresenter = new PasswordResetPresenter(loginService());
        dialog.config = identityComponent.getIdentityNavigator();
        dialog.errorMessageFactory = componentModule.provideErrorTextProvider();
    }

    @Override
    public void inject(MagicLinkFragment fragment) {
        fragment.eventBus = identityComponent.getEventBus();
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

        public AuthComponent build() {
            if (identityComponent == null) {
                throw new IllegalStateException(IdentityComponent.class.getCanonicalName() + " must be set");
            }
            if (componentModule == null) {
                throw new IllegalStateException(ComponentModule.class.getCanonicalName() + " must be set");
            }
            return new LoginComponentFactory(this);
        }
    }
}
