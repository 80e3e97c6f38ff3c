/*
 * Dagger factory that wraps the provided Android Context in a new TrackerContext on every get
 * call; the Context is fetched from its provider only when get runs, not when the factory is
 * built.
 */
package no.dravanor.loyaltyapp.components.dmp.tracker.factory;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackerContextFactory implements Factory<TrackerContext> {
    private final Provider<Context> contextProvider;

    public TrackerContextFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static Factory<TrackerContext> create(Provider<Context> contextProvider) {
        return new TrackerContextFactory(contextProvider);
    }

    @Override
    public TrackerContext get() {
        return new TrackerContext(contextProvider.get());
    }
}
