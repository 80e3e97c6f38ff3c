package backend;

import com.google.gson.JsonObject;

/**
 * The stand-in back end's endpoints of the offers, the games, the version check and the news. All
 * but the games take the app's key in the X-Api-Key header (data key "features_api_key").
 */
final class FeaturesEndpoints {
    private FeaturesEndpoints() {
    }

    static void install(BackendServer server) {
        OffersEndpoints.install(server);
        GamesEndpoints.install(server);
        VersionCheckEndpoints.install(server);
        NewsEndpoints.install(server);
    }

    /** Null when the request carries the app's key, else the 403 answer. */
    static BackendServer.Response checkApiKey(BackendServer server, BackendServer.Request request) {
        String key = server.data.get("features_api_key").getAsString();
        return key.equals(request.header("X-Api-Key")) ? null : BackendServer.Response.error(403, "Nieznany klucz API.");
    }

    /** What identifies a member in the features' own data. */
    static String memberKey(JsonObject member) {
        for (String field : new String[]{"id", "msisdn", "phone", "email"}) {
            if (member.has(field) && !member.get(field).isJsonNull()) {
                return member.get(field).getAsString();
            }
        }
        return Integer.toHexString(member.toString().hashCode());
    }
}
