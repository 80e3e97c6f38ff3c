/*
 * Builds the opening-hours table for a shop from its seven daily entries, stored Monday first.
 * When Monday to Friday share the same hours text they collapse into one "weekdays" row; otherwise
 * each run of consecutive days with equal formatted hours becomes one row. Saturday always
 * follows, and Sunday only when open. Weekday names come from the locale fixed at construction,
 * and closed days show a localized string instead of hours. getSchedules is the public entry
 * point.
 */
package no.dravanor.loyaltyapp.components.shops.openinghours;

import android.content.Context;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import no.dravanor.loyaltyapp.components.shops.ShopsStrings;
import no.dravanor.loyaltyapp.components.shops.model.OpeningHours;
import no.dravanor.loyaltyapp.components.shops.model.Shop;

import kotlin.text.StringsKt;

public class OpeningHoursMapper {

    private final Context context;
    private final DateFormatSymbols dateFormatSymbols;

    public OpeningHoursMapper(Context context) {
        this.context = context;
        this.dateFormatSymbols = new DateFormatSymbols(Locale.getDefault());
    }

    private String formatHours(OpeningHours hours) {
        // Closed days show the localized "closed" text; otherwise the hours string is shown as
        // stored.
        return hours.isClosed() ? context.getString(ShopsStrings.closed) : hours.getHours();
    }

    private String getWeekdayName(int day) {
        // day is a Calendar day constant; getWeekdays() is indexed from SUNDAY = 1 and slot 0 is
        // empty.
        return dateFormatSymbols.getWeekdays()[day];
    }

    /**
     * Creates the set on first use, so a group's map entry need not exist beforehand.
     */
    private Set<Integer> addDay(Set<Integer> days, int day) {
        if (days == null) {
            days = new HashSet<>();
        }
        days.add(day);
        return days;
    }

    private List<OpeningHoursGroup.Entry> buildDayEntries(List<OpeningHours> openingHoursList) {
        List<OpeningHoursGroup.Entry> entries = new ArrayList<>();
        WeeklySchedule schedule = new WeeklySchedule(openingHoursList);
        // Uniform means Tuesday to Friday match Monday's raw hours text, so Monday's hours stand
        // for the whole row.
        if (schedule.hasUniformHours()) {
            entries.add(new OpeningHoursGroup.Entry(context.getString(ShopsStrings.weekdays), formatHours(schedule.getDay(Calendar.MONDAY))));
        } else {
            // group ends as the index of the last group, not the count, and buildGroupedEntries
            // loops up to it inclusive.
            int group = 0;

            // Consecutive weekdays with the same hours share one group
            Map<Integer, Set<Integer>> groupDays = new HashMap<>();
            Map<Integer, String> groupHours = new HashMap<>();
            String prevHours = null;
            // Only the previous day is compared. In an English locale, Mon–Wed "9-17" with Thu–Fri
            // "9-20" gives "Monday - Wednesday" and "Thursday - Friday", while Mon "9-17", Tue
            // "10-18", Wed "9-17" makes three separate rows.
            for (int day = Calendar.MONDAY; day <= Calendar.FRIDAY; day++) {
                String hours = formatHours(schedule.getDay(day));
                if (prevHours != null) {
                    if (prevHours.equals(hours)) {
                        groupDays.put(group, addDay(groupDays.get(group), day));
                    } else {
                        group++;
                        groupDays.put(group, addDay(groupDays.get(group), day));
                        groupHours.put(group, hours);
                    }
                } else {
                    groupDays.put(group, addDay(groupDays.get(group), day));
                    groupHours.put(group, hours);
                }
                prevHours = hours;
            }
            entries.addAll(buildGroupedEntries(groupDays, groupHours, group));
        }

        // Saturday is listed even when closed, showing the closed text.
        entries.add(buildDayEntry(Calendar.SATURDAY, schedule));
        if (!schedule.isClosed(Calendar.SUNDAY)) {
            entries.add(buildDayEntry(Calendar.SUNDAY, schedule));
        }

        return entries;
    }

    private List<OpeningHoursGroup.Entry> buildGroupedEntries(Map<Integer, Set<Integer>> groupDays, Map<Integer, String> groupHours, int groups) {

        List<OpeningHoursGroup.Entry> entries = new ArrayList<>();

        for (int group = 0; group < groups + 1; group++) {
            Set<Integer> days = groupDays.get(group);
            // Days in a group are consecutive, so min and max give the exact range, and a one-day
            // group gets a single name.
            int startDay = Collections.min(days);
            int endDay = Collections.max(days);
            String formattedDays;
            if (startDay == endDay) {
                // capitalize is applied to each weekday name before it is shown.
                formattedDays = StringsKt.capitalize(getWeekdayName(startDay));
            } else {
                formattedDays = String.format("%s - %s", StringsKt.capitalize(getWeekdayName(startDay)), StringsKt.capitalize(getWeekdayName(endDay)));
            }
            entries.add(new OpeningHoursGroup.Entry(formattedDays, groupHours.get(group)));
        }

        return entries;
    }

    private OpeningHoursGroup.Entry buildDayEntry(int day, WeeklySchedule schedule) {
        return new OpeningHoursGroup.Entry(StringsKt.capitalize(getWeekdayName(day)), formatHours(schedule.getDay(day)));
    }

    private OpeningHoursGroup buildSchedule(Shop shop) {
        List<OpeningHoursGroup.Entry> entries = buildDayEntries(shop.getOpeningHoursArray());
        return new OpeningHoursGroup(context.getString(ShopsStrings.opening_hours), entries);
    }


    private List<OpeningHoursGroup> removeEmpty(List<OpeningHoursGroup> schedules) {
        List<OpeningHoursGroup> groups = new ArrayList<>();
        for (OpeningHoursGroup group : schedules) {
            if (!group.isEmpty()) {
                groups.add(group);
            }
        }

        return groups;
    }

    public List<OpeningHoursGroup> getSchedules(Shop shop) {
        // Returns null rather than an empty list when no hours are set; a non-empty list of the
        // wrong size makes WeeklySchedule throw.
        if (shop.getOpeningHoursArray() == null || shop.getOpeningHoursArray().isEmpty()) {
            return null;
        }

        List<OpeningHoursGroup> schedules = new ArrayList<>();
        schedules.add(buildSchedule(shop));

        return removeEmpty(schedules);
    }

}
