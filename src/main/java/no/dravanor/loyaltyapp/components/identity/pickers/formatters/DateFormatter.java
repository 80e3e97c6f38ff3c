package no.dravanor.loyaltyapp.components.identity.pickers.formatters;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * Wraps a DateFormat for Date values. Parse failures and null input return null.
 */
class DateFormatter implements Formatter<Date>
{
    private final DateFormat dateFormat;
    
    public DateFormatter(final DateFormat dateFormat) {
        this.dateFormat = dateFormat;
    }
    
    @Override
    public String format(final Date time) {
        final Calendar instance = Calendar.getInstance();
        instance.setTime(time);
        // Field 11 is Calendar.HOUR_OF_DAY. Pinning noon keeps the calendar day unchanged if the
        // instant later shifts by a few hours.
        instance.set(11, 12);
        return this.dateFormat.format(instance.getTime());
    }
    
    @Override
    public Date parse(final String s) {
        try {
            return this.dateFormat.parse(s);
        }
        catch (ParseException | NullPointerException ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
