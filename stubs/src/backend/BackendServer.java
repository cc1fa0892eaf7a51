// Stand-in for the app's own backend server (which can't be had): a small HTTP server on loopback,
// state in memory. Each part of the API adds its endpoints with route(...) from its own file
// (AuthRoutes: sign-in, sessions; the memes endpoints in their own files), listed in INSTALLERS.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public final class BackendServer {

    /** The parts of the API, each installs its routes on a new server. */
    private static final List<Consumer<BackendServer>> INSTALLERS = List.of(
            AuthRoutes::install,
            MemesRoutes::install,
            AppleRoutes::install
    );

    public static final Gson GSON = new Gson();

    /** Users, providers and sessions, shared by every part of the API. */
    public final Accounts accounts = new Accounts();

    /** Every request served, in order ("POST /auth/login"), for tests to read back. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    private final HttpServer server;
    private final List<Route> routes = new CopyOnWriteArrayList<>();

    /** Answers a request; an authenticated route gets the caller's user in call.user. */
    public interface Handler {
        Reply handle(Call call) throws IOException;
    }

    /** Starts a server on an ephemeral port of the loopback address, with every part installed. */
    public static BackendServer start() throws IOException {
        BackendServer s = new BackendServer();
        for (Consumer<BackendServer> installer : INSTALLERS) installer.accept(s);
        s.server.start();
        return s;
    }

    private BackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
    }

    /** The base URL the app points at, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Adds an endpoint that needs the access token ("Authorization: Bearer token"); an unknown
     * token gets 403. The path may hold parameters: "/users/{id}/memes".
     */
    public void route(String method, String path, Handler handler) {
        add(new Route(method, path, true, handler));
    }

    /** Takes back the newest endpoint for this method and path, so the one it hid answers again. */
    public void unroute(String method, String path) {
        routes.stream().filter(r -> r.method.equals(method) && r.path.equals(path)).findFirst().ifPresent(routes::remove);
    }

    /** Adds an endpoint that takes no access token (sign-in, sign-up, refresh). */
    public void publicRoute(String method, String path, Handler handler) {
        add(new Route(method, path, false, handler));
    }

    /** Paths without parameters come first, so "/auth/login" wins over "/auth/{provider}". */
    private void add(Route route) {
        if (route.path.contains("{")) routes.add(route);
        else routes.add(0, route);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getRawPath();
            requests.add(method + " " + path);
            reply = Reply.error(404, 0, "no such endpoint");
            for (Route route : routes) {
                Map<String, String> params = route.match(method, path);
                if (params == null) continue;
                Call call = new Call(exchange, params);
                if (route.authenticated) {
                    String header = exchange.getRequestHeaders().getFirst("Authorization");
                    String token = header != null && header.startsWith("Bearer ") ? header.substring(7) : null;
                    call.user = accounts.userByAccessToken(token);
                    if (call.user == null) {
                        reply = Reply.error(403, 0, "unknown token");
                        break;
                    }
                }
                reply = route.handler.handle(call);
                break;
            }
        } catch (Exception e) {
            reply = Reply.error(500, 0, String.valueOf(e));
        }
        // What a handler left unread would stay on the kept-alive connection and stall the next request.
        try {
            exchange.getRequestBody().transferTo(OutputStream.nullOutputStream());
        } catch (IOException alreadyClosed) {
            // the handler read it all and closed it
        }
        byte[] bytes = reply.bytes != null ? reply.bytes : reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** One request: path parameters, query, body. */
    public static final class Call {
        public final HttpExchange exchange;
        public final Map<String, String> pathParams;
        public final Map<String, String> query = new HashMap<>();
        /** The caller, on routes that need the access token. */
        public Accounts.User user;
        private byte[] body;

        Call(HttpExchange exchange, Map<String, String> pathParams) {
            this.exchange = exchange;
            this.pathParams = pathParams;
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(decode(key), decode(value));
                }
            }
        }

        public String path(String name) {
            return pathParams.get(name);
        }

        public byte[] bodyBytes() throws IOException {
            if (body == null) {
                try (InputStream in = exchange.getRequestBody()) {
                    body = in.readAllBytes();
                }
            }
            return body;
        }

        public String bodyText() throws IOException {
            return new String(bodyBytes(), StandardCharsets.UTF_8);
        }

        /** The JSON body, or null when there is none. */
        public JsonElement json() throws IOException {
            String text = bodyText();
            return text.isBlank() ? null : JsonParser.parseString(text);
        }

        public JsonObject jsonObject() throws IOException {
            JsonElement json = json();
            return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }
    }

    /** A response: status, content type and body. */
    public static final class Reply {
        public final int status;
        public final String contentType;
        public final String body;
        /** A binary body (an image), sent instead of body when set. */
        public byte[] bytes;

        public Reply(int status, String contentType, String body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply json(int status, Object body) {
            String text = body instanceof JsonElement ? body.toString() : GSON.toJson(body);
            return new Reply(status, "application/json; charset=utf-8", text);
        }

        public static Reply ok(Object body) {
            return json(200, body);
        }

        public static Reply bytes(String contentType, byte[] bytes) {
            Reply reply = new Reply(200, contentType, "");
            reply.bytes = bytes;
            return reply;
        }

        /** An empty 200 answer. */
        public static Reply ok() {
            return new Reply(200, "application/json; charset=utf-8", "");
        }

        /** The error body the app reads: {"code": code, "message": message}. */
        public static Reply error(int status, int code, String message) {
            JsonObject json = new JsonObject();
            json.addProperty("code", code);
            json.addProperty("message", message);
            return json(status, json);
        }
    }

    private static final class Route {
        final String method;
        final String path;
        final String[] parts;
        final boolean authenticated;
        final Handler handler;

        Route(String method, String path, boolean authenticated, Handler handler) {
            this.method = method;
            this.path = path;
            this.parts = split(path);
            this.authenticated = authenticated;
            this.handler = handler;
        }

        /** The path parameters when method and path match, else null. */
        Map<String, String> match(String method, String path) {
            if (!this.method.equals(method)) return null;
            String[] actual = split(path);
            if (actual.length != parts.length) return null;
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{") && parts[i].endsWith("}")) {
                    params.put(parts[i].substring(1, parts[i].length() - 1),
                            URLDecoder.decode(actual[i], StandardCharsets.UTF_8));
                } else if (!parts[i].equals(actual[i])) {
                    return null;
                }
            }
            return params;
        }

        private static String[] split(String path) {
            List<String> out = new ArrayList<>();
            for (String p : path.split("/")) if (!p.isEmpty()) out.add(p);
            return out.toArray(new String[0]);
        }
    }
}
