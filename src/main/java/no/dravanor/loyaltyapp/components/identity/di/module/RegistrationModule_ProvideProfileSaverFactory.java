/*
 * Dagger factory for the profile saver. It holds no providers because
 * RegistrationModule.provideProfileSaver pulls its parts from the identity component holder
 * instead of from the graph.
 */
package no.dravanor.loyaltyapp.components.identity.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import no.dravanor.loyaltyapp.components.identity.persistence.ProfileSaver;

/**
 * Provides the ProfileSaver from RegistrationModule.provideProfileSaver(...).
 */
public final class RegistrationModule_ProvideProfileSaverFactory implements Factory<ProfileSaver> {
    private final RegistrationModule module;

    public RegistrationModule_ProvideProfileSaverFactory(final RegistrationModule module) {
        this.module = module;
    }

    public static Factory<ProfileSaver> create(final RegistrationModule module) {
        return new RegistrationModule_ProvideProfileSaverFactory(module);
    }

    @Override
    public ProfileSaver get() {
        // Each get() calls the module again, which builds a new ProfileSaver each time; a null
        // result becomes a NullPointerException.
        return Preconditions.checkNotNull(module.provideProfileSaver(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
