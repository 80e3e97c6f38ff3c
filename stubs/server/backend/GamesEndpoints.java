package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenronix.loyaltyapp.app.di.AppSettings;

/**
 * Games: the member's games (with the member's token; a token of no member is answered with 460,
 * the app's "session gone"), the guests' games, each game's page and its preview image. Seed:
 * "games", each with "path", maybe "preview_path" (games/previews/ and an image file of the seed
 * folder), and "guests" (playable without login).
 */
final class GamesEndpoints {
    /** The answer the app reads as "log the member out". */
    static final int SESSION_INVALID = 460;

    private GamesEndpoints() {
    }

    static void install(BackendServer server) {
        server.route("GET", "/members/me/games", req -> {
            BackendServer.Response wrongProduct = checkProduct(req);
            if (wrongProduct != null) {
                return wrongProduct;
            }
            if (req.header("Authorization") == null) {
                return BackendServer.Response.error(401, "Brak autoryzacji.");
            }
            if (server.memberFor(req) == null) {
                return BackendServer.Response.error(SESSION_INVALID, "Sesja jest już nieważna.");
            }
            return BackendServer.Response.ok(games(server, false));
        });
        server.route("GET", "/members/guest/games", req -> {
            BackendServer.Response wrongProduct = checkProduct(req);
            return wrongProduct != null ? wrongProduct : BackendServer.Response.ok(games(server, true));
        });
        // A game's preview image, the seed folder's file that the game's preview_path names.
        server.route("GET", "/games/previews/{file}", req -> {
            for (JsonElement element : server.data.getAsJsonArray("games")) {
                JsonObject game = element.getAsJsonObject();
                if (game.has("preview_path") && game.get("preview_path").getAsString().equals("games/previews/" + req.params.get("file"))) {
                    return BackendServer.Response.file(req.params.get("file"), "image/png");
                }
            }
            return BackendServer.Response.error(404, "Nie ma takiego podglądu.");
        });
        // A game's page: it knows the player by the token in its address.
        server.route("GET", "/games/{slug}", req -> {
            JsonObject game = null;
            for (JsonElement element : server.data.getAsJsonArray("games")) {
                if (element.getAsJsonObject().get("path").getAsString().equals("games/" + req.params.get("slug"))) {
                    game = element.getAsJsonObject();
                }
            }
            if (game == null) {
                return BackendServer.Response.error(404, "Nie ma takiej gry.");
            }
            String token = req.query("token");
            JsonObject member = null;
            if (token != null && !"null".equals(token)) {
                member = server.memberFor(new BackendServer.Request("GET", req.path, null,
                        java.util.Map.of("authorization", "Bearer " + token), ""));
            }
            if (!game.get("guests").getAsBoolean() && member == null) {
                return BackendServer.Response.error(401, "Zaloguj się, aby zagrać w tę grę.");
            }
            JsonObject page = new JsonObject();
            page.addProperty("game", game.get("name").getAsString());
            page.addProperty("player", member == null ? "guest" : FeaturesEndpoints.memberKey(member));
            return BackendServer.Response.ok(page);
        });
    }

    private static BackendServer.Response checkProduct(BackendServer.Request req) {
        return "android".equals(req.header("X-Product-Name")) ? null : BackendServer.Response.error(400, "Nieznany produkt.");
    }

    private static JsonObject games(BackendServer server, boolean guestsOnly) {
        JsonArray games = new JsonArray();
        for (JsonElement element : server.data.getAsJsonArray("games")) {
            JsonObject game = element.getAsJsonObject();
            if (guestsOnly && !game.get("guests").getAsBoolean()) {
                continue;
            }
            JsonObject summary = new JsonObject();
            summary.addProperty("id", game.get("id").getAsInt());
            summary.addProperty("name", game.get("name").getAsString());
            summary.addProperty("url", AppSettings.apiBaseUrl() + game.get("path").getAsString());
            // No preview: the app shows its placeholder.
            summary.addProperty("preview", game.has("preview_path") ? AppSettings.apiBaseUrl() + game.get("preview_path").getAsString() : null);
            games.add(summary);
        }
        JsonObject body = new JsonObject();
        body.add("games", games);
        return body;
    }
}
