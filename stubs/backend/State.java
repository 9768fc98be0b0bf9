// Stand-in for the app's backend (not the real server): everything it knows, in memory, per server.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The server's state: the seed read from the class path resource /backend/seed.json
 * (stubs/backend/seed.json), the users and the login tokens. Each BackendServer has its own, so a
 * fresh server starts from the seed alone. Methods are synchronized so a test may read the state
 * while the server runs.
 */
final class State {

    static final String SEED = "/backend/seed.json";

    /** The first id handed out; far from the ids the app treats specially (47029, 223706). */
    private static final int FIRST_USER_ID = 10001;

    private final JsonObject seed;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private int nextUserId = FIRST_USER_ID;

    State() {
        this.seed = readSeed();
    }

    private static JsonObject readSeed() {
        InputStream in = State.class.getResourceAsStream(SEED);
        if (in == null) {
            throw new IllegalStateException(SEED + " is not on the class path (stubs/ must be a resource dir)");
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException("cannot read " + SEED, e);
        }
    }

    /** A copy of one top-level seed section (e.g. "base_config"); callers may change it freely. */
    synchronized JsonElement seed(String section) {
        JsonElement e = seed.get(section);
        if (e == null) throw new IllegalStateException(SEED + " has no section " + section);
        return e.deepCopy();
    }

    /** Registers a new user with the next free id; gender 0 and no avatar until set. */
    synchronized User createUser(String mobile, String nickname) {
        User u = new User(nextUserId++, mobile, nickname);
        users.put(u.id, u);
        return u;
    }

    synchronized User user(int id) {
        return users.get(id);
    }

    /** The user registered with this mobile number, or null. */
    synchronized User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile != null && u.mobile.equals(mobile)) return u;
        }
        return null;
    }

    /** A new token for the user (several may be valid at once, one per login). */
    synchronized String issueToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        return token;
    }

    /** The user the token was issued to, or null for a null, empty or unknown token. */
    synchronized User userOfToken(String token) {
        if (token == null || token.isEmpty()) return null;
        Integer id = tokens.get(token);
        return id == null ? null : users.get(id);
    }
}
