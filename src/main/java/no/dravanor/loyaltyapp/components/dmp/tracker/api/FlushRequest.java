/*
 * Maps queued events to the JSON body of one flush. Gson writes the private fields under their
 * names, giving {"events":[{"event":…,"time":…,"properties":{…}}]}. Row ids are not sent.
 */
package no.dravanor.loyaltyapp.components.dmp.tracker.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import no.dravanor.loyaltyapp.components.dmp.tracker.data.events.Event;

/**
 * Body of one flush: the queued events, each as its type, time (epoch milliseconds) and properties.
 */
public final class FlushRequest {
    private final List<Item> events;

    public FlushRequest(List<Event> events) {
        Intrinsics.checkNotNullParameter(events, "events");
        this.events = new ArrayList<>();
        for (Event event : events) {
            // The properties map is passed by reference, not copied, so it is the same map the
            // Event holds.
            this.events.add(new Item(event.getEventType(), event.getDate().getTime(), event.getProperties()));
        }
    }

    public final List<Item> getEvents() {
        return events;
    }

    /**
     * There are no getters: only Gson's reflection reads these fields, so renaming a field changes
     * its JSON key.
     */
    public static final class Item {
        private final String event;
        private final long time;
        private final HashMap<String, Object> properties;

        Item(String event, long time, HashMap<String, Object> properties) {
            this.event = event;
            this.time = time;
            this.properties = properties;
        }
    }
}
