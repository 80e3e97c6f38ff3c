/*
 * Copies the error-text provider and the translations from their providers into the summary
 * fragment's package-visible fields; RegistrationSummaryFragment.onAttach runs it through
 * component.inject before taking its presenter.
 */
package no.dravanor.loyaltyapp.components.identity.registration;

import java.util.Objects;

import javax.inject.Provider;

import dagger.MembersInjector;
import app.client.feature.modules.base.ui.ErrorTextProvider;
import no.dravanor.loyaltyapp.components.identity.crypto.IdentityTranslations;

/**
 * Fills the RegistrationSummaryFragment's fields from their providers, with a fresh get on each injection.
 */
public final class RegistrationSummaryFragmentMembersInjector implements MembersInjector<RegistrationSummaryFragment> {
    private final Provider<ErrorTextProvider> errorMapperProvider;
    private final Provider<IdentityTranslations> translationsProvider;

    public RegistrationSummaryFragmentMembersInjector(Provider<ErrorTextProvider> errorMapperProvider, Provider<IdentityTranslations> translationsProvider) {
        this.errorMapperProvider = errorMapperProvider;
        this.translationsProvider = translationsProvider;
    }

    public static MembersInjector<RegistrationSummaryFragment> create(Provider<ErrorTextProvider> errorMapperProvider, Provider<IdentityTranslations> translationsProvider) {
        return new RegistrationSummaryFragmentMembersInjector(errorMapperProvider, translationsProvider);
    }

    @Override
    public void injectMembers(RegistrationSummaryFragment instance) {
        // A null fragment fails here with this message before either provider is used.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        // Both fields are set before onCreateView reads translations for the language line.
        instance.errorMapper = errorMapperProvider.get();
        instance.translations = translationsProvider.get();
    }
}
