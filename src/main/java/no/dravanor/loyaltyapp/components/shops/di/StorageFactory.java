package no.dravanor.loyaltyapp.components.shops.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.content.Context;

import no.dravanor.loyaltyapp.components.shops.openinghours.OpeningHoursMapper;

/**
 * Builds an OpeningHoursMapper from the Context provider on each get().
 */
public final class StorageFactory implements Factory<OpeningHoursMapper> {
    private final ShopsModule module;
    private final Provider<Context> context;

    public StorageFactory(ShopsModule module, Provider<Context> context) {
        this.module = module;
        this.context = context;
    }

    @Override
    public OpeningHoursMapper get() {
        OpeningHoursMapper result = module.provideStorage(context.get());
        // Rejects a null result from provideStorage.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    public static Factory<OpeningHoursMapper> create(ShopsModule module, Provider<Context> context) {
        return new StorageFactory(module, context);
    }
}
