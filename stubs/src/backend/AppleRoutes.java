// Stand-in for the app's own backend (which can't be had): the address Apple's sign-in page posts its
// answer to (response_mode=form_post). Plugged into BackendServer through its INSTALLERS.
package backend;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class AppleRoutes {

    private AppleRoutes() {
    }

    static void install(BackendServer server) {
        // Apple posts a form: code, id_token, state (and user on the first sign-in). The answer sends the
        // login web view on to an address whose query tells the outcome: success, and idToken when the
        // form held one; the app signs in with that token at /auth/apple.
        server.publicRoute("POST", "/auth/apple/code", call -> {
            Map<String, String> form = form(call.bodyText());
            String idToken = form.get("id_token");
            String next = server.baseUrl() + "auth/apple/done?success=" + (idToken != null)
                    + (idToken != null ? "&idToken=" + URLEncoder.encode(idToken, StandardCharsets.UTF_8) : "");
            String page = "<html><head><meta http-equiv=\"refresh\" content=\"0;url=" + next + "\"></head></html>";
            return new BackendServer.Reply(200, "text/html; charset=utf-8", page);
        });
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
