/*
 * Converts a string-keyed property map to one JSON string and back with the injected Gson
 * instance, so the map can be stored as a single text value.
 */
package no.dravanor.loyaltyapp.components.dmp.tracker.storage;

import com.google.gson.Gson;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class PropertiesMarshaller {
    private final Gson gson;

    public PropertiesMarshaller(Gson gson) {
        Intrinsics.checkNotNullParameter(gson, "gson");
        this.gson = gson;
    }

    /**
     * Rejects a null map before Gson is called.
     */
    public final String marshal(HashMap<String, Object> entries) {
        Intrinsics.checkNotNullParameter(entries, "entries");
        String json = gson.toJson(entries);
        Intrinsics.checkNotNullExpressionValue(json, "gson.toJson(entries)");
        return json;
    }

    public final HashMap<String, Object> unmarshal(String raw) {
        Intrinsics.checkNotNullParameter(raw, "raw");
        // The TypeToken subclass keeps HashMap<String, Object> at runtime; with Object values Gson
        // reads numbers back as Double, so a stored 3 comes back as 3.0.
        HashMap<String, Object> properties = gson.fromJson(raw, new PropertiesTypeToken().getType());
        // Gson returns null for an empty string or the JSON literal null, and this check then
        // throws instead of returning null.
        Intrinsics.checkNotNullExpressionValue(properties, "gson.fromJson(raw, objec\u2026<String, Any>>() {}.type)");
        return properties;
    }
}
