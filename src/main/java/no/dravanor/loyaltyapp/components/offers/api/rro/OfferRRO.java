package no.dravanor.loyaltyapp.components.offers.api.rro;

import java.util.List;
import java.util.Map;

import org.threeten.bp.OffsetDateTime;

/**
 * One offer as the server sends it (built by OfferRRODeserializer); the whole JSON object is kept
 * as a map too, for the display schema's references.
 */
public final class OfferRRO {

    private final int id;
    private final String externalUrl;
    private final String usableSince;
    private final String usableUntil;
    private final List<Integer> collectionIds;
    private final List<String> tags;
    private final List<String> shops;
    private final List<FileRRO> files;
    private final boolean liked;
    private final boolean usageAuthTokenRequired;
    private final OfferUsageRRO usage;
    private final OfferDisplayRRO display;
    private final Map rawSource;

    public OfferRRO(int id, String externalUrl, String usableSince, String usableUntil, List<Integer> collectionIds, List<String> tags, List<String> shops, List<FileRRO> files, boolean liked, boolean usageAuthTokenRequired, OfferUsageRRO usage, OfferDisplayRRO display, Map rawSource) {
        this.id = id;
        this.externalUrl = externalUrl;
        this.usableSince = usableSince;
        this.usableUntil = usableUntil;
        this.collectionIds = collectionIds;
        this.tags = tags;
        this.shops = shops;
        this.files = files;
        this.liked = liked;
        this.usageAuthTokenRequired = usageAuthTokenRequired;
        this.usage = usage;
        this.display = display;
        this.rawSource = rawSource;
    }

    public int getId() {
        return id;
    }

    /**
     * The page on which the offer is activated, for offers activated through the web; null
     * otherwise.
     */
    public String getExternalUrl() {
        return externalUrl;
    }

    public String getUsableSince() {
        return usableSince;
    }

    public String getUsableUntil() {
        return usableUntil;
    }

    public List<Integer> getCollectionIds() {
        return collectionIds;
    }

    public List<String> getTags() {
        return tags;
    }

    public List<String> getShops() {
        return shops;
    }

    public List<FileRRO> getFiles() {
        return files;
    }

    public boolean getLiked() {
        return liked;
    }

    /**
     * True when activation needs a code from the shop (typed, scanned or read from its NFC tag).
     */
    public boolean getUsageAuthTokenRequired() {
        return usageAuthTokenRequired;
    }

    public OfferUsageRRO getUsage() {
        return usage;
    }

    public OfferDisplayRRO getDisplay() {
        return display;
    }

    public Map getRawSource() {
        return rawSource;
    }

    /**
     * A null usableSince counts as already started. A set value must carry an offset, as
     * OffsetDateTime.parse requires, or a DateTimeParseException is thrown.
     */
    public boolean isFuture() {
        return usableSince != null && OffsetDateTime.parse(usableSince).isAfter(OffsetDateTime.now());
    }

    /**
     * A null usableUntil means the offer never expires. A set value must meet the same parse rule
     * as in isFuture.
     */
    public boolean isExpired() {
        return usableUntil != null && OffsetDateTime.parse(usableUntil).isBefore(OffsetDateTime.now());
    }

    /**
     * No uses left: the member has used the offer up, or the shop's pool is gone.
     */
    public boolean isUsedOrSoldOut() {
        // A null usage or a null uses-left count means unlimited, so the offer is not used up. For
        // example, 0 or -1 left gives true and 2 left gives false.
        Integer usesLeft = usage == null ? null : usage.getUsesLeft();
        return usesLeft != null && usesLeft.intValue() <= 0;
    }

    public String getThumbnailImage() {
        return fileUrl(FileRRO.TYPE_THUMBNAIL);
    }

    /**
     * Falls back to the thumbnail when the offer has no large image.
     */
    public String getLargeImage() {
        String large = fileUrl(FileRRO.TYPE_LARGE);
        return large != null ? large : getThumbnailImage();
    }

    /**
     * Returns the URL of the first file of that type, or null when there is none. files must not
     * be null, or the loop throws.
     */
    private String fileUrl(String type) {
        for (FileRRO file : files) {
            if (type.equals(file.getType())) {
                return file.getUrl();
            }
        }
        return null;
    }
}
