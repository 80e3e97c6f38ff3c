package no.dravanor.loyaltyapp.components.identity.api.rro;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * The member's profile as the server keeps it: property values by the member schema's keys
 * ({"first_name": "Anna", "birthday": "1990-05-01", "child_birth_years": [2015], ...}).
 */
public final class UserProfileRRO {
    @SerializedName("properties")
    public Map<String, Object> properties;

    /** Never null: a member who never saved a profile has no properties. */
    public Map<String, Object> getProperties() {
        // The fallback map is new on each call and is not stored, so entries put into it are lost.
        return properties != null ? properties : new HashMap<String, Object>();
    }
}
