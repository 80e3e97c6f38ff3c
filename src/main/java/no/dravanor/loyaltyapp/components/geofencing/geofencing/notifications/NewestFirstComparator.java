/*
 * Orders notifications newest first by comparing b's timestamp with a's, which reverses ascending
 * order.
 */
package no.dravanor.loyaltyapp.components.geofencing.geofencing.notifications;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class NewestFirstComparator<T> implements Comparator<Notification> {
    @Override
    public final int compare(Notification a, Notification b) {
        return ComparisonsKt.compareValues(b.getTimestamp(), a.getTimestamp());
    }
}
