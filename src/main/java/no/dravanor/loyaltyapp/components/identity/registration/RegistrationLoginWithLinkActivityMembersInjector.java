/*
 * Copies the app configuration from its provider into the link sign-up activity's package-visible
 * config field, for whichever code runs component.inject on that activity.
 */
package no.dravanor.loyaltyapp.components.identity.registration;

import java.util.Objects;

import javax.inject.Provider;

import dagger.MembersInjector;
import no.dravanor.loyaltyapp.components.identity.AppConfig;

/**
 * Fills the RegistrationLoginWithLinkActivity's fields from their providers, with a fresh get on each injection.
 */
public final class RegistrationLoginWithLinkActivityMembersInjector implements MembersInjector<RegistrationLoginWithLinkActivity> {
    private final Provider<AppConfig> configProvider;

    public RegistrationLoginWithLinkActivityMembersInjector(Provider<AppConfig> configProvider) {
        this.configProvider = configProvider;
    }

    public static MembersInjector<RegistrationLoginWithLinkActivity> create(Provider<AppConfig> configProvider) {
        return new RegistrationLoginWithLinkActivityMembersInjector(configProvider);
    }

    @Override
    public void injectMembers(RegistrationLoginWithLinkActivity instance) {
        // A null activity fails fast here with this message rather than later inside the provider
        // call.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        // The only field this activity receives by injection; until it runs, config stays null.
        instance.config = configProvider.get();
    }
}
