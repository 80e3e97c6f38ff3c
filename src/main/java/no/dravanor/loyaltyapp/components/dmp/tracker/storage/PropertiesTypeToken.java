/*
 * Captures HashMap<String, Object> as a runtime Type for Gson parsing.
 */
package no.dravanor.loyaltyapp.components.dmp.tracker.storage;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class PropertiesTypeToken extends TypeToken<HashMap<String, Object>> {
    PropertiesTypeToken() {
    }
}
