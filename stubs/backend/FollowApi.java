// Stand-in for the app's backend (not the real server): the follow and fan lists and a user's page.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The follows of State (the same pairs /api/m1/user/concern in QaTaskApi toggles) as lists, and a
 * user's page:
 * <ul>
 * <li>/api/m1/user/search-my-follow {uid, page, keywords} (MyCollectModel): the users the session user
 * follows, last followed first; rows {uid (the user), other_uid (followed), headimgurl, nickname,
 * concern_type (1 or 3), signature}.</li>
 * <li>/api/m1/user/search-my-fans {uid, page, keywords} (FollowMeModel): the users who follow the
 * session user; rows {uid (the fan), other_uid (the user), …, concern_type (2 or 3)}.</li>
 * <li>/api/m1/user/user-details {uid, page} (UserDetailsModel): the profile of uid {uid, nickname,
 * headimgurl, signature, gender, my_follower (how many uid follows, the page's 关注), my_focus (uid's
 * fans, the page's 粉丝), isMyfelf, concern_type (the session user towards uid)} and one page of
 * what uid published, newest first: red packets (type 1, via_id the packet), questions (type 2, via_id
 * the question) and tasks (type 3, via_id the task).</li>
 * </ul>
 * keywords filters by nickname; both lists page by 10 (ShopApi.page). The request's uid names the app's
 * own user; the lists are those of the session user.
 */
final class FollowApi {

    private FollowApi() {
    }

    static void register(BackendServer s) {
        State st = s.state();

        s.route("/api/m1/user/search-my-follow", req -> {
            List<Integer> ids = st.following(req.user.id);
            Collections.reverse(ids);
            return Reply.ok(s.withAbsoluteUrls(list(st, req, req.user, ids, true)));
        });

        s.route("/api/m1/user/search-my-fans", req -> {
            List<Integer> ids = st.followers(req.user.id);
            Collections.reverse(ids);
            return Reply.ok(s.withAbsoluteUrls(list(st, req, req.user, ids, false)));
        });

        s.route("/api/m1/user/user-details", req -> {
            User u = st.user(id(req.get("uid")));
            if (u == null) throw new Reply.Failure(1, "用户不存在");
            JsonObject d = new JsonObject();
            d.addProperty("uid", String.valueOf(u.id));
            d.addProperty("nickname", RedbagApi.nickname(u));
            d.addProperty("headimgurl", avatar(u));
            d.addProperty("signature", u.signature == null ? "" : u.signature);
            d.addProperty("gender", String.valueOf(u.gender));
            d.addProperty("my_follower", String.valueOf(st.following(u.id).size()));
            d.addProperty("my_focus", String.valueOf(st.followers(u.id).size()));
            d.addProperty("isMyfelf", u.id == req.user.id ? "1" : "0");
            d.addProperty("concern_type", String.valueOf(st.concernType(req.user.id, u.id)));
            JsonArray list = new JsonArray();
            for (JsonObject row : ShopApi.page(published(st, u), ShopApi.page(req))) list.add(row);
            d.add("list", list);
            return Reply.ok(s.withAbsoluteUrls(d));
        });
    }

    /** One page of rows for the users ids; follow: the user follows them (else they follow the user). */
    private static JsonObject list(State st, Req req, User me, List<Integer> ids, boolean follow) {
        String keywords = req.get("keywords") == null ? "" : req.get("keywords").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (int id : ids) {
            User other = st.user(id);
            if (other == null || !RedbagApi.nickname(other).contains(keywords)) continue;
            JsonObject row = new JsonObject();
            row.addProperty("uid", String.valueOf(follow ? me.id : other.id));
            row.addProperty("other_uid", String.valueOf(follow ? other.id : me.id));
            row.addProperty("headimgurl", avatar(other));
            row.addProperty("nickname", RedbagApi.nickname(other));
            row.addProperty("concern_type", String.valueOf(st.concernType(me.id, other.id)));
            row.addProperty("signature", other.signature == null ? "" : other.signature);
            rows.add(row);
        }
        JsonArray list = new JsonArray();
        for (JsonObject row : ShopApi.page(rows, ShopApi.page(req))) list.add(row);
        JsonObject d = new JsonObject();
        d.add("list", list);
        return d;
    }

    /** Everything u published (their red packets, questions and tasks), newest first. */
    private static List<JsonObject> published(State st, User u) {
        long now = st.now();
        List<JsonObject> rows = new ArrayList<>();
        for (State.Redbag r : st.redbags()) {
            if (!r.fromUser() || r.senderId != u.id) continue;
            JsonObject row = row(u, "1", r.id, r.createdAt);
            row.addProperty("status", "1");
            row.addProperty("remaining_money", OrderApi.money(r.total().subtract(claimed(r))));
            row.addProperty("remain", String.valueOf(r.remain()));
            row.addProperty("opened_numbers", String.valueOf(r.claims.size()));
            row.addProperty("remarks", r.remarks);
            row.addProperty("address", r.address);
            row.addProperty("province", r.province);
            row.addProperty("city", r.city);
            row.add("images", strings(r.images));
            rows.add(row);
        }
        for (State.Question q : st.questions()) {
            if (q.userId != u.id) continue;
            JsonObject row = row(u, "2", q.id, q.createdAt);
            // 1 进行中 while reward is left for adoptions, 2 已结束 once it is used up
            row.addProperty("status", q.remaining.signum() > 0 ? "1" : "2");
            row.addProperty("contents", q.contents);
            row.addProperty("each_reward", OrderApi.money(q.eachReward));
            int answers = 0;
            for (State.Answer a : st.answers(q.id)) {
                if (!a.fromAsker) answers++;
            }
            row.addProperty("answer_quantity", String.valueOf(answers));
            row.addProperty("view_quantity", String.valueOf(q.viewQuantity));
            row.addProperty("province", q.province);
            row.addProperty("city", q.city);
            row.add("images", strings(q.images));
            rows.add(row);
        }
        for (State.OnlineTask t : st.onlineTasks()) {
            if (t.userId != u.id) continue;
            JsonObject row = row(u, "3", t.id, t.createdAt);
            int taken = t.participation(now);
            // 2 竞标中 while places are free, 3 进行中 once all are held
            row.addProperty("status", taken < t.places ? "2" : "3");
            row.addProperty("task_content", t.content);
            row.addProperty("unit_price", OrderApi.money(t.unitPrice));
            row.addProperty("participation_num", String.valueOf(taken));
            row.addProperty("browse_num", String.valueOf(t.browseNum));
            row.addProperty("address", t.address);
            row.addProperty("province", t.province);
            row.addProperty("city", t.city);
            row.add("task_images", strings(t.images));
            rows.add(row);
        }
        rows.sort((a, b) -> Long.compare(b.get("created_at").getAsLong(), a.get("created_at").getAsLong()));
        return rows;
    }

    private static JsonObject row(User u, String type, int viaId, long createdAt) {
        JsonObject row = new JsonObject();
        row.addProperty("id", type + "-" + viaId);
        row.addProperty("uid", String.valueOf(u.id));
        row.addProperty("via_id", String.valueOf(viaId));
        row.addProperty("type", type);
        row.addProperty("created_at", String.valueOf(createdAt));
        return row;
    }

    private static java.math.BigDecimal claimed(State.Redbag r) {
        java.math.BigDecimal t = java.math.BigDecimal.ZERO.setScale(2);
        for (State.Claim c : r.claims.values()) t = t.add(c.share);
        return t;
    }

    private static JsonArray strings(List<String> values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(v);
        return a;
    }

    private static String avatar(User u) {
        return u.headimgurl == null || u.headimgurl.isEmpty() ? AuthApi.DEFAULT_AVATAR : u.headimgurl;
    }

    /** The id in the field, or -1 when absent or not a number. */
    private static int id(String value) {
        try {
            return value == null ? -1 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
