// Stand-in for the app's backend (not the real server): the install package of the newest version.
package backend;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Random;

/**
 * <ul>
 * <li>GET of seed.json "version" url (/api/m1/version/check in RedbagApi names it): the install package of
 * that version, kept in the ObjectStore. It is a plain file, not an APK: a line naming the version, then
 * PACKAGE_SIZE bytes in all from a Random seeded by the version, so the same version is the same bytes.</li>
 * </ul>
 */
final class UpdateApi {

    static final int PACKAGE_SIZE = 48 * 1024;

    private UpdateApi() {
    }

    static void register(BackendServer s) {
        State st = s.state();
        JsonObject version = st.seed("version").getAsJsonObject();
        String latest = version.get("latest").getAsString();
        s.objects().put(version.get("url").getAsString(), packageOf(latest), "application/vnd.android.package-archive");
    }

    /** The install package of a version: its first line names it, the rest are bytes fixed by it. */
    static byte[] packageOf(String version) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] head = ("stand-in install package, version " + version + "\n").getBytes(StandardCharsets.UTF_8);
        out.write(head, 0, head.length);
        byte[] rest = new byte[PACKAGE_SIZE - head.length];
        new Random(version.hashCode()).nextBytes(rest);
        out.write(rest, 0, rest.length);
        return out.toByteArray();
    }
}
