/*
 * Answers questions about a week of day entries, each matched to a Calendar day number by its
 * lowercase English name. It checks whether all seven days share one hours string, and whether
 * Tuesday to Friday share Monday's. hasSameMidweekHours depends on the lookup that findByDay
 * performs.
 */
package no.dravanor.loyaltyapp.components.opening_hours.shopping_mall;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.IntIterator;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

import no.dravanor.loyaltyapp.components.opening_hours.api.model.DailyHours;

public final class DailyHoursValidator {
    private final List<DailyHours> dailyHours;

    public DailyHoursValidator(List<? extends DailyHours> dailyHours) {
        Intrinsics.checkNotNullParameter(dailyHours, "dailyHours");
        // Keeps the caller's list itself rather than a copy, so later changes to that list change
        // the answers.
        this.dailyHours = (List<DailyHours>) dailyHours;
    }

    public final boolean hasUniformDays() {
        if (dailyHours.isEmpty()) throw new IllegalArgumentException("Daily hours can't be empty");
        boolean hasUniformDays = false;
        // Only exactly seven entries can be uniform, so six matching entries still return false.
        // Names are not checked, so seven entries that all say monday still pass.
        if (dailyHours.size() == 7) {
            // Each entry, including the first, is compared null-safely against the first entry's
            // hours. For example, six days at 10-20 and one at 12-18 stops the loop with false.
            Iterator<DailyHours> days = dailyHours.iterator();
            while (true) {
                if (!days.hasNext()) {
                    hasUniformDays = true;
                    break;
                } else if (!Intrinsics.areEqual(days.next().getHours(), dailyHours.get(0).getHours())) {
                    break;
                }
            }
        }
        return hasUniformDays;
    }

    // Tuesday to Friday must have the same hours as Monday
    public final boolean hasSameMidweekHours() {
        boolean hasSameMidweekHours = false;
        DailyHours monday = findByDay(Calendar.MONDAY);
        // A missing Monday, or one with null hours, gives false without checking the other days.
        if (monday != null) {
            String hours = monday.getHours();
            if (hours != null) {
                IntIterator midweekDays = new IntRange(Calendar.TUESDAY, Calendar.FRIDAY).iterator();
                while (true) {
                    if (!midweekDays.hasNext()) {
                        hasSameMidweekHours = true;
                        break;
                    }
                    DailyHours day = findByDay(midweekDays.nextInt());
                    // A missing day compares as null against Monday's non-null hours, so it also
                    // gives false.
                    if (!Intrinsics.areEqual(day == null ? null : day.getHours(), hours)) {
                        break;
                    }
                }
            }
        }
        return hasSameMidweekHours;
    }

    /**
     * Returns the first entry whose lowercased name equals the name for the given Calendar day, or
     * null. A day number outside 1 to 7 has no name, so nothing matches; an entry with a null name
     * throws NullPointerException.
     */
    public final DailyHours findByDay(int day) {
        Iterator<DailyHours> iterator = dailyHours.iterator();
        while (iterator.hasNext()) {
            DailyHours entry = iterator.next();
            String name = entry.getName();
            Intrinsics.checkNotNullExpressionValue(name, "it.name");
            String lowerCase = name.toLowerCase();
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase()");
            if (Intrinsics.areEqual(lowerCase, dayNames.get(day))) {
                return entry;
            }
        }
        return null;
    }

    // Day numbers as in java.util.Calendar (Sunday = 1) to lowercase day names
    private static final Map<Integer, String> dayNames;

    static {
        dayNames = MapsKt.mapOf(TuplesKt.to(Calendar.MONDAY, "monday"), TuplesKt.to(Calendar.TUESDAY, "tuesday"), TuplesKt.to(Calendar.WEDNESDAY, "wednesday"),
                TuplesKt.to(Calendar.THURSDAY, "thursday"), TuplesKt.to(Calendar.FRIDAY, "friday"), TuplesKt.to(Calendar.SATURDAY, "saturday"), TuplesKt.to(Calendar.SUNDAY, "sunday"));
    }
}
