package com.zenronix.loyaltyapp.app.di;

import com.google.gson.Gson;
import com.zenronix.loyaltyapp.app.di.module.AppModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the Gson used by the token refresh API.
 * A new call to the module on every get(); sharing is left to the DoubleCheck around it.
 */
public final class GsonFactory implements Factory<Gson> {
    private final AppModule module;

    public GsonFactory(AppModule module) {
        this.module = module;
    }

    /**
     * Takes no inputs and asks the module again on each call. A null result throws
     * NullPointerException with the message below.
     */
    @Override
    public Gson get() {
        return Preconditions.checkNotNull(
                module.provideGson(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Gson> create(AppModule module) {
        return new GsonFactory(module);
    }
}
