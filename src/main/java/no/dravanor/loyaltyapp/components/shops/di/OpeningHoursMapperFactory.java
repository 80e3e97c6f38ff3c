/*
 * Supplies an OpeningHoursMapper by passing the provided Context to the module's
 * provideOpeningHoursMapper.
 */
package no.dravanor.loyaltyapp.components.shops.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.content.Context;

import no.dravanor.loyaltyapp.components.shops.openinghours.OpeningHoursMapper;

/**
 * No caching: each get fetches the context again and asks the module for a new result.
 */
public final class OpeningHoursMapperFactory implements Factory<OpeningHoursMapper> {
    private final ShopsModule module;
    private final Provider<Context> contextProvider;

    public OpeningHoursMapperFactory(ShopsModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public OpeningHoursMapper get() {
        OpeningHoursMapper result = module.provideOpeningHoursMapper(contextProvider.get());
        // Rejects a null result from provideOpeningHoursMapper.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    /**
     * Static shorthand for the constructor, returning the Factory interface type.
     */
    public static Factory<OpeningHoursMapper> create(ShopsModule module, Provider<Context> contextProvider) {
        return new OpeningHoursMapperFactory(module, contextProvider);
    }
}
