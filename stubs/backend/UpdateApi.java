// Stand-in for the app's backend (not the real server): the install package of the newest version, and
// a stand-in for the outside device risk server (Shumei's devicerisk/v4) that publish/CheckDevice asks.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * <ul>
 * <li>GET of seed.json "version" url (/api/m1/version/check in RedbagApi names it): the install package of
 * that version, kept in the ObjectStore. It is a plain file, not an APK: a line naming the version, then
 * PACKAGE_SIZE bytes in all from a Random seeded by the version, so the same version is the same bytes.</li>
 * <li>POST /devicerisk/v4 with the JSON {accessKey, deviceId} of CheckDevice (net/BackendHost sends the
 * risk server's host here by app.riskserver, which defaults to app.backend): the risk server's own JSON,
 * {code, riskLable}. code 1100 (answered); 1902 (bad parameters) without a deviceId or accessKey. A device
 * listed in seed.json "devicerisk" risky gets its label, timestamped with the device's previous check
 * (epoch ms; this check when it is the first); any other device gets no label (a normal device).</li>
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

        Map<String, JsonObject> risky = new HashMap<>();
        for (JsonElement e : st.seed("devicerisk").getAsJsonObject().getAsJsonArray("risky")) {
            risky.put(e.getAsJsonObject().get("deviceId").getAsString(), e.getAsJsonObject());
        }
        // deviceId → its last check, epoch ms by the server's clock
        Map<String, Long> lastCheck = new HashMap<>();

        s.routePublic("/devicerisk/v4", req -> {
            String deviceId = req.get("deviceId", "");
            JsonObject reply = new JsonObject();
            if (deviceId.isEmpty() || req.get("accessKey", "").isEmpty()) {
                reply.addProperty("code", 1902);
                return Reply.raw(reply);
            }
            long now = st.now() * 1000;
            Long previous = lastCheck.put(deviceId, now);
            JsonArray labels = new JsonArray();
            JsonObject listed = risky.get(deviceId);
            if (listed != null) {
                JsonObject label = new JsonObject();
                for (String k : new String[]{"riskDescription", "riskLabel1", "riskLabel2"}) label.add(k, listed.get(k));
                label.addProperty("timestamp", previous == null ? now : previous);
                labels.add(label);
            }
            reply.addProperty("code", 1100);
            reply.add("riskLable", labels);
            return Reply.raw(reply);
        });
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
