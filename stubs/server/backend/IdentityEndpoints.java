package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The identity back end: identifier check, login by email or phone number with a password,
 * sign-up, token refresh, password reset and login-link requests, and the member's own reads.
 * Members are the seed's "members" (passwords as SHA-256 hex); access tokens expire after
 * "identity_token_ttl_seconds", refresh tokens are single-use.
 */
final class IdentityEndpoints {
    private IdentityEndpoints() {
    }

    static void install(BackendServer server) {
        Map<String, Integer> refreshTokens = new ConcurrentHashMap<>();

        server.route("POST", "/identity/v1/identifier", request -> {
            JsonObject body = request.json();
            JsonObject answer = new JsonObject();
            answer.addProperty("exists", find(server, type(body), string(body, "identifier")) != null);
            return BackendServer.Response.ok(answer);
        });

        server.route("POST", "/identity/v1/login", request -> {
            JsonObject body = request.json();
            JsonObject member = find(server, type(body), string(body, "identifier"));
            if (member == null) {
                return BackendServer.Response.error(404, "Nie znaleziono członka klubu.");
            }
            if (!sha256(string(body, "password")).equals(string(member, "password_sha256"))) {
                return BackendServer.Response.error(401, "Nieprawidłowe hasło.");
            }
            return BackendServer.Response.ok(tokens(server, refreshTokens, member, type(body)));
        });

        server.route("POST", "/identity/v1/register", request -> {
            JsonObject body = request.json();
            String identifier = string(body, "identifier");
            String password = string(body, "password");
            boolean email = "EMAIL".equals(type(body));
            if (identifier == null || (email ? !identifier.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
                    : !identifier.matches("\\+\\d{8,15}"))) {
                return BackendServer.Response.error(400, "Nieprawidłowy identyfikator.");
            }
            if (password == null || password.length() < 6) {
                return BackendServer.Response.error(400, "Hasło jest za krótkie.");
            }
            if (find(server, type(body), identifier) != null) {
                return BackendServer.Response.error(409, "Członek klubu już istnieje.");
            }
            int id = 1001;
            for (JsonElement existing : server.data.getAsJsonArray("members")) {
                id = Math.max(id, existing.getAsJsonObject().get("id").getAsInt() + 1);
            }
            JsonObject member = new JsonObject();
            member.addProperty("id", id);
            member.addProperty("name", "");
            member.addProperty(email ? "email" : "msisdn", identifier);
            member.addProperty("password_sha256", sha256(password));
            member.addProperty("valid_until", (java.time.LocalDate.now().getYear() + 1) + "-12-31");
            member.addProperty("email_verified", false);
            member.addProperty("msisdn_verified", false);
            member.add("consents", new JsonObject());
            server.data.getAsJsonArray("members").add(member);
            return BackendServer.Response.ok(tokens(server, refreshTokens, member, type(body)));
        });

        server.route("POST", "/identity/v1/token/refresh", request -> {
            Integer memberId = refreshTokens.remove(String.valueOf(string(request.json(), "refresh_token")));
            JsonObject member = memberId == null ? null : byId(server, memberId);
            if (member == null) {
                return BackendServer.Response.error(401, "Sesja wygasła.");
            }
            JsonObject answer = tokens(server, refreshTokens, member, null);
            answer.remove("member");
            return BackendServer.Response.ok(answer);
        });

        server.route("POST", "/identity/v1/password-reset", request -> {
            String email = string(request.json(), "email");
            if (find(server, "EMAIL", email) == null) {
                return BackendServer.Response.error(404, "Nie znaleziono konta z tym adresem e-mail.");
            }
            JsonObject mail = new JsonObject();
            mail.addProperty("email", email);
            String token = UUID.randomUUID().toString();
            mail.addProperty("token", token);
            mail.addProperty("link", IdentityVerificationEndpoints.link(server, "/password/reset", "token", token));
            server.record("identity_password_resets", mail);
            return BackendServer.Response.ok(status());
        });

        server.route("POST", "/identity/v1/magic-link", request -> {
            String email = string(request.json(), "email");
            if (email == null || !email.contains("@")) {
                return BackendServer.Response.error(400, "Nieprawidłowy adres e-mail.");
            }
            JsonObject mail = new JsonObject();
            mail.addProperty("email", email);
            String token = UUID.randomUUID().toString();
            mail.addProperty("token", token);
            mail.addProperty("member", find(server, "EMAIL", email) != null);
            mail.addProperty("link", IdentityVerificationEndpoints.link(server, "/magic-link", "token", token));
            mail.addProperty("code", String.format("%06d", new java.security.SecureRandom().nextInt(1000000)));
            mail.addProperty("expires_at", System.currentTimeMillis() + IdentityVerificationEndpoints.LINK_TTL_MS);
            server.record("identity_magic_links", mail);
            return BackendServer.Response.ok(status());
        });

        // A mailed login link logs its member in once: by its token, or by its code with the email.
        server.route("POST", "/identity/v1/magic-link/login", request -> {
            JsonObject mail = IdentityVerificationEndpoints.useMagicLink(server, request.json());
            JsonObject member = mail == null ? null : find(server, "EMAIL", string(mail, "email"));
            if (member == null) {
                return BackendServer.Response.error(401, "Link do logowania jest nieważny lub wygasł.");
            }
            return BackendServer.Response.ok(tokens(server, refreshTokens, member, "EMAIL"));
        });

        BackendServer.Handler self = request -> {
            JsonObject member = server.memberFor(request);
            return member == null ? BackendServer.Response.error(401, "Brak sesji.")
                    : BackendServer.Response.ok(IdentityVerificationEndpoints.userView(member));
        };
        server.route("GET", "/identity/v1/user", self);
        server.route("GET", "/identity/v1/profile", self);
    }

    private static JsonObject tokens(BackendServer server, Map<String, Integer> refreshTokens, JsonObject member,
                                     String identifierType) {
        long ttl = server.data.has("identity_token_ttl_seconds")
                ? server.data.get("identity_token_ttl_seconds").getAsLong() : 3600;
        int id = member.get("id").getAsInt();
        String refreshToken = UUID.randomUUID().toString();
        refreshTokens.put(refreshToken, id);
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", server.issueAccessToken(id, ttl));
        answer.addProperty("refresh_token", refreshToken);
        answer.addProperty("expires_in", ttl);
        JsonObject view = publicView(member);
        if (identifierType != null) {
            view.addProperty("identifier_type", identifierType);
        }
        answer.add("member", view);
        return answer;
    }

    /** The member without the password hash; the property values as the member's profile. */
    private static JsonObject publicView(JsonObject member) {
        JsonObject view = member.deepCopy();
        view.remove("password_sha256");
        JsonObject profile = new JsonObject();
        profile.add("properties", view.has("properties") ? view.remove("properties") : new JsonObject());
        view.add("profile", profile);
        return view;
    }

    private static JsonObject find(BackendServer server, String type, String identifier) {
        if (identifier == null) {
            return null;
        }
        String key = "MSISDN".equals(type) ? "msisdn" : "email";
        for (JsonElement member : server.data.getAsJsonArray("members")) {
            String value = string(member.getAsJsonObject(), key);
            if (value != null && value.equalsIgnoreCase(identifier.trim())) {
                return member.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject byId(BackendServer server, int id) {
        for (JsonElement member : server.data.getAsJsonArray("members")) {
            if (member.getAsJsonObject().get("id").getAsInt() == id) {
                return member.getAsJsonObject();
            }
        }
        return null;
    }

    private static String type(JsonObject body) {
        return "MSISDN".equals(string(body, "type")) ? "MSISDN" : "EMAIL";
    }

    static String string(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : null;
    }

    static JsonObject status() {
        JsonObject status = new JsonObject();
        status.addProperty("status", "ok");
        return status;
    }

    static String sha256(String text) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
