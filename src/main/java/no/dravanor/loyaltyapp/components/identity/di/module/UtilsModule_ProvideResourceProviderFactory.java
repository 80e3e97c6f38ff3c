/*
 * Builds a ResourceProvider for injection by passing the Context from its provider to the module's
 * provideResourceProvider. The module and the context provider are fixed at construction, and
 * create is a static shortcut to the constructor.
 */
package no.dravanor.loyaltyapp.components.identity.di.module;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.dravanor.loyaltyapp.components.identity.ResourceProvider;

/**
 * Provides the ResourceProvider from UtilsModule.provideResourceProvider(...).
 */
public final class UtilsModule_ProvideResourceProviderFactory implements Factory<ResourceProvider> {
    private final UtilsModule module;
    private final Provider<Context> contextProvider;

    public UtilsModule_ProvideResourceProviderFactory(final UtilsModule module, final Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static Factory<ResourceProvider> create(final UtilsModule module, final Provider<Context> contextProvider) {
        return new UtilsModule_ProvideResourceProviderFactory(module, contextProvider);
    }

    @Override
    public ResourceProvider get() {
        // The Context is fetched again on each get call. A null from the module is not returned:
        // checkNotNull throws a NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideResourceProvider(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
