// Stand-in for the app's backend (not the real server): one incoming request as a handler sees it.
package backend;

import java.util.Map;

/** The path, the decoded form fields, the Authorization token and (on session paths) its user. */
final class Req {
    final BackendServer server;
    final String path;
    final Map<String, String> fields;
    /** The Authorization header as sent, or "" when absent. */
    final String token;
    /** The token's user; never null on a session path, possibly null on a public one. */
    final User user;

    Req(BackendServer server, String path, Map<String, String> fields, String token, User user) {
        this.server = server;
        this.path = path;
        this.fields = fields;
        this.token = token;
        this.user = user;
    }

    /** The field's value, or null when the request does not carry it. */
    String get(String key) {
        return fields.get(key);
    }

    String get(String key, String fallback) {
        String v = fields.get(key);
        return v == null || v.isEmpty() ? fallback : v;
    }

    int getInt(String key, int fallback) {
        try {
            return Integer.parseInt(get(key, "").trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Shortcut for {@link BackendServer#checkSign} on this request's fields. */
    void checkSign(String... signedKeys) {
        BackendServer.checkSign(fields, signedKeys);
    }
}
