/*
 * Formats and parses Dates through the DateFormat it is given.
 */
package no.dravanor.loyaltyapp.components.identity.pickers.formatters;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

class DateFormatter implements Formatter<Date>
{
    private final DateFormat dateFormat;
    
    public DateFormatter(final DateFormat dateFormat) {
        this.dateFormat = dateFormat;
    }
    
    @Override
    public String format(final Date time) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(time);
        // Pinning noon keeps the calendar day unchanged if the instant later shifts by a few hours.
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        return this.dateFormat.format(calendar.getTime());
    }
    
    @Override
    public Date parse(final String text) {
        try {
            return this.dateFormat.parse(text);
        }
        catch (ParseException | NullPointerException ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
