/*
 * Supplies a wheel with full month names in the given language for an inclusive range of 1-based
 * months, built once when the adapter is created.
 */
package no.dravanor.loyaltyapp.components.identity.pickers.datetime.month;

import com.chivorn.datetimeoptionspicker.adapter.WheelAdapter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class MonthWheelAdapter implements WheelAdapter {

    private int minMonth;
    private int maxMonth;
    private List<String> months;
    private String language;

    public MonthWheelAdapter(int minMonth, int maxMonth, String language) {
        this.minMonth = minMonth;
        this.maxMonth = maxMonth;
        this.language = language;

        // Example: minMonth 3 and maxMonth 5 give three items, indexes 0 to 2.
        months = new ArrayList<>(getItemsCount());
        buildMonthNames();
    }

    private void buildMonthNames() {
        DateFormat monthFormat = new SimpleDateFormat("MMMM", new Locale(language));
        GregorianCalendar calendar = new GregorianCalendar();
        int firstMonthIndex = minMonth - 1;

        for (int i = 0; i < getItemsCount(); i++) {
            // Setting the day to 1 first stops a lenient roll-over, such as a 31st moving into the
            // following month when the month is changed.
            calendar.set(Calendar.DATE, 1);
            calendar.set(Calendar.MONTH, i + firstMonthIndex);
            months.add(monthFormat.format(calendar.getTime()));
        }
    }

    @Override
    public int getItemsCount() {
        return maxMonth - minMonth + 1;
    }

    @Override
    public Object getItem(int index) {
        return months.get(index);
    }

    @Override
    public int indexOf(Object item) {
        if (item instanceof String) {
            // List.indexOf matches by equals, so only an exact name gives a position; anything
            // else gives -1.
            return months.indexOf(item);
        } else {
            return -1;
        }
    }
}
