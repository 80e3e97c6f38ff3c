/*
 * Holds the history of fired notifications and answers frequency questions about one identifier:
 * how many in the last seven days, how many on the same day as a given time, minutes since the
 * newest, and the total. Each query scans the whole list and matches identifiers with null-safe
 * equality. The list is kept as given rather than copied, so SharedPrefsNotificationStore appends
 * through getNotifications.
 */
package no.dravanor.loyaltyapp.components.geofencing.geofencing.notifications;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import no.dravanor.loyaltyapp.components.geofencing.utils.GeofencingUtils;

public final class FiredNotifications {
    private final List<Notification> notifications;

    public FiredNotifications() {
        this(new ArrayList<>());
    }

    public FiredNotifications(List<Notification> notifications) {
        this.notifications = notifications;
    }

    public final List<Notification> getNotifications() {
        return notifications;
    }

    /**
     * A notification counts when its age is under 604,800,000 ms (7 days). Example: at day 10 it
     * counts those stamped after day 3. An entry stamped later than timestamp has a negative age
     * and also counts.
     */
    public final int countInLastWeek(String identifier, long timestamp) {
        List<Notification> recent = new ArrayList<>();
        for (Notification notification : notifications) {
            if (Intrinsics.areEqual(notification.getIdentifier(), identifier)
                    && timestamp - notification.getTimestamp() < TimeUnit.DAYS.toMillis(7L)) {
                recent.add(notification);
            }
        }
        return recent.size();
    }

    public final int countToday(String identifier, long now) {
        List<Notification> matches = new ArrayList<>();
        for (Notification notification : notifications) {
            if (Intrinsics.areEqual(notification.getIdentifier(), identifier)) {
                matches.add(notification);
            }
        }
        int count = 0;
        for (Notification notification : matches) {
            // The day rule comes from GeofencingUtils.isSameDay, unlike the fixed seven-day age
            // used by countInLastWeek.
            if (GeofencingUtils.isSameDay(notification.getTimestamp(), now)) {
                count++;
            }
        }
        return count;
    }

    public final int minutesSinceLast(String identifier, long now) {
        List<Notification> matches = new ArrayList<>();
        for (Notification notification : notifications) {
            if (Intrinsics.areEqual(notification.getIdentifier(), identifier)) {
                matches.add(notification);
            }
        }
        // Sorting newest first and taking the head picks the largest timestamp. An empty match
        // list yields null.
        Notification last = CollectionsKt.firstOrNull(
                CollectionsKt.sortedWith(matches, new NewestFirstComparator<>()));

        if (last == null) {
            // An identifier that never fired reports Integer.MAX_VALUE, so it compares larger than
            // any real gap.
            return Integer.MAX_VALUE;
        }

        // Integer division truncates: 150,000 ms gives 2 minutes. A timestamp later than now gives
        // a negative result.
        return (int) ((now - last.getTimestamp()) / 1000 / 60);
    }

    public final int countFor(String identifier) {
        List<Notification> matches = new ArrayList<>();
        for (Notification notification : notifications) {
            if (Intrinsics.areEqual(notification.getIdentifier(), identifier)) {
                matches.add(notification);
            }
        }
        return matches.size();
    }
}
