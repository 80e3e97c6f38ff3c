/*
 * Dagger factory for the sign-up field spec. get() takes AppConfig and lets
 * UtilsModule.provideFieldSpec build the email and phone field lists, with a language picker drawn
 * from the config's supported phone formats.
 */
package no.dravanor.loyaltyapp.components.identity.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.dravanor.loyaltyapp.components.identity.AppConfig;
import no.dravanor.loyaltyapp.components.identity.FieldSpec;

/**
 * Provides the FieldSpec from UtilsModule.provideFieldSpec(...).
 */
public final class UtilsModule_ProvideFieldSpecFactory implements Factory<FieldSpec> {
    private final UtilsModule module;
    /**
     * Read on each get(); the language list follows the formats of the parser this config holds.
     */
    private final Provider<AppConfig> configProvider;

    public UtilsModule_ProvideFieldSpecFactory(final UtilsModule module, final Provider<AppConfig> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    public static Factory<FieldSpec> create(final UtilsModule module, final Provider<AppConfig> configProvider) {
        return new UtilsModule_ProvideFieldSpecFactory(module, configProvider);
    }

    @Override
    public FieldSpec get() {
        // A new FieldSpec is built on each get(), which reads the supported formats from the
        // config's parser again. A null result becomes a NullPointerException.
        return Preconditions.checkNotNull(module.provideFieldSpec(configProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
