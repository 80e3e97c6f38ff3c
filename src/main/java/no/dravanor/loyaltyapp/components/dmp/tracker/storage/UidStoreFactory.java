/*
 * Dagger factory that builds a new UidStore from the provided SharedPreferences on each get call;
 * separate stores keep separate cached ids.
 */
package no.dravanor.loyaltyapp.components.dmp.tracker.storage;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UidStoreFactory implements Factory<UidStore> {
    private final Provider<SharedPreferences> storageProvider;

    public UidStoreFactory(Provider<SharedPreferences> storageProvider) {
        this.storageProvider = storageProvider;
    }

    public static Factory<UidStore> create(Provider<SharedPreferences> storageProvider) {
        return new UidStoreFactory(storageProvider);
    }

    @Override
    public UidStore get() {
        return new UidStore(storageProvider.get());
    }
}
