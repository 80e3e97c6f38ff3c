/*
 * Dagger factory that produces a PropertiesStore from a SharedPreferences instance and a
 * PropertiesMarshaller, both taken from their providers each time get runs. Every get call builds
 * a new store, so two stores over the same preferences keep separate in-memory caches of the map.
 */
package no.dravanor.loyaltyapp.components.dmp.tracker.storage;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PropertiesStoreFactory implements Factory<PropertiesStore> {
    private final Provider<SharedPreferences> storageProvider;
    private final Provider<PropertiesMarshaller> marshallerProvider;

    public PropertiesStoreFactory(Provider<SharedPreferences> storageProvider, Provider<PropertiesMarshaller> marshallerProvider) {
        this.storageProvider = storageProvider;
        this.marshallerProvider = marshallerProvider;
    }

    public static Factory<PropertiesStore> create(Provider<SharedPreferences> storageProvider, Provider<PropertiesMarshaller> marshallerProvider) {
        return new PropertiesStoreFactory(storageProvider, marshallerProvider);
    }

    @Override
    public PropertiesStore get() {
        return new PropertiesStore(storageProvider.get(), marshallerProvider.get());
    }
}
