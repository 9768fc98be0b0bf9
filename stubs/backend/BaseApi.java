// Stand-in for the app's backend (not the real server): the base-config and check-token paths.
package backend;

import com.google.gson.JsonObject;

/** /api/m1/version/base-config (public) and /api/m1/user/check-token (session). */
final class BaseApi {

    private BaseApi() {
    }

    static void register(BackendServer s) {
        // POST {} → the app-wide settings of seed.json "base_config", image paths made absolute.
        s.routePublic("/api/m1/version/base-config",
                req -> Reply.ok(s.withAbsoluteUrls(s.state().seed("base_config"))));

        // POST {} → code 0 while the token is valid; the route's session check answers 403 otherwise.
        s.route("/api/m1/user/check-token", req -> Reply.ok(new JsonObject()));
    }
}
