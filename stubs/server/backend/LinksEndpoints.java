package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;

/**
 * The short-link service: expands a short link of the mall's site to the full link it stands for.
 */
final class LinksEndpoints {
    private LinksEndpoints() {
    }

    static void install(BackendServer server) {
        server.route("GET", "/links/expand", req -> {
            String url = req.query("url");
            if (url == null || url.isEmpty()) {
                return BackendServer.Response.error(400, "url missing");
            }
            String key = key(url);
            if (key == null) {
                return BackendServer.Response.error(400, "not a link: " + url);
            }
            for (JsonElement element : server.data.getAsJsonArray("links_short")) {
                JsonObject link = element.getAsJsonObject();
                if (key.equals(key(link.get("short").getAsString()))) {
                    JsonObject result = new JsonObject();
                    result.add("url", link.get("url"));
                    return BackendServer.Response.ok(result);
                }
            }
            return BackendServer.Response.error(404, "unknown short link: " + url);
        });
    }

    /** Host and path of a link, without a trailing slash; http and https count alike. */
    private static String key(String link) {
        try {
            URI uri = URI.create(link);
            if (uri.getHost() == null) {
                return null;
            }
            String path = uri.getPath() == null ? "" : uri.getPath();
            while (path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            return uri.getHost().toLowerCase() + path;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
