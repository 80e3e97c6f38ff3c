package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The version check: GET mobile/app-version/{platform}/{version}. Seed "vcs_versions": the store
 * address, the texts per language and the rules; a rule applies to the versions below its
 * "below" version, and a forced rule wins over an optional one. No rule: status "none".
 */
final class VersionCheckEndpoints {
    private VersionCheckEndpoints() {
    }

    static void install(BackendServer server) {
        server.route("GET", "/mobile/app-version/{platform}/{version}", req -> {
            BackendServer.Response denied = FeaturesEndpoints.checkApiKey(server, req);
            if (denied != null) {
                return denied;
            }
            if (!req.params.get("platform").equals(req.header("X-Product-Name"))) {
                return BackendServer.Response.error(400, "Produkt nie zgadza się z platformą.");
            }
            JsonObject versions = server.data.getAsJsonObject("vcs_versions").getAsJsonObject(req.params.get("platform"));
            if (versions == null) {
                return BackendServer.Response.error(404, "Nieznana platforma.");
            }
            String installed = req.params.get("version");
            String status = "none";
            boolean active = false;
            for (JsonElement element : versions.getAsJsonArray("rules")) {
                JsonObject rule = element.getAsJsonObject();
                if (compare(installed, rule.get("below").getAsString()) < 0 && !"forced".equals(status)) {
                    status = rule.get("status").getAsString();
                    active = rule.get("active").getAsBoolean();
                }
            }
            JsonObject body = new JsonObject();
            body.addProperty("update_available", !"none".equals(status));
            if (!"none".equals(status)) {
                JsonObject texts = texts(versions, req.header("X-Language")).getAsJsonObject(status);
                JsonObject data = new JsonObject();
                data.addProperty("url", versions.get("store_url").getAsString());
                data.addProperty("title", texts.get("title").getAsString());
                data.addProperty("content", texts.get("content").getAsString());
                data.addProperty("ok", texts.get("ok").getAsString());
                data.addProperty("cancel", texts.get("cancel").getAsString());
                data.addProperty("status", status);
                data.addProperty("active_update", active);
                body.add("version_data", data);
            }
            return BackendServer.Response.ok(body);
        });
    }

    /** The texts in the asked language, else in English. */
    private static JsonObject texts(JsonObject versions, String language) {
        JsonObject texts = versions.getAsJsonObject("texts");
        return language != null && texts.has(language) ? texts.getAsJsonObject(language) : texts.getAsJsonObject("en");
    }

    /** Compares dotted version numbers part by part ("1.10" is above "1.9"). */
    static int compare(String left, String right) {
        String[] a = left.split("\\.");
        String[] b = right.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parse(a[i]) : 0;
            int y = i < b.length ? parse(b[i]) : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }

    private static int parse(String part) {
        String digits = part.replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
