// Stand-in for the app's backend (not the real server): the system announcements of the Home tab.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * /api/m1/chat/get-inform: the announcements of seed.json "announcements", newest first, 10 a page
 * (SystemMsgModel signs page and timestamp). Each row is {content, created_at (epoch seconds)}.
 */
final class AnnouncementApi {

    private AnnouncementApi() {
    }

    static void register(BackendServer s) {
        State st = s.state();
        long start = st.now();
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject o : ShopApi.objects(st.seed("announcements").getAsJsonObject().getAsJsonArray("items"))) {
            JsonObject row = new JsonObject();
            row.addProperty("content", ShopApi.str(o, "content"));
            row.addProperty("created_at", String.valueOf(start - 60L * o.get("minutes_ago").getAsLong()));
            all.add(row);
        }
        all.sort((a, b) -> Long.compare(b.get("created_at").getAsLong(), a.get("created_at").getAsLong()));

        s.route("/api/m1/chat/get-inform", req -> {
            ShopApi.checkSign(req, "page");
            JsonArray data = new JsonArray();
            for (JsonObject row : ShopApi.page(all, ShopApi.page(req))) data.add(row);
            return Reply.ok(data);
        });
    }
}
