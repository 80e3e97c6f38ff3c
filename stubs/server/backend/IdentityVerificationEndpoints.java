package backend;

import static backend.IdentityEndpoints.status;
import static backend.IdentityEndpoints.string;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The identity back end's member side: the member read (profile, verified channels, consent
 * answers), consent answers, the email
 * verification mail and its link, the phone number's verification SMS and its link, and a new
 * password from a password reset mail. Mails and SMS are not sent: they are recorded
 * (server.received: "identity_verification_emails", "identity_sms") with their links, whose
 * base is the seed's "identity_link_base". Links and codes are single-use.
 */
final class IdentityVerificationEndpoints {
    /** How long a mailed or texted link stays valid. */
    static final long LINK_TTL_MS = 24 * 60 * 60 * 1000L;

    /** Member keys that are no profile property. */
    private static final Set<String> NOT_PROPERTIES = Set.of("id", "password_sha256", "consents", "properties",
            "email_verified", "msisdn_verified", "valid_until");

    private static final Set<String> USED = ConcurrentHashMap.newKeySet();

    private IdentityVerificationEndpoints() {
    }

    static void install(BackendServer server) {
        Map<String, JsonObject> emailTokens = new ConcurrentHashMap<>();
        Map<String, JsonObject> smsTokens = new ConcurrentHashMap<>();

        server.route("PUT", "/identity/v1/profile/consents", request -> {
            JsonObject member = server.memberFor(request);
            if (member == null) {
                return BackendServer.Response.error(401, "Brak sesji.");
            }
            JsonElement answers = request.json().get("consents");
            if (answers == null || !answers.isJsonObject()) {
                return BackendServer.Response.error(400, "Brak odpowiedzi.");
            }
            JsonObject schema = consentsSchema(server);
            for (Map.Entry<String, JsonElement> answer : answers.getAsJsonObject().entrySet()) {
                JsonElement status = answer.getValue().isJsonObject() ? answer.getValue().getAsJsonObject().get("status") : null;
                if (!schema.has(answer.getKey()) || status == null || !status.isJsonPrimitive()
                        || !status.getAsJsonPrimitive().isBoolean()) {
                    return BackendServer.Response.error(400, "Nieznana zgoda lub odpowiedź: " + answer.getKey());
                }
            }
            if (!member.has("consents") || !member.get("consents").isJsonObject()) {
                member.add("consents", new JsonObject());
            }
            for (Map.Entry<String, JsonElement> answer : answers.getAsJsonObject().entrySet()) {
                JsonObject stored = new JsonObject();
                stored.add("status", answer.getValue().getAsJsonObject().get("status"));
                member.getAsJsonObject("consents").add(answer.getKey(), stored);
            }
            JsonObject answer = new JsonObject();
            answer.add("consents", member.getAsJsonObject("consents").deepCopy());
            return BackendServer.Response.ok(answer);
        });

        server.route("POST", "/identity/v1/email/verification", request -> {
            JsonObject member = server.memberFor(request);
            if (member == null) {
                return BackendServer.Response.error(401, "Brak sesji.");
            }
            String email = string(member, "email");
            if (email == null || email.isEmpty()) {
                return BackendServer.Response.error(400, "Członek klubu nie ma adresu e-mail.");
            }
            String token = UUID.randomUUID().toString();
            JsonObject mail = new JsonObject();
            mail.addProperty("member", member.get("id").getAsInt());
            mail.addProperty("email", email);
            mail.addProperty("token", token);
            mail.addProperty("link", link(server, "/email/verify", "token", token));
            mail.addProperty("expires_at", System.currentTimeMillis() + LINK_TTL_MS);
            emailTokens.put(token, mail);
            server.record("identity_verification_emails", mail);
            return BackendServer.Response.ok(status());
        });

        server.route("POST", "/identity/v1/email/verify", request -> {
            JsonObject mail = emailTokens.remove(String.valueOf(string(request.json(), "token")));
            JsonObject member = mail == null || expired(mail) ? null : byId(server, mail.get("member").getAsInt());
            if (member == null || !string(mail, "email").equalsIgnoreCase(String.valueOf(string(member, "email")))) {
                return BackendServer.Response.error(404, "Link potwierdzający jest nieważny lub wygasł.");
            }
            member.addProperty("email_verified", true);
            return BackendServer.Response.ok(status());
        });

        server.route("POST", "/identity/v1/msisdn/verification", request -> {
            JsonObject member = server.memberFor(request);
            if (member == null) {
                return BackendServer.Response.error(401, "Brak sesji.");
            }
            String msisdn = string(request.json(), "msisdn");
            if (msisdn == null || !msisdn.equals(string(member, "msisdn"))) {
                return BackendServer.Response.error(400, "To nie jest numer telefonu członka klubu.");
            }
            String token = String.format("%08d", new SecureRandom().nextInt(100000000));
            JsonObject sms = new JsonObject();
            sms.addProperty("member", member.get("id").getAsInt());
            sms.addProperty("msisdn", msisdn);
            sms.addProperty("token", token);
            sms.addProperty("link", link(server, "/msisdn/verify", "msisdn", msisdn, "token", token));
            sms.addProperty("expires_at", System.currentTimeMillis() + LINK_TTL_MS);
            smsTokens.put(msisdn, sms);
            server.record("identity_sms", sms);
            return BackendServer.Response.ok(status());
        });

        server.route("POST", "/identity/v1/msisdn/verify", request -> {
            JsonObject member = server.memberFor(request);
            if (member == null) {
                return BackendServer.Response.error(401, "Brak sesji.");
            }
            String msisdn = string(request.json(), "msisdn");
            JsonObject sms = msisdn == null ? null : smsTokens.get(msisdn);
            if (sms == null || expired(sms) || sms.get("member").getAsInt() != member.get("id").getAsInt()
                    || !string(sms, "token").equals(string(request.json(), "token"))
                    || !msisdn.equals(string(member, "msisdn"))) {
                return BackendServer.Response.error(400, "Link potwierdzający jest nieważny lub wygasł.");
            }
            smsTokens.remove(msisdn);
            member.addProperty("msisdn_verified", true);
            return BackendServer.Response.ok(status());
        });

        server.route("POST", "/identity/v1/password", request -> {
            String token = string(request.json(), "token");
            String password = string(request.json(), "password");
            JsonObject mail = token == null || USED.contains(token) ? null : sent(server, "identity_password_resets", "token", token);
            JsonObject member = mail == null ? null : byEmail(server, string(mail, "email"));
            if (member == null) {
                return BackendServer.Response.error(404, "Link do zmiany hasła jest nieważny.");
            }
            if (password == null || password.length() < 6) {
                return BackendServer.Response.error(400, "Hasło jest za krótkie.");
            }
            USED.add(token);
            member.addProperty("password_sha256", IdentityEndpoints.sha256(password));
            return BackendServer.Response.ok(status());
        });
    }

    /**
     * The login link mail that a login request names ({"token"}, or {"email", "code"}), marked
     * used; null when none is, or it is used or expired.
     */
    static JsonObject useMagicLink(BackendServer server, JsonObject request) {
        String token = string(request, "token");
        JsonObject mail = null;
        if (token != null) {
            mail = sent(server, "identity_magic_links", "token", token);
        } else if (string(request, "email") != null && string(request, "code") != null) {
            for (JsonElement sent : server.received("identity_magic_links")) {
                JsonObject candidate = sent.getAsJsonObject();
                if (string(request, "email").equalsIgnoreCase(string(candidate, "email"))
                        && string(request, "code").equals(string(candidate, "code"))
                        && !USED.contains(string(candidate, "token"))) {
                    mail = candidate;
                }
            }
        }
        if (mail == null || expired(mail) || !USED.add(string(mail, "token"))) {
            return null;
        }
        return mail;
    }

    /**
     * The member as the app reads it: {"id", "profile": {"properties": {...}}, "email_verified",
     * "msisdn_verified", "valid_until", "consents": {"consents": {...}}}; the password hash stays
     * out.
     */
    static JsonObject userView(JsonObject member) {
        JsonObject properties = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : member.entrySet()) {
            if (!NOT_PROPERTIES.contains(entry.getKey())) {
                properties.add(entry.getKey(), entry.getValue().deepCopy());
            }
        }
        if (member.has("properties") && member.get("properties").isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : member.getAsJsonObject("properties").entrySet()) {
                properties.add(entry.getKey(), entry.getValue().deepCopy());
            }
        }
        JsonObject profile = new JsonObject();
        profile.add("properties", properties);
        JsonObject consents = new JsonObject();
        consents.add("consents", member.has("consents") ? member.get("consents").deepCopy() : new JsonObject());
        JsonObject view = new JsonObject();
        view.add("id", member.get("id"));
        view.add("profile", profile);
        view.addProperty("email_verified", member.has("email_verified") && member.get("email_verified").getAsBoolean());
        view.addProperty("msisdn_verified", member.has("msisdn_verified") && member.get("msisdn_verified").getAsBoolean());
        if (member.has("valid_until")) {
            view.add("valid_until", member.get("valid_until"));
        }
        view.add("consents", consents);
        return view;
    }

    /** A link of the app's identity links ("identity_link_base" + path + query). */
    static String link(BackendServer server, String path, String... query) {
        StringBuilder link = new StringBuilder(server.data.has("identity_link_base")
                ? server.data.get("identity_link_base").getAsString() : "https://account.shopping-centre.example");
        link.append(path);
        for (int i = 0; i + 1 < query.length; i += 2) {
            link.append(i == 0 ? '?' : '&').append(query[i]).append('=')
                    .append(URLEncoder.encode(query[i + 1], StandardCharsets.UTF_8));
        }
        return link.toString();
    }

    private static JsonObject consentsSchema(BackendServer server) {
        return server.data.has("identity_consents") ? server.data.getAsJsonObject("identity_consents").deepCopy()
                : new JsonObject();
    }

    private static JsonObject sent(BackendServer server, String kind, String key, String value) {
        for (JsonElement sent : server.received(kind)) {
            if (value.equals(string(sent.getAsJsonObject(), key))) {
                return sent.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean expired(JsonObject sent) {
        return sent.has("expires_at") && sent.get("expires_at").getAsLong() < System.currentTimeMillis();
    }

    private static JsonObject byId(BackendServer server, int id) {
        for (JsonElement member : server.data.getAsJsonArray("members")) {
            if (member.getAsJsonObject().get("id").getAsInt() == id) {
                return member.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject byEmail(BackendServer server, String email) {
        for (JsonElement member : server.data.getAsJsonArray("members")) {
            if (email != null && email.equalsIgnoreCase(string(member.getAsJsonObject(), "email"))) {
                return member.getAsJsonObject();
            }
        }
        return null;
    }
}
