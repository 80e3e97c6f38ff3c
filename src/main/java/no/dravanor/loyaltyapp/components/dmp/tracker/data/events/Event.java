/*
 * Immutable value for one queued event. A null id means the event is not stored. withId gives the
 * stored copy, and DataManager rebuilds events with their ids when reading them back.
 */
package no.dravanor.loyaltyapp.components.dmp.tracker.data.events;

import java.util.Date;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * One tracked event as it is queued on the device: its merged properties, when it was tracked, its
 * type and, once stored, its row id (null before).
 */
public final class Event {
    private final HashMap<String, Object> properties;
    private final Date date;
    private final String eventType;
    /**
     * DataManager.removeEvents skips events whose id is null.
     */
    private final Long id;

    public Event(HashMap<String, Object> properties, Date date, String eventType, Long id) {
        Intrinsics.checkNotNullParameter(properties, "properties");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(eventType, "eventType");
        this.properties = properties;
        this.date = date;
        this.eventType = eventType;
        this.id = id;
    }

    public final HashMap<String, Object> getProperties() {
        return properties;
    }

    public final Date getDate() {
        return date;
    }

    public final String getEventType() {
        return eventType;
    }

    public final Long getId() {
        return id;
    }

    /**
     * Returns a new Event that shares this one's properties map, date and type; nothing is copied.
     */
    public final Event withId(long id) {
        return new Event(properties, date, eventType, id);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Event)) {
            return false;
        }
        Event that = (Event) other;
        // The id takes part, so the same event before and after storing compares unequal. areEqual
        // treats two nulls as equal.
        return Intrinsics.areEqual(properties, that.properties) && Intrinsics.areEqual(date, that.date)
                && Intrinsics.areEqual(eventType, that.eventType) && Intrinsics.areEqual(id, that.id);
    }

    @Override
    public int hashCode() {
        // Combines the same four fields as equals, using the usual multiplier of 31 and counting a
        // null id as 0, so equal events hash alike.
        int result = properties.hashCode();
        result = 31 * result + date.hashCode();
        result = 31 * result + eventType.hashCode();
        return 31 * result + (id != null ? id.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Event(properties=" + properties + ", date=" + date + ", eventType=" + eventType + ", id=" + id + ")";
    }
}
