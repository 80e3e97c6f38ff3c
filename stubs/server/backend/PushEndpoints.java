package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.Map;

/**
 * Push registration (the app's pusher ApiManager): the logged-in member's devices, each with its
 * push token, kept on the member under "push_tokens". A device (its installation id) or a token
 * belongs to one member at a time, so registering it takes it from any other member.
 */
final class PushEndpoints {
    private PushEndpoints() {
    }

    static void install(BackendServer server) {
        server.route("PUT", "/mobile/push-token", request -> register(server, request));
    }

    private static BackendServer.Response register(BackendServer server, BackendServer.Request request) {
        JsonObject member = server.memberFor(request);
        if (member == null) {
            return BackendServer.Response.error(401, "Not logged in");
        }
        Map<String, String> form = request.form();
        String token = form.get("token");
        String installationId = form.get("app_installation_id");
        if (token == null || token.isEmpty() || installationId == null || installationId.isEmpty()) {
            return BackendServer.Response.error(400, "token and app_installation_id are required");
        }
        JsonObject device = new JsonObject();
        device.addProperty("token", token);
        device.addProperty("app_installation_id", installationId);
        device.addProperty("firebase_project_slug", form.get("firebase_project_slug"));
        for (JsonElement other : server.data.getAsJsonArray("members")) {
            JsonArray devices = other.getAsJsonObject().getAsJsonArray("push_tokens");
            if (devices == null) {
                continue;
            }
            for (Iterator<JsonElement> it = devices.iterator(); it.hasNext(); ) {
                JsonObject known = it.next().getAsJsonObject();
                if (known.get("app_installation_id").getAsString().equals(installationId)
                        || known.get("token").getAsString().equals(token)) {
                    it.remove();
                }
            }
        }
        if (!member.has("push_tokens")) {
            member.add("push_tokens", new JsonArray());
        }
        member.getAsJsonArray("push_tokens").add(device);
        JsonObject received = device.deepCopy();
        received.add("member", member.get("id"));
        server.record("push_tokens", received);
        return BackendServer.Response.empty(204);
    }
}
