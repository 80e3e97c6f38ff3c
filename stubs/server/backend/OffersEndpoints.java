package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.zenronix.loyaltyapp.app.di.AppSettings;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

/**
 * Offers: the list (pages; tag, shop, collection and liked filters), the filter values, one offer,
 * like, activation (checks the offer's code and its uses left, starts its active window) and the
 * clicks the app collected. Seed: "offers" (each with its server-side "code", "max_uses" (null:
 * unlimited) and "active_seconds"); the members' likes and uses are kept under "offers_members".
 */
final class OffersEndpoints {
    private static final String[] SERVER_ONLY = {"code", "max_uses", "active_seconds", "external_path"};

    private OffersEndpoints() {
    }

    static void install(BackendServer server) {
        server.route("GET", "/mobile/offers", req -> list(server, req));
        server.route("GET", "/mobile/offers/filters", req -> filters(server, req));
        server.route("POST", "/mobile/offers/clicked", req -> clicked(server, req));
        server.route("GET", "/mobile/offers/{id}", req -> one(server, req));
        server.route("POST", "/mobile/offers/{id}/like", req -> like(server, req));
        server.route("POST", "/mobile/offers/{id}/activate", req -> activate(server, req));
        // The activation page of an offer activated through the web: opening it with the member's
        // token activates the offer.
        server.route("GET", "/web/offers/{id}/activate", req -> webActivate(server, req));
    }

    private static BackendServer.Response list(BackendServer server, BackendServer.Request req) {
        BackendServer.Response denied = FeaturesEndpoints.checkApiKey(server, req);
        if (denied != null) {
            return denied;
        }
        JsonObject member = server.memberFor(req);
        boolean likedOnly = "true".equals(req.query("liked"));
        if (likedOnly && member == null) {
            return BackendServer.Response.error(401, "Zaloguj się, aby zobaczyć polubione oferty.");
        }
        List<String> tags = values(req.query("tags"));
        List<String> shops = values(req.query("shops"));
        String collection = req.query("collection_id");
        int page = intOr(req.query("page"), 1);
        int perPage = intOr(req.query("per_page"), 10);
        List<JsonObject> matching = new ArrayList<>();
        for (JsonElement element : server.data.getAsJsonArray("offers")) {
            JsonObject offer = element.getAsJsonObject();
            if (!tags.isEmpty() && !anyOf(offer.getAsJsonArray("tags"), tags)) {
                continue;
            }
            if (!shops.isEmpty() && !anyOf(offer.getAsJsonArray("shops"), shops)) {
                continue;
            }
            if (collection != null && !anyOf(offer.getAsJsonArray("collection_ids"), List.of(collection))) {
                continue;
            }
            if (likedOnly && !liked(server, member, offer)) {
                continue;
            }
            matching.add(offer);
        }
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * perPage; i >= 0 && i < matching.size() && i < page * perPage; i++) {
            items.add(view(server, member, matching.get(i)));
        }
        JsonObject body = new JsonObject();
        body.add("items", items);
        return BackendServer.Response.ok(body);
    }

    private static BackendServer.Response filters(BackendServer server, BackendServer.Request req) {
        BackendServer.Response denied = FeaturesEndpoints.checkApiKey(server, req);
        if (denied != null) {
            return denied;
        }
        TreeSet<String> tags = new TreeSet<>();
        TreeSet<String> shops = new TreeSet<>();
        for (JsonElement element : server.data.getAsJsonArray("offers")) {
            element.getAsJsonObject().getAsJsonArray("tags").forEach(t -> tags.add(t.getAsString()));
            element.getAsJsonObject().getAsJsonArray("shops").forEach(s -> shops.add(s.getAsString()));
        }
        JsonObject body = new JsonObject();
        body.add("tags", strings(tags));
        body.add("shops", strings(shops));
        return BackendServer.Response.ok(body);
    }

    private static BackendServer.Response one(BackendServer server, BackendServer.Request req) {
        BackendServer.Response denied = FeaturesEndpoints.checkApiKey(server, req);
        if (denied != null) {
            return denied;
        }
        JsonObject offer = find(server, req.params.get("id"));
        return offer == null ? BackendServer.Response.error(404, "Nie ma takiej oferty.")
                : BackendServer.Response.ok(view(server, server.memberFor(req), offer));
    }

    private static BackendServer.Response like(BackendServer server, BackendServer.Request req) {
        BackendServer.Response denied = FeaturesEndpoints.checkApiKey(server, req);
        if (denied != null) {
            return denied;
        }
        JsonObject member = server.memberFor(req);
        if (member == null) {
            return BackendServer.Response.error(401, "Zaloguj się, aby polubić ofertę.");
        }
        JsonObject offer = find(server, req.params.get("id"));
        if (offer == null) {
            return BackendServer.Response.error(404, "Nie ma takiej oferty.");
        }
        JsonObject body = req.json();
        if (!body.has("liked") || !body.get("liked").isJsonPrimitive()) {
            return BackendServer.Response.error(400, "Brak pola liked.");
        }
        JsonArray likedIds = state(server, member).getAsJsonArray("liked");
        JsonPrimitive id = new JsonPrimitive(offer.get("id").getAsInt());
        likedIds.remove(id);
        if (body.get("liked").getAsBoolean()) {
            likedIds.add(id);
        }
        return BackendServer.Response.ok(view(server, member, offer));
    }

    private static BackendServer.Response activate(BackendServer server, BackendServer.Request req) {
        BackendServer.Response denied = FeaturesEndpoints.checkApiKey(server, req);
        if (denied != null) {
            return denied;
        }
        JsonObject member = server.memberFor(req);
        if (member == null) {
            return BackendServer.Response.error(401, "Zaloguj się, aby aktywować ofertę.");
        }
        JsonObject offer = find(server, req.params.get("id"));
        if (offer == null) {
            return BackendServer.Response.error(404, "Nie ma takiej oferty.");
        }
        if (offer.has("external_path")) {
            return BackendServer.Response.error(409, "Tę ofertę aktywuje się na jej stronie.");
        }
        if (offer.get("usage_authorization_token_required").getAsBoolean()) {
            JsonElement code = req.json().get("code");
            if (code == null || code.isJsonNull() || !offer.get("code").getAsString().equalsIgnoreCase(code.getAsString().trim())) {
                return BackendServer.Response.error(422, "Nieprawidłowy kod.");
            }
        }
        return use(server, member, offer);
    }

    private static BackendServer.Response webActivate(BackendServer server, BackendServer.Request req) {
        JsonObject member = server.memberFor(req);
        if (member == null) {
            return BackendServer.Response.error(401, "Zaloguj się, aby aktywować ofertę.");
        }
        JsonObject offer = find(server, req.params.get("id"));
        if (offer == null || !offer.has("external_path")) {
            return BackendServer.Response.error(404, "Nie ma takiej oferty.");
        }
        return use(server, member, offer);
    }

    private static BackendServer.Response use(BackendServer server, JsonObject member, JsonObject offer) {
        JsonObject usage = usage(server, member, offer);
        if (!usage.get("usable").getAsBoolean()) {
            return BackendServer.Response.error(409, "Z tej oferty nie można teraz skorzystać.");
        }
        JsonObject state = state(server, member);
        String id = offer.get("id").getAsString();
        JsonObject used = state.getAsJsonObject("used");
        used.addProperty(id, (used.has(id) ? used.get(id).getAsInt() : 0) + 1);
        int activeSeconds = offer.has("active_seconds") ? offer.get("active_seconds").getAsInt() : 0;
        if (activeSeconds > 0) {
            state.getAsJsonObject("active_until").addProperty(id, OffsetDateTime.now().plusSeconds(activeSeconds).toString());
        }
        JsonObject activation = new JsonObject();
        activation.addProperty("offer_id", offer.get("id").getAsInt());
        activation.addProperty("member", FeaturesEndpoints.memberKey(member));
        server.record("offer_activations", activation);
        return BackendServer.Response.ok(view(server, member, offer));
    }

    private static BackendServer.Response clicked(BackendServer server, BackendServer.Request req) {
        BackendServer.Response denied = FeaturesEndpoints.checkApiKey(server, req);
        if (denied != null) {
            return denied;
        }
        JsonElement events = req.json().get("events");
        if (events == null || !events.isJsonArray()) {
            return BackendServer.Response.error(400, "Brak pola events.");
        }
        if (!server.data.has("offers_clicks")) {
            server.data.add("offers_clicks", new JsonObject());
        }
        JsonObject clicks = server.data.getAsJsonObject("offers_clicks");
        for (JsonElement event : events.getAsJsonArray()) {
            String id = event.getAsJsonObject().get("offer_id").getAsString();
            clicks.addProperty(id, (clicks.has(id) ? clicks.get(id).getAsInt() : 0) + 1);
            server.record("offer_clicks", event);
        }
        return BackendServer.Response.empty(204);
    }

    /** The offer as the app gets it: without the server's own fields, with the member's usage. */
    private static JsonObject view(BackendServer server, JsonObject member, JsonObject offer) {
        JsonObject view = offer.deepCopy();
        for (String field : SERVER_ONLY) {
            view.remove(field);
        }
        view.add("external_url", offer.has("external_path")
                ? new JsonPrimitive(AppSettings.apiBaseUrl() + offer.get("external_path").getAsString()) : JsonNull.INSTANCE);
        view.addProperty("liked", liked(server, member, offer));
        view.add("usage", usage(server, member, offer));
        return view;
    }

    private static JsonObject usage(BackendServer server, JsonObject member, JsonObject offer) {
        String id = offer.get("id").getAsString();
        JsonObject state = member == null ? null : state(server, member);
        int usedTimes = state != null && state.getAsJsonObject("used").has(id) ? state.getAsJsonObject("used").get(id).getAsInt() : 0;
        String activeUntil = state != null && state.getAsJsonObject("active_until").has(id)
                ? state.getAsJsonObject("active_until").get(id).getAsString() : null;
        OffsetDateTime now = OffsetDateTime.now();
        boolean windowRunning = activeUntil != null && OffsetDateTime.parse(activeUntil).isAfter(now);
        JsonElement maxUses = offer.has("max_uses") ? offer.get("max_uses") : JsonNull.INSTANCE;
        Integer usesLeft = maxUses.isJsonNull() ? null : Math.max(maxUses.getAsInt() - usedTimes, 0);
        boolean inTime = !isAfter(offer, "usable_since", now) && !isBefore(offer, "usable_until", now);
        JsonObject usage = new JsonObject();
        usage.addProperty("usable", inTime && !windowRunning && (usesLeft == null || usesLeft > 0));
        usage.addProperty("uses_left", usesLeft);
        usage.add("max_uses", maxUses);
        usage.addProperty("used_times", usedTimes);
        usage.addProperty("active_until", windowRunning ? activeUntil : null);
        return usage;
    }

    private static boolean isAfter(JsonObject offer, String field, OffsetDateTime now) {
        return offer.has(field) && !offer.get(field).isJsonNull() && OffsetDateTime.parse(offer.get(field).getAsString()).isAfter(now);
    }

    private static boolean isBefore(JsonObject offer, String field, OffsetDateTime now) {
        return offer.has(field) && !offer.get(field).isJsonNull() && OffsetDateTime.parse(offer.get(field).getAsString()).isBefore(now);
    }

    private static boolean liked(BackendServer server, JsonObject member, JsonObject offer) {
        return member != null && state(server, member).getAsJsonArray("liked").contains(new JsonPrimitive(offer.get("id").getAsInt()));
    }

    /** The member's likes, uses and active windows, made on first use. */
    private static JsonObject state(BackendServer server, JsonObject member) {
        if (!server.data.has("offers_members")) {
            server.data.add("offers_members", new JsonObject());
        }
        JsonObject members = server.data.getAsJsonObject("offers_members");
        String key = FeaturesEndpoints.memberKey(member);
        if (!members.has(key)) {
            JsonObject state = new JsonObject();
            state.add("liked", new JsonArray());
            state.add("used", new JsonObject());
            state.add("active_until", new JsonObject());
            members.add(key, state);
        }
        return members.getAsJsonObject(key);
    }

    private static JsonObject find(BackendServer server, String id) {
        for (JsonElement element : server.data.getAsJsonArray("offers")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean anyOf(JsonArray values, List<String> wanted) {
        if (values == null) {
            return false;
        }
        for (JsonElement value : values) {
            if (wanted.contains(value.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static List<String> values(String commaSeparated) {
        return commaSeparated == null || commaSeparated.isEmpty() ? List.of() : Arrays.asList(commaSeparated.split(","));
    }

    private static JsonArray strings(Iterable<String> values) {
        JsonArray array = new JsonArray();
        values.forEach(array::add);
        return array;
    }

    private static int intOr(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
