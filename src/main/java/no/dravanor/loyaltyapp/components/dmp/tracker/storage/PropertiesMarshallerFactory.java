/*
 * Dagger factory that builds a new PropertiesMarshaller on each get call, using whatever Gson
 * instance the injected provider returns at that time.
 */
package no.dravanor.loyaltyapp.components.dmp.tracker.storage;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PropertiesMarshallerFactory implements Factory<PropertiesMarshaller> {
    private final Provider<Gson> gsonProvider;

    public PropertiesMarshallerFactory(Provider<Gson> gsonProvider) {
        this.gsonProvider = gsonProvider;
    }

    public static Factory<PropertiesMarshaller> create(Provider<Gson> gsonProvider) {
        return new PropertiesMarshallerFactory(gsonProvider);
    }

    @Override
    public PropertiesMarshaller get() {
        return new PropertiesMarshaller(this.gsonProvider.get());
    }
}
