/*
 * Dagger members injector that fills the five public dependency fields of the member card activity
 * from providers. create is the factory a component uses, and injectMembers assigns one value per
 * provider each time it runs.
 */
package no.dravanor.loyaltyapp.components.identity.memberCardQrCode;

import dagger.MembersInjector;

import javax.inject.Provider;

import platform.loyalty.sdk.core.config.store.RightOptionsMenuHandler;
import shared.core.app.common.navigation.main.delegate.NavigationDelegate;

import no.dravanor.loyaltyapp.components.identity.AppConfig;
import no.dravanor.loyaltyapp.components.identity.flow.Navigator;

public final class MemberCardQrCodeActivityMembersInjector implements MembersInjector<MemberCardQrCodeActivity> {
    /**
     * Each provider is asked for a value once per injectMembers call; whether that value is shared
     * depends on how the binding is scoped in the component.
     */
    private final Provider<NavigationDelegate> navigationDelegateProvider;

    private final Provider<Navigator> guestAuthenticationNavigatorProvider;

    private final Provider<MemberCardQrCodePresenter> presenterProvider;

    private final Provider<AppConfig> configProvider;

    private final Provider<RightOptionsMenuHandler> rightOptionsMenuHandlerProvider;

    public MemberCardQrCodeActivityMembersInjector(Provider<NavigationDelegate> navigationDelegateProvider, Provider<Navigator> guestAuthenticationNavigatorProvider, Provider<MemberCardQrCodePresenter> presenterProvider, Provider<AppConfig> configProvider, Provider<RightOptionsMenuHandler> rightOptionsMenuHandlerProvider) {
        this.navigationDelegateProvider = navigationDelegateProvider;
        this.guestAuthenticationNavigatorProvider = guestAuthenticationNavigatorProvider;
        this.presenterProvider = presenterProvider;
        this.configProvider = configProvider;
        this.rightOptionsMenuHandlerProvider = rightOptionsMenuHandlerProvider;
    }

    /**
     * Static factory that only forwards the five providers to the constructor.
     */
    public static MembersInjector<MemberCardQrCodeActivity> create(Provider<NavigationDelegate> navigationDelegateProvider, Provider<Navigator> guestAuthenticationNavigatorProvider, Provider<MemberCardQrCodePresenter> presenterProvider, Provider<AppConfig> configProvider, Provider<RightOptionsMenuHandler> rightOptionsMenuHandlerProvider) {
        return new MemberCardQrCodeActivityMembersInjector(navigationDelegateProvider, guestAuthenticationNavigatorProvider, presenterProvider, configProvider, rightOptionsMenuHandlerProvider);
    }

    @Override
    public void injectMembers(MemberCardQrCodeActivity instance) {
        // A null target fails at once with a NullPointerException instead of partway through the
        // assignments.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Fields are written directly, which is why the activity declares them public.
            instance.navigationDelegate = this.navigationDelegateProvider.get();
            instance.guestAuthenticationNavigator = this.guestAuthenticationNavigatorProvider.get();
            instance.presenter = this.presenterProvider.get();
            instance.config = this.configProvider.get();
            instance.rightOptionsMenuHandler = this.rightOptionsMenuHandlerProvider.get();
        }
    }
}
