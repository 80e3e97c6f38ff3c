package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zenronix.loyaltyapp.app.di.AppSettings;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's own back end, which cannot be had here: a small HTTP server on this
 * machine (the JDK's HttpServer) that keeps its data in memory, seeded from the files in
 * stubs/server/data/ (each JSON file's top-level keys, merged; the other files, such as images, are served),
 * and answers each endpoint the app calls by working on that data. It listens on the port of
 * api.base.url in the app's settings (src/main/resources/app-settings.properties).
 */
public final class BackendServer implements AutoCloseable {

    public interface Handler {
        Response handle(Request request) throws Exception;
    }

    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, List<String>> query = new LinkedHashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public final String body;

        Request(String method, String path, String rawQuery, Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.headers.putAll(headers);
            this.body = body;
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                    String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                    query.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
                }
            }
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        public String query(String name) {
            List<String> values = query.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        public JsonObject json() {
            return body == null || body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        }

        /** Form fields of an application/x-www-form-urlencoded body. */
        public Map<String, String> form() {
            Map<String, String> form = new HashMap<>();
            if (body != null && !body.isEmpty()) {
                for (String pair : body.split("&")) {
                    int eq = pair.indexOf('=');
                    form.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
            return form;
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }
    }

    public static final class Response {
        final int status;
        final byte[] body;
        final String contentType;

        private Response(int status, byte[] body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }

        public static Response json(int status, Object body) {
            String text = body instanceof JsonElement ? body.toString() : GSON.toJson(body);
            return new Response(status, text.getBytes(StandardCharsets.UTF_8), "application/json");
        }

        public static Response ok(Object body) {
            return json(200, body);
        }

        public static Response error(int status, String message) {
            JsonObject error = new JsonObject();
            error.addProperty("message", message);
            return json(status, error);
        }

        public static Response empty(int status) {
            return new Response(status, new byte[0], "application/json");
        }

        /** A file of the seed folder (such as an image), or 404 when there is none of that name. */
        public static Response file(String name, String contentType) throws IOException {
            java.nio.file.Path file = DATA.resolve(name);
            return Files.isRegularFile(file) ? new Response(200, Files.readAllBytes(file), contentType) : error(404, name);
        }
    }

    private static final Gson GSON = new Gson();
    /** The seed folder: its JSON files are the data, its other files are served as they are. */
    private static final java.nio.file.Path DATA = Paths.get("stubs/server/data");

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names;
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.handler = handler;
            this.names = new ArrayList<>();
            Matcher m = Pattern.compile("\\{([a-zA-Z_]+)}").matcher(template);
            StringBuilder regex = new StringBuilder();
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(template.substring(last)));
            this.pattern = Pattern.compile(regex + "/?");
        }
    }

    /** The seeded data, changed in place by the endpoints. */
    public final JsonObject data;
    /** Everything the app sent, by kind (e.g. tracked events), for runs and tests to read. */
    public final Map<String, List<JsonElement>> received = new ConcurrentHashMap<>();

    private final HttpServer server;
    private final List<Route> routes = new ArrayList<>();
    /** Access tokens the identity endpoints issued: token to {member id, expiry in ms}. */
    private final Map<String, long[]> accessTokens = new ConcurrentHashMap<>();

    private BackendServer(int port, JsonObject data) throws IOException {
        this.data = data;
        this.server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::serve);
    }

    /** Starts the server with the seed data on the port the app's settings name. */
    public static BackendServer start() throws IOException {
        JsonObject data = new JsonObject();
        try (java.util.stream.Stream<java.nio.file.Path> files = Files.list(DATA)) {
            for (java.nio.file.Path file : (Iterable<java.nio.file.Path>) files.filter(f -> f.toString().endsWith(".json")).sorted()::iterator) {
                try (InputStream in = Files.newInputStream(file)) {
                    JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                            .entrySet().forEach(e -> data.add(e.getKey(), e.getValue()));
                }
            }
        }
        BackendServer backend = new BackendServer(URI.create(AppSettings.apiBaseUrl()).getPort(), data);
        Endpoints.installAll(backend);
        backend.server.start();
        return backend;
    }

    public void route(String method, String template, Handler handler) {
        routes.add(new Route(method, template, handler));
    }

    /** Issues an access token for a member, valid for the given seconds. */
    public String issueAccessToken(int memberId, long seconds) {
        String token = java.util.UUID.randomUUID().toString();
        accessTokens.put(token, new long[]{memberId, System.currentTimeMillis() + seconds * 1000L});
        return token;
    }

    /** Lets every access token issued so far run out, as time would. */
    public void expireAccessTokens() {
        accessTokens.values().forEach(token -> token[1] = 0);
    }

    /**
     * The member whose unexpired access token is in the request's "Authorization: Bearer" header,
     * or null.
     */
    public JsonObject memberFor(Request request) {
        String header = request.header("Authorization");
        if (header == null || !header.startsWith("Bearer ")) {
            return null;
        }
        long[] token = accessTokens.get(header.substring("Bearer ".length()).trim());
        if (token == null || token[1] < System.currentTimeMillis()) {
            return null;
        }
        for (JsonElement member : data.getAsJsonArray("members")) {
            if (member.getAsJsonObject().get("id").getAsLong() == token[0]) {
                return member.getAsJsonObject();
            }
        }
        return null;
    }

    public void record(String kind, JsonElement item) {
        received.computeIfAbsent(kind, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(item);
    }

    public List<JsonElement> received(String kind) {
        return received.getOrDefault(kind, new ArrayList<>());
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Response response;
        try {
            response = dispatch(exchange);
        } catch (Exception e) {
            response = Response.error(500, String.valueOf(e));
        }
        byte[] bytes = response.body;
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        exchange.sendResponseHeaders(response.status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    private Response dispatch(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        Map<String, String> headers = new HashMap<>();
        exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        boolean pathKnown = false;
        synchronized (this) {
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if (!m.matches()) {
                    continue;
                }
                pathKnown = true;
                if (!route.method.equals(method)) {
                    continue;
                }
                Request request = new Request(method, path, exchange.getRequestURI().getRawQuery(), headers, body);
                for (int i = 0; i < route.names.size(); i++) {
                    request.params.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
                }
                record("requests", new com.google.gson.JsonPrimitive(method + " " + path));
                return route.handler.handle(request);
            }
        }
        return Response.error(pathKnown ? 405 : 404, method + " " + path);
    }
}
