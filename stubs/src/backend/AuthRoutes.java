// Stand-in for the app's own backend (which can't be had): the sign-in endpoints. Anonymous
// login, sign-in and sign-up with a provider token (google, apple, snap), refresh and logout.
package backend;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class AuthRoutes {

    /** The sign-in error codes the app reads. */
    static final int CODE_NOT_REGISTERED = 103;
    static final int CODE_SCHEDULED_FOR_DELETION = 105;

    private static final Set<String> PROVIDERS = Set.of("google", "apple", "snap");

    private AuthRoutes() {
    }

    static void install(BackendServer server) {
        Accounts accounts = server.accounts;
        // The provider token of the last sign-in that got 103, per provider: the sign-up that follows names no
        // identity of its own, so it registers this one.
        Map<String, String> pendingIdentity = new ConcurrentHashMap<>();

        // A new device: an anonymous user with fresh tokens.
        server.publicRoute("POST", "/auth/login", call -> {
            Accounts.User user = accounts.createAnonymous();
            return BackendServer.Reply.ok(accounts.openSession(user).authJson());
        });

        // Body {"token": provider token, "remember": true to restore an account scheduled for deletion}.
        server.publicRoute("POST", "/auth/{provider}", call -> {
            String provider = call.path("provider");
            if (!PROVIDERS.contains(provider)) return BackendServer.Reply.error(404, 0, "no such provider");
            JsonObject body = call.jsonObject();
            String token = string(body, "token");
            boolean remember = body.has("remember") && body.get("remember").getAsBoolean();
            Accounts.User user = token == null ? null : accounts.userByIdentity(provider, token);
            if (user == null) {
                if (token != null) pendingIdentity.put(provider, token);
                return BackendServer.Reply.error(404, CODE_NOT_REGISTERED, "not registered");
            }
            if (user.removeAtMillis != 0) {
                if (!remember) {
                    JsonObject error = new JsonObject();
                    error.addProperty("code", CODE_SCHEDULED_FOR_DELETION);
                    error.addProperty("message", "account scheduled for deletion");
                    error.addProperty("daysUntilRemove", accounts.daysUntilRemove(user));
                    return BackendServer.Reply.json(410, error);
                }
                accounts.cancelDeletion(user);
            }
            return BackendServer.Reply.ok(accounts.openSession(user).authJson());
        });

        // Body {"nickname", "authToken": the access token of the device's session}; the identity is the provider
        // token of the sign-in that got 103.
        server.publicRoute("POST", "/auth/{provider}/signup", call -> {
            String provider = call.path("provider");
            if (!PROVIDERS.contains(provider)) return BackendServer.Reply.error(404, 0, "no such provider");
            JsonObject body = call.jsonObject();
            String nickname = string(body, "nickname");
            Accounts.User user = accounts.userByAccessToken(string(body, "authToken"));
            if (user == null) return BackendServer.Reply.error(403, 0, "unknown token");
            if (nickname == null || nickname.isBlank()) return BackendServer.Reply.error(400, 0, "no nickname");
            String identity = pendingIdentity.remove(provider);
            if (identity == null) return BackendServer.Reply.error(400, 0, "no sign-in to sign up for");
            if (accounts.userByIdentity(provider, identity) != null) {
                return BackendServer.Reply.error(409, 0, "already registered");
            }
            accounts.register(user, provider, identity, nickname);
            return BackendServer.Reply.ok(accounts.openSession(user).authJson());
        });

        // Query "token": an access or refresh token; renews the session's tokens.
        server.publicRoute("POST", "/auth/refresh", call -> {
            Accounts.Session session = accounts.session(call.query.get("token"));
            if (session == null) return BackendServer.Reply.error(403, 0, "unknown token");
            accounts.renew(session);
            return BackendServer.Reply.ok(session.authJson());
        });

        // Query "token": the refresh token of the session to end (else the caller's own session).
        server.route("POST", "/auth/logout", call -> {
            String token = call.query.get("token");
            Accounts.Session session = accounts.session(token != null ? token : bearer(call));
            if (session == null || session.user != call.user) return BackendServer.Reply.error(403, 0, "unknown token");
            accounts.endSession(session);
            return BackendServer.Reply.ok();
        });
    }

    private static String bearer(BackendServer.Call call) {
        String header = call.exchange.getRequestHeaders().getFirst("Authorization");
        return header == null ? null : header.substring("Bearer ".length());
    }

    private static String string(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : null;
    }
}
