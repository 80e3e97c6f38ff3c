package no.dravanor.loyaltyapp.components.shops.openinghours;

import java.util.Collections;
import java.util.List;

/**
 * Entries to show grouped together
 *
 */
public class OpeningHoursGroup {


    /**
     * One display row: a day or day range label and its formatted hours or the closed text.
     */
    public static class Entry {
        public final String hours;
        public final String label;

        public Entry(String label, String hours) {
            this.label = label;
            this.hours = hours;
        }
    }

    public final List<Entry> entries;

    public OpeningHoursGroup(String title, List<Entry> entries) {
        // The list is wrapped, not copied, so later changes to the caller's list still show
        // through; title is not stored.
        this.entries = Collections.unmodifiableList(entries);
    }

    public boolean isEmpty() {
        return entries.isEmpty();
    }
}
