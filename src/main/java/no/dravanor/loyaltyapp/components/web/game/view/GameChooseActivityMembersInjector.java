/*
 * Assigns the four injected fields of GameChooseActivity (navigation delegate, game interactor,
 * web config and options menu handler), each from its own provider, following Dagger's
 * MembersInjector contract. The static create method and the constructor take the providers in the
 * same order. A null activity fails at once with a NullPointerException before any field is
 * touched.
 */
package no.dravanor.loyaltyapp.components.web.game.view;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.web.WebConfig;
import no.dravanor.loyaltyapp.components.web.interactor.game.GameInteractor;

import platform.loyalty.sdk.core.config.store.RightOptionsMenuHandler;
import shared.core.app.common.navigation.main.delegate.NavigationDelegate;

public final class GameChooseActivityMembersInjector implements MembersInjector<GameChooseActivity> {
    private final Provider<NavigationDelegate> navigationDelegateProvider;

    private final Provider<GameInteractor> gameInteractorProvider;

    private final Provider<WebConfig> configProvider;

    private final Provider<RightOptionsMenuHandler> rightOptionsMenuHandlerProvider;

    /**
     * Providers are only stored here; nothing is resolved until injectMembers runs.
     */
    public GameChooseActivityMembersInjector(Provider<NavigationDelegate> navigationDelegateProvider, Provider<GameInteractor> gameInteractorProvider, Provider<WebConfig> configProvider, Provider<RightOptionsMenuHandler> rightOptionsMenuHandlerProvider) {
        this.navigationDelegateProvider = navigationDelegateProvider;
        this.gameInteractorProvider = gameInteractorProvider;
        this.configProvider = configProvider;
        this.rightOptionsMenuHandlerProvider = rightOptionsMenuHandlerProvider;
    }

    public static MembersInjector<GameChooseActivity> create(Provider<NavigationDelegate> navigationDelegateProvider, Provider<GameInteractor> gameInteractorProvider, Provider<WebConfig> configProvider, Provider<RightOptionsMenuHandler> rightOptionsMenuHandlerProvider) {
        return new GameChooseActivityMembersInjector(navigationDelegateProvider, gameInteractorProvider, configProvider, rightOptionsMenuHandlerProvider);
    }

    @Override
    public void injectMembers(GameChooseActivity instance) {
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        // get() is called on each injection, so one injector can serve many activity instances.
        // Whether those instances share objects depends on the providers' scope.
        instance.navigationDelegate = navigationDelegateProvider.get();
        instance.gameInteractor = gameInteractorProvider.get();
        instance.config = configProvider.get();
        instance.rightOptionsMenuHandler = rightOptionsMenuHandlerProvider.get();
    }
}
