package no.dravanor.loyaltyapp.components.identity.api.rro.member_schema;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The member form's schema: each consent by id with its flags ({"required": true,
 * "show_in_profile": true}), in the schema's order.
 */
public final class MemberSchemaRRO {
    @SerializedName("consents")
    public Map<String, Object> consents = new LinkedHashMap<>();
}
