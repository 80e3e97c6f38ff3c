/*
 * Gson type token that describes a JSON object as a HashMap from String to Object.
 */
package no.dravanor.loyaltyapp.components.pusher.tracking;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class DataMapToken extends TypeToken<HashMap<String, Object>> {
    DataMapToken() { }
}
