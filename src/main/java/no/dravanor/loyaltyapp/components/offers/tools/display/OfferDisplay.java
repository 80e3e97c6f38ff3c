/*
 * Immutable value holding the three texts a schema resolves to for an offer: caption, header and
 * body, any of which may be null. Equality and hashing compare all three fields with null treated
 * as a value, so displays built from the same resolved texts compare equal and hash alike.
 */
package no.dravanor.loyaltyapp.components.offers.tools.display;

import kotlin.jvm.internal.Intrinsics;

public final class OfferDisplay {

    private final String caption;
    private final String header;
    private final String body;

    /**
     * All three texts null, the same result a schema whose items are all EMPTY produces.
     */
    public OfferDisplay() {
        this(null, null, null);
    }

    public OfferDisplay(String caption, String header, String body) {
        this.caption = caption;
        this.header = header;
        this.body = body;
    }

    public final String getBody() {
        return body;
    }

    public final String getCaption() {
        return caption;
    }

    public final String getHeader() {
        return header;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OfferDisplay)) {
            return false;
        }
        OfferDisplay other = (OfferDisplay) o;
        if (!Intrinsics.areEqual(caption, other.caption)) {
            return false;
        }
        if (!Intrinsics.areEqual(header, other.header)) {
            return false;
        }
        if (!Intrinsics.areEqual(body, other.body)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the hashes as (caption*31 + header)*31 + body, with null counted as 0; for
        // example, hashes 1, 2 and 3 give (31+2)*31+3 = 1026.
        int result = (caption == null ? 0 : caption.hashCode()) * 31;
        result = (result + (header == null ? 0 : header.hashCode())) * 31;
        return result + (body != null ? body.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "OfferDisplay(caption=" + caption + ", header=" + header + ", body=" + body + ")";
    }
}
