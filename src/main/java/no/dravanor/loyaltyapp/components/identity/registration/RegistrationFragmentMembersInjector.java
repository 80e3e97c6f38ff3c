/*
 * Copies four dependencies (resources, the field spec, the phone-number parser and the error
 * texts) from their providers into the form fragment's package-visible fields;
 * RegistrationFragment.onAttach runs it through component.inject right after attaching.
 */
package no.dravanor.loyaltyapp.components.identity.registration;

import java.util.Objects;

import javax.inject.Provider;

import dagger.MembersInjector;
import app.client.feature.modules.base.ui.ErrorTextProvider;
import no.dravanor.loyaltyapp.components.identity.FieldSpec;
import no.dravanor.loyaltyapp.components.identity.ResourceProvider;
import no.dravanor.loyaltyapp.components.identity.msisdn.MsisdnParser;

/**
 * Fills the RegistrationFragment's fields from their providers, with a fresh get on each injection.
 */
public final class RegistrationFragmentMembersInjector implements MembersInjector<RegistrationFragment> {
    private final Provider<ResourceProvider> resourcesProvider;
    private final Provider<FieldSpec> fieldSpecProvider;
    private final Provider<MsisdnParser> msisdnParserProvider;
    private final Provider<ErrorTextProvider> errorMapperProvider;

    public RegistrationFragmentMembersInjector(Provider<ResourceProvider> resourcesProvider, Provider<FieldSpec> fieldSpecProvider, Provider<MsisdnParser> msisdnParserProvider, Provider<ErrorTextProvider> errorMapperProvider) {
        this.resourcesProvider = resourcesProvider;
        this.fieldSpecProvider = fieldSpecProvider;
        this.msisdnParserProvider = msisdnParserProvider;
        this.errorMapperProvider = errorMapperProvider;
    }

    public static MembersInjector<RegistrationFragment> create(Provider<ResourceProvider> resourcesProvider, Provider<FieldSpec> fieldSpecProvider, Provider<MsisdnParser> msisdnParserProvider, Provider<ErrorTextProvider> errorMapperProvider) {
        return new RegistrationFragmentMembersInjector(resourcesProvider, fieldSpecProvider, msisdnParserProvider, errorMapperProvider);
    }

    @Override
    public void injectMembers(RegistrationFragment instance) {
        // A null fragment fails here with this message, before any provider is touched.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        // Each field is set from its own provider in declaration order; the fragment reads none of
        // them before injection ends, since onCreateView comes after onAttach.
        instance.resources = resourcesProvider.get();
        instance.fieldSpec = fieldSpecProvider.get();
        instance.msisdnParser = msisdnParserProvider.get();
        instance.errorMapper = errorMapperProvider.get();
    }
}
