/*
 * Adapts RegistrationModule.provideApiErrorReader to Dagger's Factory interface. Each get() calls
 * the module again and yields a new reader. A null return becomes a NullPointerException.
 */
package no.dravanor.loyaltyapp.components.identity.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import no.dravanor.loyaltyapp.components.identity.ApiErrorReader;

/**
 * Provides the ApiErrorReader from RegistrationModule.provideApiErrorReader(...).
 */
public final class RegistrationModule_ProvideApiErrorReaderFactory implements Factory<ApiErrorReader> {
    private final RegistrationModule module;

    public RegistrationModule_ProvideApiErrorReaderFactory(final RegistrationModule module) {
        this.module = module;
    }

    /**
     * Static alternative to the constructor; it does no other work.
     */
    public static Factory<ApiErrorReader> create(final RegistrationModule module) {
        return new RegistrationModule_ProvideApiErrorReaderFactory(module);
    }

    @Override
    public ApiErrorReader get() {
        // Preconditions.checkNotNull throws a NullPointerException with this message if the module
        // returns null.
        return Preconditions.checkNotNull(module.provideApiErrorReader(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
