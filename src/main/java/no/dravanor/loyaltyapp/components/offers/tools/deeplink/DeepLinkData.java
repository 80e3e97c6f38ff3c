/*
 * Holds deep link values keyed by each DeepLinkParam's string value, so get and put with the same
 * param reach the same entry, and get returns null when nothing was put.
 */
package no.dravanor.loyaltyapp.components.offers.tools.deeplink;

import java.util.HashMap;

public final class DeepLinkData {

    private final HashMap<String, String> data = new HashMap<>();

    public final String get(DeepLinkParam type) {
        return data.get(type.getValue());
    }

    public final void put(DeepLinkParam type, String value) {
        data.put(type.getValue(), value);
    }

    @Override
    public String toString() {
        return "DeepLinkData(data=" + data + ")";
    }
}
