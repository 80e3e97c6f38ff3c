/*
 * Derives status texts for an offer from its usage block and its date flags. getHasNoActiveWindow
 * treats a missing, empty or elapsed activeUntil as no window. The label and text functions branch
 * the same way. A usable offer with no window shows its uses left, a usable offer inside a running
 * window shows nothing, and an unusable offer shows why it cannot be used. The two differ only in
 * the unlimited and used strings.
 */
package no.dravanor.loyaltyapp.components.offers.tools.ui;

import android.content.Context;

import java.util.Objects;

import no.dravanor.loyaltyapp.components.offers.R;
import no.dravanor.loyaltyapp.components.offers.api.rro.OfferRRO;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.temporal.ChronoUnit;

public final class OfferStatusKt {

    public static final long getSecondsRemaining(OfferRRO offer) {
        LocalDateTime activeUntil = LocalDateTime.ofInstant(OffsetDateTime.parse(offer.getUsage().getActiveUntil()).toInstant(), ZoneId.systemDefault());
        LocalDateTime currentTime = LocalDateTime.ofInstant(OffsetDateTime.now().toInstant(), ZoneId.systemDefault());
        // The result is negative once activeUntil has passed; 90 seconds before it, the result is
        // 90. activeUntil must be a parsable timestamp with an offset.
        return ChronoUnit.SECONDS.between(currentTime, activeUntil);
    }

    public static final boolean getHasNoActiveWindow(OfferRRO offer) {
        CharSequence activeUntil = offer.getUsage().getActiveUntil();
        // The null and empty checks come first, so getSecondsRemaining never parses a missing
        // value. A window with under one second left counts as none.
        return activeUntil == null || activeUntil.length() == 0 || getSecondsRemaining(offer) < 1L;
    }

    public static final String getStatusLabel(OfferRRO offer, Context context) {
        // A usesLeft of 1 gives the single-use text, any other number is formatted into the
        // multiple-use text, and null means unlimited use.
        if (offer.getUsage().getUsable() && getHasNoActiveWindow(offer)) {
            Integer usesLeft = offer.getUsage().getUsesLeft();
            if (usesLeft != null && usesLeft.intValue() == 1) {
                return context.getString(R.string.offers_offer_single_use);
            } else if (offer.getUsage().getUsesLeft() != null) {
                return String.format(context.getString(R.string.offers_offer_multiple_use_format),
                        offer.getUsage().getUsesLeft());
            } else {
                return context.getString(R.string.offers_offer_unlimited_use);
            }
        } else if (offer.getUsage().getUsable()) {
            return null;
        } else {
            // Future is checked before expired and used-or-sold-out. requireNonNull throws if the
            // date needed for the chosen branch is absent.
            if (offer.isFuture()) {
                return String.format(context.getString(R.string.offers_offer_not_yet_available_format),
                        DateUtilsKt.formatShortDate(Objects.requireNonNull(offer.getUsableSince())));
            } else if (offer.isExpired()) {
                return String.format(context.getString(R.string.offers_offer_has_expired_format),
                        DateUtilsKt.formatShortDate(Objects.requireNonNull(offer.getUsableUntil())));
            } else if (offer.isUsedOrSoldOut()) {
                return context.getString(R.string.offers_offer_used);
            } else {
                return context.getString(R.string.offers_offer_unavailable);
            }
        }
    }

    public static final String getStatusText(OfferRRO offer, Context context) {
        if (offer.getUsage().getUsable() && getHasNoActiveWindow(offer)) {
            Integer usesLeft = offer.getUsage().getUsesLeft();
            if (usesLeft != null && usesLeft.intValue() == 1) {
                return context.getString(R.string.offers_offer_single_use);
            } else if (offer.getUsage().getUsesLeft() != null) {
                return String.format(context.getString(R.string.offers_offer_multiple_use_format),
                        offer.getUsage().getUsesLeft());
            } else {
                // Differs from getStatusLabel only here and for used offers, where the _status
                // string variants are used.
                return context.getString(R.string.offers_offer_unlimited_use_status);
            }
        } else if (offer.getUsage().getUsable()) {
            return null;
        } else {
            if (offer.isFuture()) {
                return String.format(context.getString(R.string.offers_offer_not_yet_available_format),
                        DateUtilsKt.formatShortDate(Objects.requireNonNull(offer.getUsableSince())));
            } else if (offer.isExpired()) {
                return String.format(context.getString(R.string.offers_offer_has_expired_format),
                        DateUtilsKt.formatShortDate(Objects.requireNonNull(offer.getUsableUntil())));
            } else if (offer.isUsedOrSoldOut()) {
                return context.getString(R.string.offers_offer_used_status);
            } else {
                return context.getString(R.string.offers_offer_unavailable);
            }
        }
    }

    public static final String getExpirationText(OfferRRO offer, Context context) {
        // Returns null when the offer has expired or has no end date. Otherwise the end date, in
        // the locale's short format, is put into the expiration string.
        if (!offer.isExpired() && offer.getUsableUntil() != null) {
            return String.format(context.getString(R.string.offers_offer_expiration),
                    DateUtilsKt.formatShortDate(offer.getUsableUntil()));
        } else {
            return null;
        }
    }
}
