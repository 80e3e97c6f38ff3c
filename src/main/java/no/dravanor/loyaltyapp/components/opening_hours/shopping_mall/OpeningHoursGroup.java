/*
 * Immutable view model of one titled section of the list, holding its name and hours rows.
 */
package no.dravanor.loyaltyapp.components.opening_hours.shopping_mall;

import java.util.Collections;
import java.util.List;

public class OpeningHoursGroup {
    public final String name;
    public final List<Row> rows;

    public OpeningHoursGroup(String name, List<Row> rows) {
        this.name = name;
        // Wraps rather than copies, so later changes to the caller's list still show through; a
        // null list throws NullPointerException.
        this.rows = Collections.unmodifiableList(rows);
    }

    public boolean isEmpty() {
        return rows.isEmpty();
    }

    public static class Row {
        public final String name;
        public final String hours;

        public Row(String name, String hours) {
            this.name = name;
            this.hours = hours;
        }
    }
}
