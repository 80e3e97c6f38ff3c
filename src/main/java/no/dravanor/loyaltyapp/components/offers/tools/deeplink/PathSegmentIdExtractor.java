/*
 * Returns the last path segment of a Uri only when it parses as an int, written back out from the
 * parsed number.
 */
package no.dravanor.loyaltyapp.components.offers.tools.deeplink;

import android.net.Uri;

import kotlin.text.StringsKt;

public final class PathSegmentIdExtractor implements DeepLinkExtractor {
    @Override
    public String extract(Uri data) {
        String lastPathSegment = data.getLastPathSegment();
        String result = null;
        if (lastPathSegment != null) {
            // Parsing normalises the text, so "0042" yields "42", while non-numeric text or a
            // number outside int range yields null.
            Integer id = StringsKt.toIntOrNull(lastPathSegment);
            if (id != null) {
                result = id.toString();
            }
        }
        return result;
    }
}
