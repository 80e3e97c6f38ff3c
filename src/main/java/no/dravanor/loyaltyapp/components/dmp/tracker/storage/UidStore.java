/*
 * Keeps one random UUID string as an identifier in SharedPreferences under the key uid, and caches
 * it in memory after the first read. On first access a missing value is generated and saved;
 * resetUid puts a fresh one into both the cache and storage.
 */
package no.dravanor.loyaltyapp.components.dmp.tracker.storage;

import android.content.SharedPreferences;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

public final class UidStore {
    private final SharedPreferences storage;
    /**
     * Null until getUid or resetUid fills it.
     */
    private String cachedUid;

    public UidStore(SharedPreferences storage) {
        Intrinsics.checkNotNullParameter(storage, "storage");
        this.storage = storage;
    }

    public final String getUid() {
        if (cachedUid == null) {
            cachedUid = loadUid();
        }

        return cachedUid;
    }

    /**
     * saveUid updates the cache too, so the next getUid returns the new value without reading
     * storage.
     */
    public final void resetUid() {
        String uid = generateUid();
        saveUid(uid);
    }

    private final String loadUid() {
        String uid = storage.getString("uid", null);

        if (uid == null) {
            uid = generateUid();
        }

        // Saving a value that was just loaded also fills the cache.
        saveUid(uid);
        return uid;
    }

    private final void saveUid(String uid) {
        cachedUid = uid;
        storage.edit().putString("uid", uid).apply();
    }

    private final String generateUid() {
        String uid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uid, "randomUUID().toString()");
        return uid;
    }
}
