/*
 * Keeps a property map in SharedPreferences under the key properties as one JSON string. The map
 * is loaded and parsed on the first getProperties call and then cached, and getProperties returns
 * that cached map object itself.
 */
package no.dravanor.loyaltyapp.components.dmp.tracker.storage;

import android.content.SharedPreferences;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class PropertiesStore {
    private final SharedPreferences storage;
    private final PropertiesMarshaller propertiesMarshaller;
    /**
     * Null until the first getProperties or clear; after that it holds the live map.
     */
    private HashMap<String, Object> properties;

    public PropertiesStore(SharedPreferences storage, PropertiesMarshaller propertiesMarshaller) {
        Intrinsics.checkNotNullParameter(storage, "storage");
        Intrinsics.checkNotNullParameter(propertiesMarshaller, "propertiesMarshaller");
        this.storage = storage;
        this.propertiesMarshaller = propertiesMarshaller;
    }


    public final void clear() {
        // An empty map, not null, keeps the next read from reloading storage; apply writes the
        // removal in the background.
        properties = new HashMap<String, Object>();
        SharedPreferences.Editor editor = storage.edit();
        editor.remove("properties");
        editor.apply();
    }

    public final HashMap<String, Object> getProperties() {
        if (properties == null) {
            // With nothing stored, the default {} parses to an empty map.
            String json = storage.getString("properties", "{}");
            Intrinsics.checkNotNull(json);
            Intrinsics.checkNotNullExpressionValue(json, "storage.getString(\n     …_DUMP\n                )!!");
            properties = propertiesMarshaller.unmarshal(json);
        }
        HashMap<String, Object> hashMap = properties;
        Intrinsics.checkNotNull(hashMap);
        return hashMap;
    }
}
