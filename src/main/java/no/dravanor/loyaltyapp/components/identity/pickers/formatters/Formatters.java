/*
 * Static factory for Formatter instances: shared string and string-list formatters, plus wrappers
 * around an item formatter or a DateFormat.
 */
package no.dravanor.loyaltyapp.components.identity.pickers.formatters;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

public class Formatters
{
    public static final Formatter<String> STRING_FORMATTER;
    public static final Formatter<List<String>> STRING_LIST_FORMATTER;
    
    static {
        STRING_FORMATTER = new StringFormatter();
        // STRING_FORMATTER must be assigned first, because listOf captures the formatter it is
        // passed.
        STRING_LIST_FORMATTER = listOf(Formatters.STRING_FORMATTER);
    }
    
    public static <E> Formatter<List<E>> listOf(final Formatter<E> formatter) {
        return new ListFormatter<E>(formatter);
    }
    
    public static Formatter<Date> dateOf(final DateFormat dateFormat) {
        return new DateFormatter(dateFormat);
    }
}
