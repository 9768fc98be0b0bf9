// Stand-in for the app's backend (not the real server): business cooperation requests and the app's version
// notes (mine/join, mine/about).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * <ul>
 * <li>/api/m1/business/cooperation {content, contact} (CooperationActivity, unsigned): holds the request
 * (who, what, which phone, when); an empty content or a contact that is not a mobile number is refused
 * (code 1), as is the same content again from the same user while the first is still held.</li>
 * <li>/api/m1/version/notes {client, timestamp, sign} (VersionIntroductionActivity, signs client): the
 * versions of seed.json "version_notes" released for that client (2 Android, 1 iOS) and no newer than the
 * released version (seed "version".latest), newest first: [{version, created_at, notes: [{content}]}].</li>
 * </ul>
 */
final class AboutApi {

    /** One cooperation request as the server holds it. */
    static final class Cooperation {
        final int userId;
        final String content;
        final String contact;
        final long time;

        Cooperation(int userId, String content, String contact, long time) {
            this.userId = userId;
            this.content = content;
            this.contact = contact;
            this.time = time;
        }
    }

    /** The requests each running server holds, by its State (a server's own state, not shared). */
    private static final Map<State, List<Cooperation>> HELD = Collections.synchronizedMap(new WeakHashMap<>());

    private AboutApi() {
    }

    /** The cooperation requests this server holds, oldest first. */
    static List<Cooperation> cooperations(State st) {
        List<Cooperation> held = HELD.get(st);
        synchronized (held) {
            return new ArrayList<>(held);
        }
    }

    static void register(BackendServer s) {
        State st = s.state();
        List<Cooperation> held = Collections.synchronizedList(new ArrayList<>());
        HELD.put(st, held);

        s.route("/api/m1/business/cooperation", req -> {
            String content = req.get("content", "").trim();
            String contact = req.get("contact", "").trim();
            if (content.isEmpty()) throw new Reply.Failure(1, "请输入您的合作意向");
            if (!contact.matches("1[3-9]\\d{9}")) throw new Reply.Failure(1, "请输入您正确的手机号");
            synchronized (held) {
                for (Cooperation c : held) {
                    if (c.userId == req.user.id && c.content.equals(content)) {
                        throw new Reply.Failure(1, "您已提交过此合作意向，请耐心等待联系");
                    }
                }
                held.add(new Cooperation(req.user.id, content, contact, st.now()));
            }
            return Reply.ok("提交成功，我们会尽快与您联系", null);
        });

        JsonObject conf = st.seed("version_notes").getAsJsonObject();
        String released = st.seed("version").getAsJsonObject().get("latest").getAsString();
        s.route("/api/m1/version/notes", req -> {
            ShopApi.checkSign(req, "client");
            int client = req.getInt("client", 0);
            if (client != 1 && client != 2) throw new Reply.Failure(1, "未知的客户端");
            List<JsonObject> versions = new ArrayList<>();
            for (JsonObject v : ShopApi.objects(conf.getAsJsonArray("versions"))) {
                boolean forClient = false;
                for (JsonElement c : v.getAsJsonArray("clients")) forClient |= c.getAsInt() == client;
                if (forClient && compare(ShopApi.str(v, "version"), released) <= 0) versions.add(v);
            }
            versions.sort((a, b) -> compare(ShopApi.str(b, "version"), ShopApi.str(a, "version")));
            JsonArray data = new JsonArray();
            for (JsonObject v : versions) {
                JsonObject row = new JsonObject();
                row.addProperty("version", ShopApi.str(v, "version"));
                row.addProperty("created_at", ShopApi.str(v, "released"));
                JsonArray notes = new JsonArray();
                for (JsonElement n : v.getAsJsonArray("notes")) {
                    JsonObject note = new JsonObject();
                    note.addProperty("content", n.getAsString());
                    notes.add(note);
                }
                row.add("notes", notes);
                data.add(row);
            }
            return Reply.ok(data);
        });
    }

    /** Compares dotted version numbers part by part ("0.10.0" is newer than "0.9.2"). */
    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }
}
