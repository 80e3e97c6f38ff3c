package no.dravanor.loyaltyapp.components.offers.tools.deeplink;

import android.net.Uri;

/**
 * Reads one value from an offers link; null when the link does not carry it.
 */
public interface DeepLinkExtractor {
    /**
     * A missing value gives null, so callers must check before use.
     */
    String extract(Uri data);
}
