/*
 * Date helpers that convert instants into the device's default time zone before turning them into
 * text.
 */
package no.dravanor.loyaltyapp.components.offers.tools.ui;

import java.util.Date;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.FormatStyle;

public final class DateUtilsKt {

    // The receiver is not used; the current time is formatted.
    public static final String getFormatNow(Date date) {
        LocalDateTime currentTime = LocalDateTime.ofInstant(OffsetDateTime.now().toInstant(), ZoneId.systemDefault());
        return currentTime.toString();
    }

    /**
     * Expects an ISO-8601 timestamp with an offset, as OffsetDateTime.parse requires, and throws
     * on anything else. The result is the locale's short date in lower case.
     */
    public static final String formatShortDate(String date) {
        LocalDateTime localTime = LocalDateTime.ofInstant(OffsetDateTime.parse(date).toInstant(), ZoneId.systemDefault());
        return localTime
                .format(DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT))
                .toLowerCase();
    }
}
