package no.dravanor.loyaltyapp.components.identity.api.rro;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Profile property values to save, by the member schema's keys; a null value clears the property
 * on the server. The server answers a rejected field with 422 and {"errors": {key: message}}.
 */
public final class ProfilePersonalDetails {
    @SerializedName("properties")
    public Map<String, Object> properties = new LinkedHashMap<>();

    /**
     * Returns this so puts chain. The map keeps put order; putting a key again replaces its value
     * but keeps its first place.
     */
    public ProfilePersonalDetails put(String key, Object value) {
        properties.put(key, value);
        return this;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }
}
