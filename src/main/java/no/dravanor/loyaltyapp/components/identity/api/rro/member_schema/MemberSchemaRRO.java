package no.dravanor.loyaltyapp.components.identity.api.rro.member_schema;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The member schema: the profile properties a member has, in the order the profile shows them,
 * and each consent by id with its flags ({"required": true, "show_in_profile": true}), in the
 * schema's order.
 */
public final class MemberSchemaRRO {
    /**
     * The default map stays only when the answer omits "consents"; otherwise the read map replaces
     * it.
     */
    @SerializedName("consents")
    public Map<String, Object> consents = new LinkedHashMap<>();

    @SerializedName("properties")
    public List<MemberPropertyRRO> properties;

    public List<MemberPropertyRRO> getProperties() {
        return properties != null ? properties : new ArrayList<MemberPropertyRRO>();
    }

    /**
     * A linear scan in schema order: the first property whose key equals the given one, or null
     * when there is none.
     */
    public MemberPropertyRRO getProperty(String key) {
        for (MemberPropertyRRO property : getProperties()) {
            if (property.key.equals(key)) {
                return property;
            }
        }
        return null;
    }
}
