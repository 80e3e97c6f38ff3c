/*
 * Mutable property bag for building event payloads; every put method stores into one HashMap and
 * returns this so calls can be chained. DmpTracker.sendEvent merges several such maps and relies
 * on putAll replacing existing keys. getValues returns the live map, so changes made through it
 * affect this object.
 */
package no.dravanor.loyaltyapp.components.dmp.tracker;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class EventProperties {
    /**
     * HashMap accepts null values, and a second put with the same key replaces the first value.
     */
    private final HashMap<String, Object> values = new HashMap<>();

    public final EventProperties putInteger(String key, Integer value) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.values.put(key, value);
        return this;
    }

    public final EventProperties putObject(String key, Object value) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.values.put(key, value);
        return this;
    }

    public final EventProperties putString(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.values.put(key, value);
        return this;
    }

    public final EventProperties putMap(String key, HashMap<String, Object> value) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.values.put(key, value);
        return this;
    }

    /**
     * For example, with a=1 stored, putAll of {a=2, b=3} leaves a=2 and b=3.
     */
    public final EventProperties putAll(Map<String, ? extends Object> entries) {
        Intrinsics.checkNotNullParameter(entries, "entries");
        this.values.putAll(entries);
        return this;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires exactly this class, then compares the underlying maps entry by entry.
        if (obj == null || !Intrinsics.areEqual(EventProperties.class, obj.getClass())) {
            return false;
        }
        return Intrinsics.areEqual(this.values, ((EventProperties) obj).values);
    }

    /**
     * Returns the map itself, not a copy.
     */
    public final HashMap<String, Object> getValues() {
        return this.values;
    }

    public int hashCode() {
        return this.values.hashCode();
    }
}
