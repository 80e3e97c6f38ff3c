/*
 * Turns one JSON offer object into an OfferRRO by reading each field by hand instead of by
 * reflection. Optional string fields become null when they are missing or JSON null, and absent
 * list fields become empty lists. Nested usage, display and file objects are handed back to the
 * Gson context. The same element is then read a second time as a plain Map, which travels with the
 * result as its raw source.
 */
package no.dravanor.loyaltyapp.components.offers.api.serializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import no.dravanor.loyaltyapp.components.offers.api.rro.FileRRO;
import no.dravanor.loyaltyapp.components.offers.api.rro.OfferDisplayRRO;
import no.dravanor.loyaltyapp.components.offers.api.rro.OfferRRO;
import no.dravanor.loyaltyapp.components.offers.api.rro.OfferUsageRRO;

/**
 * Deserializer from JSON to OfferRRO that also keeps the whole offer object as a map in its raw source
 */
public final class OfferRRODeserializer implements JsonDeserializer<OfferRRO>
{
    /**
     * Requires an object element: getAsJsonObject throws for arrays or primitives, and missing
     * required fields fail on the first getAs call.
     */
    @Override
    public OfferRRO deserialize(final JsonElement json, final Type type, final JsonDeserializationContext context)
    {
        final JsonObject offerObject = json.getAsJsonObject();
        final int id = offerObject.get("id").getAsInt();
        // Missing keys and explicit JSON nulls both give null, so the string is only read when a
        // real value is present.
        final String externalUrl = getOrNull(offerObject, "external_url") == null ? null : getOrNull(offerObject, "external_url").getAsString();
        final String usableSince = getOrNull(offerObject, "usable_since") == null ? null : getOrNull(offerObject, "usable_since").getAsString();
        final String usableUntil = getOrNull(offerObject, "usable_until") == null ? null : getOrNull(offerObject, "usable_until").getAsString();
        // getParameterized builds the List<Integer> type at runtime, because erasure would
        // otherwise leave Gson without the element type.
        final List<Integer> collectionIds = getOrNull(offerObject, "collection_ids") == null ? null : context.deserialize(getOrNull(offerObject, "collection_ids"), TypeToken.getParameterized(List.class, Integer.class).getType());

        // Absent or null collection_ids becomes an immutable empty list, so OfferRRO never
        // receives null for this list. Tags, shops and files below follow the same rule.
        final List<Integer> collectionIdList = collectionIds == null ? Collections.emptyList() : collectionIds;

        final List<String> tags = getOrNull(offerObject, "tags") == null ? null : context.deserialize(getOrNull(offerObject, "tags"), TypeToken.getParameterized(List.class, String.class).getType());

        final List<String> tagList = tags == null ? Collections.emptyList() : tags;

        final List<String> shops = getOrNull(offerObject, "shops") == null ? null : context.deserialize(getOrNull(offerObject, "shops"), TypeToken.getParameterized(List.class, String.class).getType());

        final List<String> shopList = shops == null ? Collections.emptyList() : shops;

        final List<FileRRO> files = getOrNull(offerObject, "files") == null ? null : context.deserialize(getOrNull(offerObject, "files"), TypeToken.getParameterized(List.class, FileRRO.class).getType());

        final List<FileRRO> fileList = files == null ? Collections.emptyList() : files;

        // Unlike the optional fields, liked is read directly, so a missing key throws instead of
        // defaulting to false.
        final boolean liked = offerObject.get("liked").getAsBoolean();
        final boolean usageAuthorizationTokenRequired = offerObject.get("usage_authorization_token_required").getAsBoolean();
        final OfferUsageRRO usage = context.deserialize(offerObject.get("usage"), OfferUsageRRO.class);
        final OfferDisplayRRO display = context.deserialize(offerObject.get("display"), OfferDisplayRRO.class);
        // The whole offer object is deserialized again as a raw map, so fields not modelled above
        // still reach callers through the raw source.
        final Map rawSource = context.deserialize(json, Map.class);

        return new OfferRRO(id, externalUrl, usableSince, usableUntil, collectionIdList, tagList, shopList, fileList, liked, usageAuthorizationTokenRequired, usage, display, rawSource);
    }

    private <T> List<T> deserializeList(final JsonObject jsonObject, final String property, final JsonDeserializationContext context)
    {
        if (getOrNull(jsonObject, property) != null)
        {
            // The element type is not available at runtime here
            throw new NullPointerException();
        }
        else
        {
            return Collections.emptyList();
        }
    }

    /**
     * Returns null for both a missing property and a JSON null, so callers need only one null
     * check. Any other element is returned unchanged.
     */
    private JsonElement getOrNull(final JsonObject jsonObject, final String property)
    {
        return jsonObject.get(property) == null || jsonObject.get(property).isJsonNull() ? null : jsonObject.get(property);
    }
}
