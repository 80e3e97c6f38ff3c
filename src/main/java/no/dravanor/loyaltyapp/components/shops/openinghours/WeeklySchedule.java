/*
 * Wraps a shop's seven OpeningHours entries, stored Monday first, and lets callers read them by
 * Calendar day constant.
 */
package no.dravanor.loyaltyapp.components.shops.openinghours;

import java.util.Calendar;
import java.util.List;

import no.dravanor.loyaltyapp.components.shops.model.OpeningHours;

public class WeeklySchedule {

    private final List<OpeningHours> days;

    public WeeklySchedule(List<OpeningHours> days) {
        validate(days);
        this.days = days;
    }

    private void validate(List<OpeningHours> days) {
        // Only the count is checked, and anything other than seven entries throws at construction.
        if (days.size() != 7) {
            throw new RuntimeException("invalid hours for weekly schedule");
        }
    }

    // Maps a Calendar day (SUNDAY = 1) to an index in a Monday-first list
    private int toDayIndex(int day) {
        // Example: MONDAY 2 maps to 0, SATURDAY 7 to 5, SUNDAY 1 to 6.
        return (day + 5) % 7;
    }

    public boolean hasUniformHours() {
        String hours = getDay(Calendar.MONDAY).getHours();

        // Saturday and Sunday are not compared, and closed flags count only through the hours
        // text.
        for (int day = Calendar.TUESDAY; day <= Calendar.FRIDAY; day += 1) {
            if (!getDay(day).getHours().equals(hours)) {
                return false;
            }
        }
        return true;
    }

    public OpeningHours getDay(int day) {
        return days.get(toDayIndex(day));
    }

    public boolean isClosed(int day) {
        return getDay(day).isClosed();
    }
}
