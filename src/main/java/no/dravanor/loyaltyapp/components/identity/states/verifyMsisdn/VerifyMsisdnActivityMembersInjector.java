package no.dravanor.loyaltyapp.components.identity.states.verifyMsisdn;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.identity.AppConfig;
import no.dravanor.loyaltyapp.components.identity.IdentityStateFactory;
import no.dravanor.loyaltyapp.components.identity.IdentityRepository;
import no.dravanor.loyaltyapp.components.identity.msisdn.CountryCodeAdapter;

import no.dravanor.loyaltyapp.components.identity.Authenticator;

/**
 * Field injector for VerifyMsisdnActivity. Each injection calls get() on every provider, so
 * whether instances are shared depends on the provider bindings, not on this class.
 */
public final class VerifyMsisdnActivityMembersInjector implements MembersInjector<VerifyMsisdnActivity> {
    private final Provider<IdentityRepository> repositoryProvider;
    private final Provider<IdentityStateFactory> stateFactoryProvider;
    private final Provider<Authenticator> authenticatorProvider;
    private final Provider<CountryCodeAdapter> msisdnFormatterProvider;
    /**
     * Holds AppConfig; the field name navigator is kept to match the activity field it fills.
     */
    private final Provider<AppConfig> navigatorProvider;

    public VerifyMsisdnActivityMembersInjector(Provider<IdentityRepository> repositoryProvider, Provider<IdentityStateFactory> stateFactoryProvider, Provider<Authenticator> authenticatorProvider, Provider<CountryCodeAdapter> msisdnFormatterProvider, Provider<AppConfig> navigatorProvider) {
        this.repositoryProvider = repositoryProvider;
        this.stateFactoryProvider = stateFactoryProvider;
        this.authenticatorProvider = authenticatorProvider;
        this.msisdnFormatterProvider = msisdnFormatterProvider;
        this.navigatorProvider = navigatorProvider;
    }

    public static MembersInjector<VerifyMsisdnActivity> create(Provider<IdentityRepository> repositoryProvider, Provider<IdentityStateFactory> stateFactoryProvider, Provider<Authenticator> authenticatorProvider, Provider<CountryCodeAdapter> msisdnFormatterProvider, Provider<AppConfig> navigatorProvider) {
        return new VerifyMsisdnActivityMembersInjector(repositoryProvider, stateFactoryProvider, authenticatorProvider, msisdnFormatterProvider, navigatorProvider);
    }

    /**
     * Fields are assigned in declaration order; a null instance fails fast with the message below
     * rather than on the first assignment.
     */
    @Override
    public void injectMembers(VerifyMsisdnActivity instance) {
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        instance.repository = this.repositoryProvider.get();
        instance.stateFactory = this.stateFactoryProvider.get();
        instance.authenticator = this.authenticatorProvider.get();
        instance.msisdnFormatter = this.msisdnFormatterProvider.get();
        instance.navigator = this.navigatorProvider.get();
    }
}
