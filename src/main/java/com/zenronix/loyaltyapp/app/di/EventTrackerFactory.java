package com.zenronix.loyaltyapp.app.di;

import android.content.Context;

import com.zenronix.loyaltyapp.app.di.module.AppModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.dmp.tracker.ApiConfig;
import no.dravanor.loyaltyapp.components.dmp.tracker.EventTracker;

/**
 * Builds the DMP event tracker from the context and the tracker settings.
 * A new call to the module on every get(); sharing is left to the DoubleCheck around it.
 */
public final class EventTrackerFactory implements Factory<EventTracker> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    private final Provider<ApiConfig> apiConfigProvider;

    /**
     * Only stores the providers. Nothing is resolved until get(), so the context and the tracker
     * settings are read at first use, not when the graph is built.
     */
    public EventTrackerFactory(
            AppModule module,
            Provider<Context> contextProvider,
            Provider<ApiConfig> apiConfigProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.apiConfigProvider = apiConfigProvider;
    }

    /**
     * The context is fetched before the settings, in argument order. A null tracker from the
     * module throws NullPointerException with the message below.
     */
    @Override
    public EventTracker get() {
        return Preconditions.checkNotNull(
                module.provideEventTracker(contextProvider.get(), apiConfigProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point, same as the constructor.
     */
    public static Factory<EventTracker> create(
            AppModule module,
            Provider<Context> contextProvider,
            Provider<ApiConfig> apiConfigProvider) {
        return new EventTrackerFactory(module, contextProvider, apiConfigProvider);
    }
}
