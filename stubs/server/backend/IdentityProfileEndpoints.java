package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The identity back end's profile side: the member schema (the profile's properties, seeded in
 * "identity_member_schema_properties", and the consents of "identity_consents"), the interests on
 * offer ("identity_interests"), and the logged-in member's profile: property values (each checked
 * against the schema; 422 with {"errors": {key: message}} for the refused ones) and chosen
 * interests. A member's property values live in the member's "properties", which GET
 * /identity/v1/user answers as the member's "profile"; the seed's "identity_profiles" gives members
 * their properties by member id. The member's own name, email and phone number can be changed
 * through the profile update too (a changed email or number is unverified again).
 */
final class IdentityProfileEndpoints {
    private static final String[] MEMBER_FIELDS = {"name", "email", "msisdn"};

    private IdentityProfileEndpoints() {
    }

    static void install(BackendServer server) {
        JsonObject profiles = server.data.has("identity_profiles")
                ? server.data.getAsJsonObject("identity_profiles") : new JsonObject();
        for (JsonElement element : server.data.getAsJsonArray("members")) {
            JsonObject member = element.getAsJsonObject();
            String id = member.get("id").getAsString();
            if (!member.has("properties") && profiles.has(id)) {
                member.add("properties", profiles.getAsJsonObject(id).get("properties").deepCopy());
            }
        }

        server.route("GET", "/identity/v1/member-schema", request -> {
            JsonObject schema = new JsonObject();
            schema.add("properties", schemaProperties(server));
            schema.add("consents", server.data.has("identity_consents")
                    ? server.data.get("identity_consents").deepCopy() : new JsonObject());
            return BackendServer.Response.ok(schema);
        });

        server.route("GET", "/identity/v1/interests", request -> {
            JsonObject answer = new JsonObject();
            answer.add("items", interests(server));
            return BackendServer.Response.ok(answer);
        });

        server.route("PATCH", "/identity/v1/profile", request -> {
            JsonObject member = server.memberFor(request);
            if (member == null) {
                return BackendServer.Response.error(401, "Brak sesji.");
            }
            JsonObject body = request.json();
            if (!body.has("properties") || !body.get("properties").isJsonObject()) {
                return BackendServer.Response.error(400, "Brak właściwości profilu.");
            }
            JsonObject changes = body.getAsJsonObject("properties");
            Map<String, String> errors = new LinkedHashMap<>();
            JsonObject accepted = new JsonObject();
            for (Map.Entry<String, JsonElement> change : changes.entrySet()) {
                String error = isMemberField(change.getKey())
                        ? checkMemberField(server, member, change.getKey(), change.getValue())
                        : checkProperty(server, change.getKey(), change.getValue(), accepted);
                if (error != null) {
                    errors.put(change.getKey(), error);
                }
            }
            if (!errors.isEmpty()) {
                JsonObject answer = new JsonObject();
                answer.addProperty("message", "Nie zapisano profilu: popraw zaznaczone pola.");
                JsonObject fields = new JsonObject();
                errors.forEach(fields::addProperty);
                answer.add("errors", fields);
                return BackendServer.Response.json(422, answer);
            }
            JsonObject properties = properties(member);
            for (Map.Entry<String, JsonElement> change : changes.entrySet()) {
                String key = change.getKey();
                JsonElement value = change.getValue();
                if (isMemberField(key)) {
                    if (key.equals("msisdn") && !value.equals(member.get("msisdn"))) {
                        member.addProperty("msisdn_verified", false);
                    }
                    if (key.equals("email") && !value.equals(member.get("email"))) {
                        member.addProperty("email_verified", false);
                    }
                    member.add(key, value);
                } else if (accepted.get(key).isJsonNull()) {
                    properties.remove(key);
                } else {
                    properties.add(key, accepted.get(key));
                }
            }
            JsonObject update = new JsonObject();
            update.addProperty("member", member.get("id").getAsInt());
            update.add("properties", changes.deepCopy());
            server.record("identity_profile_updates", update);
            JsonObject view = properties.deepCopy();
            for (String field : MEMBER_FIELDS) {
                if (member.has(field)) {
                    view.add(field, member.get(field).deepCopy());
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("properties", view);
            return BackendServer.Response.ok(answer);
        });

        server.route("PUT", "/identity/v1/profile/interests", request -> {
            JsonObject member = server.memberFor(request);
            if (member == null) {
                return BackendServer.Response.error(401, "Brak sesji.");
            }
            JsonObject body = request.json();
            if (!body.has("interests") || !body.get("interests").isJsonArray()) {
                return BackendServer.Response.error(400, "Brak zainteresowań.");
            }
            Set<String> offered = new LinkedHashSet<>();
            for (JsonElement interest : interests(server)) {
                offered.add(interest.getAsJsonObject().get("api_name").getAsString());
            }
            JsonArray chosen = new JsonArray();
            for (JsonElement interest : body.getAsJsonArray("interests")) {
                if (!interest.isJsonPrimitive() || !offered.contains(interest.getAsString())) {
                    return BackendServer.Response.error(422, "Nieznane zainteresowanie: " + interest);
                }
                if (!chosen.contains(interest)) {
                    chosen.add(interest);
                }
            }
            properties(member).add("interests", chosen);
            JsonObject update = new JsonObject();
            update.addProperty("member", member.get("id").getAsInt());
            update.add("interests", chosen.deepCopy());
            server.record("identity_interests_updates", update);
            JsonObject answer = new JsonObject();
            answer.add("interests", chosen.deepCopy());
            return BackendServer.Response.ok(answer);
        });
    }

    private static JsonArray schemaProperties(BackendServer server) {
        return server.data.has("identity_member_schema_properties")
                ? server.data.getAsJsonArray("identity_member_schema_properties") : new JsonArray();
    }

    private static JsonArray interests(BackendServer server) {
        return server.data.has("identity_interests") ? server.data.getAsJsonArray("identity_interests") : new JsonArray();
    }

    /** The member's profile properties, made when the member has none yet. */
    private static JsonObject properties(JsonObject member) {
        if (!member.has("properties") || !member.get("properties").isJsonObject()) {
            member.add("properties", new JsonObject());
        }
        return member.getAsJsonObject("properties");
    }

    private static boolean isMemberField(String key) {
        for (String field : MEMBER_FIELDS) {
            if (field.equals(key)) {
                return true;
            }
        }
        return false;
    }

    private static String checkMemberField(BackendServer server, JsonObject member, String key, JsonElement value) {
        if (!value.isJsonPrimitive()) {
            return "Nieprawidłowa wartość.";
        }
        String text = value.getAsString().trim();
        if (key.equals("email") && !text.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return "Nieprawidłowy adres e-mail.";
        }
        if (key.equals("msisdn") && !text.matches("\\+\\d{8,15}")) {
            return "Nieprawidłowy numer telefonu.";
        }
        if (!key.equals("name")) {
            for (JsonElement other : server.data.getAsJsonArray("members")) {
                JsonObject candidate = other.getAsJsonObject();
                if (candidate != member && candidate.has(key) && !candidate.get(key).isJsonNull()
                        && candidate.get(key).getAsString().equalsIgnoreCase(text)) {
                    return "Ta wartość należy już do innego członka klubu.";
                }
            }
        }
        return null;
    }

    /**
     * Checks one property value against the schema; the accepted value (normalized: years as
     * whole numbers, plates in capitals) goes to accepted.
     */
    private static String checkProperty(BackendServer server, String key, JsonElement value, JsonObject accepted) {
        JsonObject property = null;
        for (JsonElement element : schemaProperties(server)) {
            if (element.getAsJsonObject().get("key").getAsString().equals(key)) {
                property = element.getAsJsonObject();
            }
        }
        if (property == null) {
            return "Nieznana właściwość profilu.";
        }
        if (property.has("editable") && !property.get("editable").getAsBoolean()) {
            return "Tej właściwości nie można zmienić.";
        }
        String type = property.get("type").getAsString();
        boolean required = property.has("required") && property.get("required").getAsBoolean();
        if (value == null || value.isJsonNull() || (value.isJsonPrimitive() && value.getAsString().trim().isEmpty())
                || (value.isJsonArray() && value.getAsJsonArray().size() == 0)) {
            if (required) {
                return "To pole jest wymagane.";
            }
            accepted.add(key, JsonNull.INSTANCE);
            return null;
        }
        switch (type) {
            case "string":
                if (!value.isJsonPrimitive() || value.getAsString().trim().length() > 100) {
                    return "Nieprawidłowa wartość.";
                }
                accepted.addProperty(key, value.getAsString().trim());
                return null;
            case "date":
                try {
                    LocalDate date = LocalDate.parse(value.getAsString());
                    if (date.isAfter(LocalDate.now()) || date.getYear() < 1900) {
                        return "Data spoza dozwolonego zakresu.";
                    }
                    accepted.addProperty(key, date.toString());
                    return null;
                } catch (DateTimeParseException | UnsupportedOperationException | IllegalStateException e) {
                    return "Nieprawidłowa data (oczekiwano RRRR-MM-DD).";
                }
            case "dropdown": {
                if (!value.isJsonPrimitive()) {
                    return "Nieprawidłowa wartość.";
                }
                JsonElement option = option(property, value);
                if (option == null) {
                    return "Wartość spoza listy.";
                }
                accepted.add(key, option);
                return null;
            }
            case "multi_choice": {
                if (!value.isJsonArray()) {
                    return "Oczekiwano listy.";
                }
                JsonArray values = new JsonArray();
                boolean free = !property.has("options") || property.getAsJsonArray("options").size() == 0;
                for (JsonElement item : value.getAsJsonArray()) {
                    if (!item.isJsonPrimitive()) {
                        return "Nieprawidłowa wartość.";
                    }
                    JsonElement normalized = free ? plate(item.getAsString()) : option(property, item);
                    if (normalized == null) {
                        return free ? "Nieprawidłowy numer rejestracyjny: " + item.getAsString()
                                : "Wartość spoza listy: " + item.getAsString();
                    }
                    if (!values.contains(normalized)) {
                        values.add(normalized);
                    }
                }
                accepted.add(key, values);
                return null;
            }
            case "child_birth_years": {
                if (!value.isJsonArray()) {
                    return "Oczekiwano listy lat.";
                }
                JsonArray years = new JsonArray();
                int last = LocalDate.now().getYear() + 1;
                for (JsonElement item : value.getAsJsonArray()) {
                    double year;
                    try {
                        year = item.getAsDouble();
                    } catch (RuntimeException e) {
                        return "Nieprawidłowy rok.";
                    }
                    if (year != Math.rint(year) || year < 2000 || year > last) {
                        return "Rok spoza zakresu 2000-" + last + ".";
                    }
                    JsonPrimitive whole = new JsonPrimitive((int) year);
                    if (!years.contains(whole)) {
                        years.add(whole);
                    }
                }
                accepted.add(key, years);
                return null;
            }
            default:
                return "Tej właściwości nie zapisuje się w ten sposób.";
        }
    }

    /** The schema's value of a dropdown option the given value names ("integer" ones by number). */
    private static JsonElement option(JsonObject property, JsonElement value) {
        boolean integer = property.has("value_type") && "integer".equals(property.get("value_type").getAsString());
        for (JsonElement element : property.getAsJsonArray("options")) {
            JsonElement option = element.getAsJsonObject().get("value");
            try {
                if (integer ? option.getAsDouble() == Double.parseDouble(value.getAsString())
                        : option.getAsString().equals(value.getAsString())) {
                    return option;
                }
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /** A licence plate in capitals: letters, digits, spaces and dashes, 2 to 12 of them. */
    private static JsonElement plate(String text) {
        String plate = text.trim().toUpperCase(java.util.Locale.ROOT);
        return plate.matches("[A-Z0-9][A-Z0-9 -]{1,11}") ? new JsonPrimitive(plate) : null;
    }
}
