package no.dravanor.loyaltyapp.components.shops.di;

import android.content.Context;

import no.dravanor.loyaltyapp.components.shops.openinghours.OpeningHoursMapper;

/**
 * Builds an OpeningHoursMapper from the Context provider on each get().
 */
public final class StorageFactory implements j.b.b<OpeningHoursMapper> {
    private final ShopsModule module;
    private final l.a.a<Context> context;

    public StorageFactory(ShopsModule module, l.a.a<Context> context) {
        this.module = module;
        this.context = context;
    }

    @Override
    public OpeningHoursMapper get() {
        OpeningHoursMapper result = module.provideStorage(context.get());
        // Rejects a null result from provideStorage.
        j.b.d.b(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    public static j.b.b<OpeningHoursMapper> create(ShopsModule module, l.a.a<Context> context) {
        return new StorageFactory(module, context);
    }
}
