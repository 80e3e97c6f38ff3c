/*
 * Copies a navigator and a phone-number parser from their providers into the activity's
 * package-visible fields; RegistrationActivity.onCreate runs it through component.inject before
 * super.onCreate.
 */
package no.dravanor.loyaltyapp.components.identity.registration;

import java.util.Objects;

import javax.inject.Provider;

import dagger.MembersInjector;
import no.dravanor.loyaltyapp.components.identity.msisdn.MsisdnParser;
import no.dravanor.loyaltyapp.components.identity.profile.ProfileNavigator;

/**
 * Fills the RegistrationActivity's fields from their providers, with a fresh get on each injection.
 */
public final class RegistrationActivityMembersInjector implements MembersInjector<RegistrationActivity> {
    private final Provider<ProfileNavigator> navigatorProvider;
    private final Provider<MsisdnParser> msisdnParserProvider;

    public RegistrationActivityMembersInjector(Provider<ProfileNavigator> navigatorProvider, Provider<MsisdnParser> msisdnParserProvider) {
        this.navigatorProvider = navigatorProvider;
        this.msisdnParserProvider = msisdnParserProvider;
    }

    public static MembersInjector<RegistrationActivity> create(Provider<ProfileNavigator> navigatorProvider, Provider<MsisdnParser> msisdnParserProvider) {
        return new RegistrationActivityMembersInjector(navigatorProvider, msisdnParserProvider);
    }

    @Override
    public void injectMembers(RegistrationActivity instance) {
        // A null activity fails here with a NullPointerException carrying this message, before any
        // provider is called.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        // Each field is set from its own provider, so the navigator and the parser can each come
        // from a separately scoped binding.
        instance.navigator = navigatorProvider.get();
        instance.msisdnParser = msisdnParserProvider.get();
    }
}
