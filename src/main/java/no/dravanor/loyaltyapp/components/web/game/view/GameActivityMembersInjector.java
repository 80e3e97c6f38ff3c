/*
 * Fills the rightOptionsMenuHandler field of a GameActivity from a provider, in the form Dagger's
 * MembersInjector interface expects. Each injectMembers call asks the provider again, and a null
 * activity fails at once with a NullPointerException that names the cause.
 */
package no.dravanor.loyaltyapp.components.web.game.view;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

import platform.loyalty.sdk.core.config.store.RightOptionsMenuHandler;

public final class GameActivityMembersInjector implements MembersInjector<GameActivity> {
    private final Provider<RightOptionsMenuHandler> rightOptionsMenuHandlerProvider;

    public GameActivityMembersInjector(Provider<RightOptionsMenuHandler> rightOptionsMenuHandlerProvider) {
        this.rightOptionsMenuHandlerProvider = rightOptionsMenuHandlerProvider;
    }

    public static MembersInjector<GameActivity> create(Provider<RightOptionsMenuHandler> rightOptionsMenuHandlerProvider) {
        return new GameActivityMembersInjector(rightOptionsMenuHandlerProvider);
    }

    @Override
    public void injectMembers(GameActivity instance) {
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        instance.rightOptionsMenuHandler = rightOptionsMenuHandlerProvider.get();
    }
}
