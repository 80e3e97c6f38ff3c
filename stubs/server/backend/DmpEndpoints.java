package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The DMP tracking endpoint: stores the events that the app's tracker flushes, for the client
 * credential and loyalty club it knows, with the member when a member token comes along.
 */
final class DmpEndpoints {
    private DmpEndpoints() {
    }

    static void install(BackendServer server) {
        server.route("POST", "/dmp/events", req -> {
            String club = clubFor(server, req);
            if (club == null) {
                return BackendServer.Response.error(401, "unknown client");
            }
            JsonObject body = req.json();
            if (!body.has("events") || !body.get("events").isJsonArray()) {
                return BackendServer.Response.error(400, "events missing");
            }
            JsonArray incoming = body.getAsJsonArray("events");
            for (JsonElement element : incoming) {
                if (!element.isJsonObject() || !element.getAsJsonObject().has("event")
                        || !element.getAsJsonObject().has("properties")
                        || !element.getAsJsonObject().get("properties").isJsonObject()) {
                    return BackendServer.Response.error(400, "each event needs a name and properties");
                }
            }
            JsonObject member = server.memberFor(req);
            JsonArray stored = server.data.getAsJsonArray("dmp_events");
            for (JsonElement element : incoming) {
                JsonObject event = element.getAsJsonObject().deepCopy();
                event.addProperty("loyalty_club", club);
                if (member != null && member.has("id")) {
                    event.add("member_id", member.get("id"));
                }
                stored.add(event);
                server.record("events", event);
            }
            JsonObject result = new JsonObject();
            result.addProperty("stored", incoming.size());
            return BackendServer.Response.ok(result);
        });
        // Lists the stored events of the caller's club, optionally only those of one name (?event=).
        server.route("GET", "/dmp/events", req -> {
            String club = clubFor(server, req);
            if (club == null) {
                return BackendServer.Response.error(401, "unknown client");
            }
            String name = req.query("event");
            JsonArray events = new JsonArray();
            for (JsonElement element : server.data.getAsJsonArray("dmp_events")) {
                JsonObject event = element.getAsJsonObject();
                if (club.equals(event.get("loyalty_club").getAsString())
                        && (name == null || name.equals(event.get("event").getAsString()))) {
                    events.add(event);
                }
            }
            JsonObject result = new JsonObject();
            result.add("events", events);
            return BackendServer.Response.ok(result);
        });
    }

    /** The loyalty club of a known client credential and matching club header, else null. */
    private static String clubFor(BackendServer server, BackendServer.Request req) {
        String authorization = req.header("X-Client-Authorization");
        String club = req.header("X-Loyalty-Club");
        if (authorization == null || club == null) {
            return null;
        }
        for (JsonElement element : server.data.getAsJsonArray("dmp_clients")) {
            JsonObject client = element.getAsJsonObject();
            if (authorization.equals(client.get("authorization").getAsString())
                    && club.equals(client.get("loyalty_club").getAsString())) {
                return club;
            }
        }
        return null;
    }
}
