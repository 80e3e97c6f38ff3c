/*
 * Dagger members injector that fills LinkHandlerActivity's public presenter and localeProvider
 * fields from two providers.
 */
package no.dravanor.loyaltyapp.components.universal_links.handler;

import java.util.Objects;

import app.core.locale.LocaleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LinkHandlerActivityMembersInjector implements MembersInjector<LinkHandlerActivity> {
    private final Provider<LinkPresenter> presenterProvider;
    private final Provider<LocaleProvider> localeProviderProvider;

    public LinkHandlerActivityMembersInjector(Provider<LinkPresenter> presenterProvider,
                              Provider<LocaleProvider> localeProviderProvider) {
        this.presenterProvider = presenterProvider;
        this.localeProviderProvider = localeProviderProvider;
    }

    /**
     * Static equivalent of the constructor that returns the MembersInjector interface type.
     */
    public static MembersInjector<LinkHandlerActivity> create(
            Provider<LinkPresenter> presenterProvider,
            Provider<LocaleProvider> localeProviderProvider) {
        return new LinkHandlerActivityMembersInjector(presenterProvider, localeProviderProvider);
    }

    @Override
    public void injectMembers(LinkHandlerActivity instance) {
        // Rejects a null activity before touching either provider. Each injection calls get()
        // again, so each binding's scope decides whether instances are shared.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        instance.presenter = presenterProvider.get();
        instance.localeProvider = localeProviderProvider.get();
    }
}
