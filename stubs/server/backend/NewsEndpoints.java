package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The news: GET mobile/news answers the published articles of seed "news" as one category, the
 * newest event first.
 */
final class NewsEndpoints {
    private NewsEndpoints() {
    }

    static void install(BackendServer server) {
        server.route("GET", "/mobile/news", req -> {
            BackendServer.Response denied = FeaturesEndpoints.checkApiKey(server, req);
            if (denied != null) {
                return denied;
            }
            JsonObject news = server.data.getAsJsonObject("news");
            List<JsonObject> published = new ArrayList<>();
            for (JsonElement element : news.getAsJsonArray("articles")) {
                JsonObject article = element.getAsJsonObject();
                if (!article.has("published") || article.get("published").getAsBoolean()) {
                    published.add(article);
                }
            }
            published.sort(Comparator.comparing((JsonObject article) -> article.has("eventStartDate")
                    ? article.get("eventStartDate").getAsString() : "").reversed());
            JsonArray articles = new JsonArray();
            for (JsonObject article : published) {
                JsonObject copy = article.deepCopy();
                copy.remove("published");
                articles.add(copy);
            }
            JsonObject category = new JsonObject();
            category.addProperty("id", news.get("id").getAsString());
            category.addProperty("name", news.get("name").getAsString());
            category.add("articles", articles);
            return BackendServer.Response.ok(category);
        });
    }
}
