package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.Locale;

/**
 * The shops component's endpoints over the seeded shops and mall (stubs/server/data/shops.json):
 * the shop list with the member's favourites, the favourite toggle, and the mall's opening hours
 * in the new (header key) and old (query key) form. Every call needs a known API key.
 */
final class ShopsEndpoints {
    private static final String DEFAULT_LANGUAGE = "en";

    private ShopsEndpoints() {
    }

    static void install(BackendServer server) {
        server.route("GET", "/mobile/stores", req -> {
            if (!knownKey(server, "shops_api_keys", req.header("X-Api-Key"))) {
                return BackendServer.Response.error(403, "Nieprawidłowy klucz API.");
            }
            JsonObject member = server.memberFor(req);
            String language = req.header("X-Language");
            JsonArray items = new JsonArray();
            for (JsonElement element : server.data.getAsJsonArray("shops")) {
                JsonObject shop = element.getAsJsonObject().deepCopy();
                shop.add("category", categories(shop.get("category"), language));
                if (member != null) {
                    shop.addProperty("isFavourite", favourites(member).contains(shop.get("id")));
                }
                items.add(shop);
            }
            JsonObject body = new JsonObject();
            body.add("items", items);
            return BackendServer.Response.ok(body);
        });
        server.route("PUT", "/mobile/favourite-store/{shopId}", req -> setFavourite(server, req, true));
        server.route("DELETE", "/mobile/favourite-store/{shopId}", req -> setFavourite(server, req, false));

        server.route("GET", "/mobile/shopping-mall", req -> mall(server, req.header("X-Api-Key")));
        server.route("GET", "/api/shopping_mall", req -> mall(server, req.query("api_key")));
    }

    private static BackendServer.Response setFavourite(BackendServer server, BackendServer.Request req, boolean favourite) {
        if (!knownKey(server, "shops_api_keys", req.header("X-Api-Key"))) {
            return BackendServer.Response.error(403, "Nieprawidłowy klucz API.");
        }
        JsonObject member = server.memberFor(req);
        if (member == null) {
            return BackendServer.Response.error(401, "Zaloguj się, aby zapisywać ulubione sklepy.");
        }
        JsonPrimitive shopId = new JsonPrimitive(req.params.get("shopId"));
        boolean known = false;
        for (JsonElement shop : server.data.getAsJsonArray("shops")) {
            known |= shop.getAsJsonObject().get("id").equals(shopId);
        }
        if (!known) {
            return BackendServer.Response.error(404, "Nie ma takiego sklepu.");
        }
        JsonArray favourites = favourites(member);
        if (favourite && !favourites.contains(shopId)) {
            favourites.add(shopId);
        } else if (!favourite) {
            favourites.remove(shopId);
        }
        return BackendServer.Response.empty(204);
    }

    /** The member's favourite shop ids, kept on the member itself. */
    private static JsonArray favourites(JsonObject member) {
        if (!member.has("favourite_stores")) {
            member.add("favourite_stores", new JsonArray());
        }
        return member.getAsJsonArray("favourite_stores");
    }

    /** A shop's categories in the asked language, else in the default one. */
    private static JsonElement categories(JsonElement byLanguage, String language) {
        if (byLanguage == null || !byLanguage.isJsonObject()) {
            return new JsonArray();
        }
        JsonObject names = byLanguage.getAsJsonObject();
        if (language != null && names.has(language)) {
            return names.get(language);
        }
        return names.has(DEFAULT_LANGUAGE) ? names.get(DEFAULT_LANGUAGE) : new JsonArray();
    }

    /**
     * The mall's hours; the shops with other hours today are taken from their weekly schedules for
     * this machine's current day.
     */
    private static BackendServer.Response mall(BackendServer server, String apiKey) {
        if (!knownKey(server, "mall_api_keys", apiKey)) {
            return BackendServer.Response.error(403, "Nieprawidłowy klucz API.");
        }
        JsonObject mall = server.data.getAsJsonObject("mall").deepCopy();
        String today = LocalDate.now().getDayOfWeek().name().toLowerCase(Locale.ROOT);
        JsonArray todayShops = new JsonArray();
        for (JsonElement element : mall.getAsJsonArray("irregular_shops")) {
            JsonObject shop = element.getAsJsonObject();
            for (JsonElement day : shop.getAsJsonArray("hours")) {
                if (today.equals(day.getAsJsonObject().get("name").getAsString())) {
                    JsonObject row = new JsonObject();
                    row.add("name", shop.get("name"));
                    row.add("hours", day.getAsJsonObject().get("hours"));
                    todayShops.add(row);
                }
            }
        }
        mall.add("today_irregular_shops", todayShops);
        return BackendServer.Response.ok(mall);
    }

    private static boolean knownKey(BackendServer server, String keysName, String key) {
        return key != null && server.data.getAsJsonArray(keysName).contains(new JsonPrimitive(key));
    }
}
