// Stand-in for the app's backend (not the real server): publishing a red packet from the Publish tab (create, and erase when its WeChat payment is cancelled).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * /api/m1/redbag/create-redbag and /api/m1/redbag/erase-red-envelope, and beside them the two paths of
 * the older publish screens nothing opens (BroadFragment, NoticeActivity): /api/m1/user/set-label and
 * /api/m1/main/announcement-create. All need a session; none is signed.
 * <p>
 * A packet is one of the options of seed.json "base_config" redbag (its money as total_money, its
 * amount as numbers). The app sends type 3 for a packet of words, pictures and a link, and 11 for a
 * video one (members only); both become a user's packet (State.Redbag type 1 or 11) that
 * /api/m1/redbag/new-redbag-list lists at its longitude and latitude. scope is the range in km the app's
 * map page offers (seed.json "publish" scopes_km): only users within it are shown the packet; targets is
 * its audience (0 everyone, 1 men, 2 women, User.gender). The total is paid from the money balance
 * (User.money). When that is short, nothing is published: the packet waits here, unpaid, and the reply
 * is code 11 with a payment (via_type "redbag") that /api/m1/main/wx-pay answers; WeChat Pay never
 * completes here, and cancelling it erases the waiting packet.
 */
final class PublishApi {

    /** The via_type of a packet waiting for its WeChat payment (code 11 and wx-pay). */
    static final String VIA_REDBAG = "redbag";

    private PublishApi() {
    }

    /** A packet whose payment was asked for by WeChat; it is published once paid (never, here). */
    private static final class Waiting {
        final String viaId;
        final int userId;
        final JsonObject fields;

        Waiting(String viaId, int userId, JsonObject fields) {
            this.viaId = viaId;
            this.userId = userId;
            this.fields = fields;
        }
    }

    static void register(BackendServer s) {
        State st = s.state();
        JsonObject conf = st.seed("publish").getAsJsonObject();
        List<Integer> scopes = new ArrayList<>();
        for (JsonElement e : conf.getAsJsonArray("scopes_km")) scopes.add(e.getAsInt());
        int remarksMax = conf.get("remarks_max").getAsInt();
        BigDecimal announcementPrice = new BigDecimal(ShopApi.str(conf, "announcement_price"));
        Map<String, Waiting> waiting = new LinkedHashMap<>();
        int[] lastVia = {0};
        // the labels each user chose (label ids of base_config), and the announcements users paid for
        Map<Integer, List<String>> labels = new LinkedHashMap<>();
        List<JsonObject> announcements = new ArrayList<>();

        // POST {remarks, total_money, numbers, type, scope, address, longitude, latitude, encrypted,
        // targets, link?, thumb?, pay_type} (BroadSeeModel, BroadModel; thumb: the uploaded pictures
        // joined by ";", or the video) → the money balance pays total_money and the packet is published
        // near its position; data = {isMaster (User.isMember), ad_money (diamonds), user_nums (the money
        // left)} (BalancePayBean). Money short: code 11 data = {via_id, via_type "redbag", pay_amount (the
        // total)} (PayFaildBean). Code 1: a field the app checks is missing or not one of the options.
        s.route("/api/m1/redbag/create-redbag", req -> {
            User u = req.user;
            String remarks = req.get("remarks", "").trim();
            if (remarks.isEmpty()) throw new Reply.Failure(1, "请输入对大家说的话");
            if (remarks.length() > remarksMax) throw new Reply.Failure(1, "说的话不能超过" + remarksMax + "个字");
            BigDecimal total = option(st, req.get("total_money", ""), req.get("numbers", ""));
            int numbers = Integer.parseInt(req.get("numbers").trim());
            int type = req.getInt("type", 0);
            if (type != 3 && type != 11) throw new Reply.Failure(1, "红包类型不正确");
            if (type == 11 && u.isMember != 1) throw new Reply.Failure(1, "普通用户不可以发视频红包");
            int scope = req.getInt("scope", 0);
            if (!scopes.contains(scope)) throw new Reply.Failure(1, "请选择位置/范围信息！");
            String address = req.get("address", "").trim();
            double lat = RedbagApi.number(req, "latitude");
            double lon = RedbagApi.number(req, "longitude");
            if (address.isEmpty() || (lat == 0 && lon == 0) || Math.abs(lat) > 90 || Math.abs(lon) > 180) {
                throw new Reply.Failure(1, "请选择位置/范围信息！");
            }
            int targets = req.getInt("targets", 0);
            if (targets < 0 || targets > 2) throw new Reply.Failure(1, "目标群体不正确");
            String thumb = req.get("thumb", "").trim();
            if (type == 11 && thumb.isEmpty()) throw new Reply.Failure(1, "请上传视频");

            JsonObject fields = new JsonObject();
            fields.addProperty("remarks", remarks);
            fields.addProperty("total", OrderApi.money(total));
            fields.addProperty("numbers", numbers);
            fields.addProperty("type", type);
            fields.addProperty("scope", scope);
            fields.addProperty("address", address);
            fields.addProperty("latitude", lat);
            fields.addProperty("longitude", lon);
            fields.addProperty("targets", targets);
            fields.addProperty("link", req.get("link", "").trim());
            fields.addProperty("thumb", thumb);

            if (u.money.compareTo(total) < 0) {
                String viaId = String.valueOf(++lastVia[0]);
                waiting.put(viaId, new Waiting(viaId, u.id, fields));
                st.expectPayment(VIA_REDBAG, viaId, u.id, total);
                JsonObject data = new JsonObject();
                data.addProperty("via_id", viaId);
                data.addProperty("via_type", VIA_REDBAG);
                data.addProperty("pay_amount", OrderApi.money(total));
                return Reply.of(11, "余额不足", data);
            }
            u.money = u.money.subtract(total);
            publish(st, u, fields);
            JsonObject data = new JsonObject();
            data.addProperty("isMaster", u.isMember);
            data.addProperty("ad_money", String.valueOf(u.diamonds));
            data.addProperty("user_nums", OrderApi.money(u.money));
            return Reply.ok("发布成功", data);
        });

        // POST {id} (BroadSeeModel, when the user cancels WeChat Pay; id is the via_id of code 11) →
        // the user's waiting packet and its payment are dropped; data = {} (DeletQuestionBean reads
        // code and msg). Code 1: no packet of this user waits under that id.
        s.route("/api/m1/redbag/erase-red-envelope", req -> {
            String viaId = req.get("id", "").trim();
            Waiting w = waiting.get(viaId);
            if (w == null || w.userId != req.user.id) throw new Reply.Failure(1, "红包不存在或已支付");
            waiting.remove(viaId);
            st.dropPayment(VIA_REDBAG, viaId);
            return Reply.ok("已取消", new JsonObject());
        });

        // POST {label} (BroadModel: the checked label ids joined by ",") → the user's labels are now
        // these; data = {} (LabelBean reads code and msg). Code 1: none, or an id base_config lacks.
        s.route("/api/m1/user/set-label", req -> {
            List<String> known = new ArrayList<>();
            for (JsonElement e : st.seed("base_config").getAsJsonObject().getAsJsonArray("label")) {
                known.add(ShopApi.str(e.getAsJsonObject(), "id"));
            }
            List<String> chosen = new ArrayList<>();
            for (String id : req.get("label", "").split(",")) {
                if (id.trim().isEmpty()) continue;
                if (!known.contains(id.trim())) throw new Reply.Failure(1, "标签不存在");
                if (!chosen.contains(id.trim())) chosen.add(id.trim());
            }
            if (chosen.isEmpty()) throw new Reply.Failure(1, "请选择标签！");
            labels.put(req.user.id, chosen);
            return Reply.ok("标签保存成功", new JsonObject());
        });

        // POST {title, image, link, content, pay_type} (NoticeActivity) → the money balance pays
        // announcement_price and the announcement is kept; data as create-redbag's (BalancePayBean).
        // Money short: code 11 "余额不足" (the screen offers a recharge). Code 1: no title.
        s.route("/api/m1/main/announcement-create", req -> {
            User u = req.user;
            String title = req.get("title", "").trim();
            if (title.isEmpty()) throw new Reply.Failure(1, "请填写标题！");
            if (u.money.compareTo(announcementPrice) < 0) throw new Reply.Failure(11, "余额不足");
            u.money = u.money.subtract(announcementPrice);
            AccountApi.book(st, u, "-" + OrderApi.money(announcementPrice), "发布公告", "余额");
            JsonObject a = new JsonObject();
            a.addProperty("uid", u.id);
            a.addProperty("title", title);
            for (String k : new String[]{"image", "link", "content"}) a.addProperty(k, req.get(k, ""));
            a.addProperty("created_at", st.now());
            announcements.add(a);
            JsonObject data = new JsonObject();
            data.addProperty("isMaster", u.isMember);
            data.addProperty("ad_money", String.valueOf(u.diamonds));
            data.addProperty("user_nums", OrderApi.money(u.money));
            return Reply.ok("发布成功", data);
        });
    }

    /** The total of the base_config redbag option with this money and amount; code 1 otherwise. */
    private static BigDecimal option(State st, String money, String numbers) {
        for (JsonElement e : st.seed("base_config").getAsJsonObject().getAsJsonArray("redbag")) {
            JsonObject o = e.getAsJsonObject();
            if (ShopApi.str(o, "money").equals(money.trim()) && ShopApi.str(o, "amount").equals(numbers.trim())) {
                return new BigDecimal(money.trim()).setScale(2);
            }
        }
        throw new Reply.Failure(1, "请选择金额");
    }

    /** Makes the paid packet a user's packet of State, split into its shares. */
    private static void publish(State st, User u, JsonObject f) {
        boolean video = f.get("type").getAsInt() == 11;
        State.Redbag r = st.newRedbag(0, video ? 11 : 1);
        r.senderId = u.id;
        r.latitude = f.get("latitude").getAsDouble();
        r.longitude = f.get("longitude").getAsDouble();
        r.address = ShopApi.str(f, "address");
        r.province = u.province;
        r.city = u.city;
        r.remarks = ShopApi.str(f, "remarks");
        r.link = ShopApi.str(f, "link");
        String thumb = ShopApi.str(f, "thumb");
        if (video) {
            r.videoUrl = thumb;
        } else if (!thumb.isEmpty()) {
            for (String path : thumb.split(";")) r.images.add(path);
        }
        r.scope = f.get("scope").getAsInt();
        r.targets = f.get("targets").getAsInt();
        r.createdAt = st.now();
        r.shares.addAll(RedbagApi.split(new BigDecimal(ShopApi.str(f, "total")), f.get("numbers").getAsInt(),
                new Random(r.id * 7919L)));
    }

    /** True when the list may show this packet to u at (lat, lon): its sender, or its audience within its range. */
    static boolean reaches(State.Redbag r, User u, double lat, double lon) {
        if (r.senderId == u.id) return true;
        if (r.targets != 0 && r.targets != u.gender) return false;
        return r.scope == 0 || RedbagApi.km(lat, lon, r) <= r.scope;
    }
}
