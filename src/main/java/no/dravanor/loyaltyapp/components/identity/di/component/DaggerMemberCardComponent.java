/*
 * Builds the member card screen's presenter and injects its activity, drawing on a parent
 * IdentityComponent and on a ComponentModule that holds the activity. Both must be set on the
 * Builder before build(). Injection hands the activity's members injector suppliers rather than
 * values. Navigators and the presenter are therefore only made when the injector calls for them,
 * and each supplier call makes a new object.
 */
package no.dravanor.loyaltyapp.components.identity.di.component;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Preconditions;
import no.dravanor.loyaltyapp.components.identity.AppConfig;
import no.dravanor.loyaltyapp.components.identity.di.module.ComponentModule;
import no.dravanor.loyaltyapp.components.identity.flow.Navigator;
import no.dravanor.loyaltyapp.components.identity.login.LoginNavigator;
import no.dravanor.loyaltyapp.components.identity.memberCardQrCode.MemberCardQrCodeActivity;
import no.dravanor.loyaltyapp.components.identity.memberCardQrCode.MemberCardQrCodeActivityMembersInjector;
import no.dravanor.loyaltyapp.components.identity.memberCardQrCode.MemberCardQrCodePresenter;
import no.dravanor.loyaltyapp.components.identity.memberCardQrCode.MemberIdParser;

/**
 * The member card screen's graph on the identity graph: its presenter (the member is read again
 * from the server on every resume), the drawer host, the shared options menu, and the login a
 * guest is led to.
 */
public final class DaggerMemberCardComponent implements MemberCardComponent {
    /**
     * Source of the authenticator, tracker, API, config and shared options menu.
     */
    private final IdentityComponent parentComponent;
    /**
     * Holds the hosting activity that the navigators are built on.
     */
    private final ComponentModule componentModule;

    private DaggerMemberCardComponent(Builder builder) {
        this.parentComponent = builder.parentComponent;
        this.componentModule = builder.componentModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public MemberCardQrCodePresenter memberCardPresenter() {
        // A new presenter per call, with its own MemberIdParser; the trailing argument is passed
        // as it stands.
        return new MemberCardQrCodePresenter(parentComponent.getAuthenticator(), parentComponent.getAnalyticsTracker(),
                parentComponent.getIdentityApi(), new MemberIdParser(), true);
    }

    @Override
    public void inject(MemberCardQrCodeActivity activity) {
        // Read once here; the config supplier and the navigation delegate supplier below both
        // close over this value.
        AppConfig config = parentComponent.getAppConfig();
        // The suppliers are positional, so their order must match the parameters of create.
        MemberCardQrCodeActivityMembersInjector.create(
                () -> config.getNavigationDelegateFactory().create(componentModule.provideActivity()),
                this::guestAuthenticationNavigator,
                this::memberCardPresenter,
                () -> config,
                parentComponent::getRightOptionsMenuHandler).injectMembers(activity);
    }

    /** The login, which comes back to the member card once the member is logged in. */
    private Navigator guestAuthenticationNavigator() {
        final AppCompatActivity activity = componentModule.provideActivity();
        // A new navigator per call, bound to the module's activity rather than to the injected
        // one.
        Navigator navigator = new LoginNavigator(activity);
        navigator.setIntent(new Intent(activity, MemberCardQrCodeActivity.class));
        return navigator;
    }

    public static final class Builder {
        private IdentityComponent parentComponent;
        private ComponentModule componentModule;

        private Builder() {
        }

        public Builder parentComponent(IdentityComponent parentComponent) {
            // Rejects null at once, so a missing parent is only possible if this setter is never
            // called.
            this.parentComponent = Preconditions.checkNotNull(parentComponent);
            return this;
        }

        public Builder componentModule(ComponentModule componentModule) {
            this.componentModule = Preconditions.checkNotNull(componentModule);
            return this;
        }

        public MemberCardComponent build() {
            // Each setter already rejects null, so these checks catch only a missing setter call,
            // the parent being checked first.
            if (parentComponent == null) {
                throw new IllegalStateException(IdentityComponent.class.getCanonicalName() + " must be set");
            }
            if (componentModule == null) {
                throw new IllegalStateException(ComponentModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerMemberCardComponent(this);
        }
    }
}
