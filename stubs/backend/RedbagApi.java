// Stand-in for the app's backend (not the real server): the red-packet paths of the Home tab (list, open, claim, triple, tips, messages, video packets) and the ad, device, version and wallet paths beside them.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * The red packets of seed.json "redbag" (State.Redbag) and what users do with them:
 * <ul>
 * <li>/api/m1/redbag/new-redbag-list: the packets near the request position, sorted;</li>
 * <li>/api/m1/new-redbag/open (types 1, 11; signed), /api/m1/redbag/new-open (other types): the
 * OpenRedPacketBean data with the claim sign; /api/m1/new-redbag/user-redbag and /redbag/get-detail:
 * the same details later;</li>
 * <li>/api/m1/redbag/new-receive (types 1, 11), /new-sys-receive (system money), /new-gold-receive
 * (type 4): one share into the claimer's wallet, once per user; /new-receive-triple and
 * /new-sys-receive-triple: the reward-video bonus (three times the share), once;</li>
 * <li>/api/m1/new-redbag/redbag-reward: diamonds from the tipper to the sender (code 1002 when short);</li>
 * <li>/api/m1/redbag/leave-words, /new-redbag/leave-list: messages under a user's packet;</li>
 * <li>/api/m1/new-redbag/video-redbag, /video-redbag-like, /video-redbag-share, /video-leave-list-out,
 * /video-leave-list-in, /video-leave-like, /api/m1/redbag/leave-video-words: video packets;</li>
 * <li>/api/m1/ad/get-ad-by-user (seed.json "ads"), /api/m1/user/collect-device-info,
 * /api/m1/version/check (public; seed.json "version") and /api/m1/common/wallet.</li>
 * </ul>
 * Signed requests are checked over exactly the keys their caller puts into the sign map, plus timestamp
 * (ShopApi.checkSign). A claim echoes the sign its user got when opening the packet instead. Money
 * (User.money, "user_nums") takes claims of types 1, 3 and 11; gold (User.gold) takes type 4. Every
 * refusal is code 1 with the reason in msg, except a tip the diamonds can't pay (1002).
 */
final class RedbagApi {

    /** Rows per page of the messages of a user's packet. */
    static final int LEAVE_PAGE = 10;
    /** Replies shown under a video comment in video-leave-list-out; video-leave-list-in pages the rest. */
    static final int CHILD_PREVIEW = 2;
    /** Replies per page of video-leave-list-in (the app asks for more while a page is full, over 4). */
    static final int CHILD_PAGE = 5;
    /** Claims of a reward video pay this many times the share. */
    static final int TRIPLE = 3;

    private static final double EARTH_KM = 6371.0;

    private RedbagApi() {
    }

    static void register(BackendServer s) {
        State st = s.state();
        seed(st);

        // ---- the list and opening ---------------------------------------------------------------

        // POST {sort, redbagType, latitude, longitude} (SeeModel; RedPcktModel sends no sort) → data =
        // {list[{id, uid, type, remain, remarks, address, headimg, nickname, opened_numbers, longitude,
        // latitude, created_at (epoch seconds), distance (km, 2 decimals), city, province, is_open
        // ("1" = this user claimed it), ad_image, ad_link}], gold, ad_money, level, title,
        // recharge_activity_image (seed.json), jeusu_begin_time, jeusu_apply_end_time, goods_list[{id,
        // image, goodsname, discount_price, goodsprice}]} (RedPacketListBean). The packets within
        // list_radius_km that still have shares or that this user claimed. sort is "" (nearest first)
        // or codes joined by "_", applied in turn, the pairs of the app's sort pop-ups: 2 newest first,
        // 1 oldest first, 4 nearest first, 3 farthest first, 6 most shares left first, 5 fewest left
        // first (SeeFragment's three tabs send 2, 4 and 5).
        s.route("/api/m1/redbag/new-redbag-list", req -> {
            User u = req.user;
            double lat = number(req, "latitude");
            double lon = number(req, "longitude");
            JsonObject conf = st.seed("redbag").getAsJsonObject();
            double radius = conf.get("list_radius_km").getAsDouble();
            List<State.Redbag> found = new ArrayList<>();
            for (State.Redbag r : st.redbags()) {
                boolean mine = r.claims.containsKey(u.id);
                if ((r.remain() > 0 || mine) && km(lat, lon, r) <= radius && PublishApi.reaches(r, u, lat, lon)) found.add(r);
            }
            found.sort(order(req.get("sort", ""), lat, lon));
            JsonArray list = new JsonArray();
            for (State.Redbag r : found.subList(0, Math.min(found.size(), conf.get("list_limit").getAsInt()))) {
                list.add(listRow(st, u, r, lat, lon));
            }
            JsonArray goods = new JsonArray();
            for (JsonObject g : ShopApi.page(ShopApi.goods(st.shop(), g -> true), 1)) {
                goods.add(ShopApi.listRow(g, "id", "image", "goodsname", "discount_price", "goodsprice"));
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            data.addProperty("gold", OrderApi.money(u.gold));
            data.addProperty("ad_money", String.valueOf(u.diamonds));
            data.addProperty("level", u.isMember);
            data.addProperty("title", "0");
            data.addProperty("recharge_activity_image", ShopApi.str(conf, "recharge_activity_image"));
            // the sweepstake's current round: its sign-up window (epoch seconds, JesusApi)
            data.addProperty("jeusu_begin_time", String.valueOf(JesusApi.times(st)[0]));
            data.addProperty("jeusu_apply_end_time", String.valueOf(JesusApi.times(st)[1]));
            data.add("goods_list", goods);
            return Reply.ok(s.withAbsoluteUrls(data));
        });

        // POST {timestamp, sign, longitude, latitude, type, id} (SeeModel, RedPcktModel for types 1 and
        // 11; signed over all four) → data = the packet's details (see details()) with sign, the value
        // the claim must send back. Unknown id or a type other than the packet's: code 1 "红包不存在";
        // no share left for a user who has not claimed: code 1.
        s.route("/api/m1/new-redbag/open", req -> {
            ShopApi.checkSign(req, "longitude", "latitude", "type", "id");
            return open(s, st, req);
        });

        // POST {longitude, latitude, type, id} (unsigned; the other types) → as /new-redbag/open.
        s.route("/api/m1/redbag/new-open", req -> open(s, st, req));

        // POST {timestamp, sign, id, way} (RedPcktDtlModel, signed over id and way; way 1 a packet
        // received, 2 one sent) → data = the details with sign, whatever the packet's state.
        s.route("/api/m1/new-redbag/user-redbag", req -> {
            ShopApi.checkSign(req, "id", "way");
            State.Redbag r = redbag(st, req.get("id"));
            return Reply.ok(s.withAbsoluteUrls(details(s, st, req.user, r)));
        });

        // POST {id, type, way} (RedPcktSysModel, unsigned) → data = {money (this user's share when
        // claimed, else the next share), user_img_list[{headimgurl}], sys_ad{link, price, source, title,
        // remark, imgsrc}} (ReceiveSystemClickBean).
        s.route("/api/m1/redbag/get-detail", req -> {
            State.Redbag r = redbag(st, req.get("id"));
            JsonObject full = details(s, st, req.user, r);
            JsonObject data = new JsonObject();
            data.add("money", full.get("money"));
            data.add("user_img_list", full.get("user_img_list"));
            if (full.has("sys_ad")) data.add("sys_ad", full.get("sys_ad"));
            return Reply.ok(s.withAbsoluteUrls(data));
        });

        // ---- claiming ------------------------------------------------------------------------------

        // POST {sign, id, encrypted} (RedPcktDtlModel, VideoModel: sign is the one open gave) → takes
        // the next share of a type 1 or 11 packet into the user's money; data = {receive_money,
        // user_nums (money balance), user_gold, enough_num (claims a day), current_num (claims left
        // today), jeusu_total_money} (UserRedBean). Code 1: "红包不存在", "红包类型不符", "请先打开红包",
        // "签名错误", "您已经领取过该红包", "不能领取自己发的红包", "来晚了，红包已被领完",
        // "今日领取次数已用完，明天再来吧".
        s.route("/api/m1/redbag/new-receive", req -> {
            State.Redbag r = redbag(st, req.get("id"));
            if (!r.fromUser()) throw new Reply.Failure(1, "红包类型不符");
            checkOpenSign(st, req, r);
            State.Claim c = claim(st, req.user, r, 1);
            JsonObject data = claimData(st, req.user, c);
            data.addProperty("jeusu_total_money", "0.00");
            return Reply.ok("领取成功", data);
        });

        // POST {sign, id, encrypted, type} or {sign, id, encrypted, from_id, type=3} (RedPcktSysModel;
        // sign from open) → as new-receive for a system packet paid in money (GetRedPacgBean).
        s.route("/api/m1/redbag/new-sys-receive", req -> {
            State.Redbag r = redbag(st, req.get("id"));
            if (r.fromUser() || r.gold()) throw new Reply.Failure(1, "红包类型不符");
            checkOpenSign(st, req, r);
            State.Claim c = claim(st, req.user, r, 1);
            return Reply.ok("领取成功", claimData(st, req.user, c));
        });

        // POST {sign, id} (RedPcktSysModel for type "4"; sign from open) → takes the next share of a
        // gold packet into the user's gold; data = {user_gold, user_nums, receive_money, enough_num,
        // current_num} (GoldMoneyBean); msg "领取成功，获得 N 金币" (the app shows it).
        s.route("/api/m1/redbag/new-gold-receive", req -> {
            State.Redbag r = redbag(st, req.get("id"));
            if (!r.gold()) throw new Reply.Failure(1, "红包类型不符");
            checkOpenSign(st, req, r);
            State.Claim c = claim(st, req.user, r, 1);
            return Reply.ok("领取成功，获得" + OrderApi.money(c.share) + "金币", claimData(st, req.user, c));
        });

        // POST {id, sign, timestamp (String), encrypted} (RedPcktDtlActivity after the reward video;
        // signed over id) → for a type 1 or 11 packet: not claimed yet, the claim pays three times the
        // share; claimed before, the bonus of two more shares. data = {receive_money (what this call
        // paid), user_nums, user_gold}. A second bonus: code 1 "您已领取过翻倍奖励" (and the claim's own
        // refusals).
        s.route("/api/m1/redbag/new-receive-triple", req -> {
            ShopApi.checkSign(req, "id");
            State.Redbag r = redbag(st, req.get("id"));
            if (!r.fromUser()) throw new Reply.Failure(1, "红包类型不符");
            return triple(st, req.user, r);
        });

        // POST {id, sign, timestamp, encrypted} or, from the TT reward, also {type} (RedPcktSysDtlActivity;
        // signed over id, or id and type) → as new-receive-triple for a system packet; a gold packet's
        // bonus goes to gold.
        s.route("/api/m1/redbag/new-sys-receive-triple", req -> {
            if (req.get("type") == null || !ShopApi.signMatches(req, "id", "type")) ShopApi.checkSign(req, "id");
            State.Redbag r = redbag(st, req.get("id"));
            if (r.fromUser()) throw new Reply.Failure(1, "红包类型不符");
            return triple(st, req.user, r);
        });

        // ---- tips and messages ---------------------------------------------------------------------

        // POST {timestamp, sign, reward, id} (RedPcktDtlModel, signed over reward and id; reward is the
        // number of diamonds, 1 to 4 in the app) → moves reward diamonds from the user to the packet's
        // sender; data = {ad_money (the user's diamonds left), reward_amount (diamonds tipped through
        // this packet), reward_people (users who tipped)} (RedbagRewardBean), msg "打赏成功". Too few
        // diamonds: code 1002 "钻石不足，请先充值" (the screen offers the recharge page on 1002). A system
        // packet, one's own packet or a reward that is not a whole number above 0: code 1.
        s.route("/api/m1/new-redbag/redbag-reward", req -> {
            ShopApi.checkSign(req, "reward", "id");
            User u = req.user;
            State.Redbag r = redbag(st, req.get("id"));
            if (!r.fromUser()) throw new Reply.Failure(1, "系统红包不能打赏");
            if (r.senderId == u.id) throw new Reply.Failure(1, "不能打赏自己的红包");
            int reward = req.getInt("reward", 0);
            if (reward <= 0) throw new Reply.Failure(1, "打赏数量不正确");
            if (u.diamonds < reward) throw new Reply.Failure(1002, "钻石不足，请先充值");
            User sender = st.user(r.senderId);
            u.diamonds -= reward;
            if (sender != null) sender.diamonds += reward;
            AccountApi.book(st, u, "-" + reward, "打赏红包", "钻石");
            AccountApi.book(st, sender, "+" + reward, "收到打赏", "钻石");
            r.tips.merge(u.id, reward, Integer::sum);
            JsonObject data = new JsonObject();
            data.addProperty("ad_money", String.valueOf(u.diamonds));
            data.addProperty("reward_amount", String.valueOf(tipped(r)));
            data.addProperty("reward_people", r.tips.size());
            return Reply.ok("打赏成功", data);
        });

        // POST {words, from_id, pid, sign, timestamp} (RedPcktDtlModel, signed over from_id and words;
        // pid "0" or absent for a new message, else the id of the message replied to) → adds the message;
        // data = {id, nickname, headimgurl, words} (LeaveSuccessBean), msg "留言成功". Empty words, an
        // unknown packet or pid: code 1.
        s.route("/api/m1/redbag/leave-words", req -> {
            ShopApi.checkSign(req, "from_id", "words");
            State.Redbag r = redbag(st, req.get("from_id"));
            State.RedbagComment c = comment(st, req.user, r, false, req.get("pid"), req.get("words"));
            JsonObject data = new JsonObject();
            data.addProperty("id", c.id);
            data.addProperty("nickname", req.user.nickname);
            data.addProperty("headimgurl", req.user.headimgurl);
            data.addProperty("words", c.words);
            return Reply.ok("留言成功", s.withAbsoluteUrls(data));
        });

        // POST {sign, timestamp, page, id} (RedPcktDtlModel, signed over page and id; id is the packet's
        // from_id) → data = [{id, uid, pid, nickname, words, to_user_id, to_user_nickname ("" at the
        // top), user_avatar}] (NewsLeaveListBean): the packet's messages, newest first, LEAVE_PAGE a page.
        s.route("/api/m1/new-redbag/leave-list", req -> {
            ShopApi.checkSign(req, "page", "id");
            State.Redbag r = redbag(st, req.get("id"));
            List<State.RedbagComment> all = st.redbagComments(r.id, false);
            Collections.reverse(all);
            int page = ShopApi.page(req);
            int from = (page - 1) * LEAVE_PAGE;
            JsonArray data = new JsonArray();
            for (State.RedbagComment c : from >= all.size() ? new ArrayList<State.RedbagComment>()
                    : all.subList(from, Math.min(all.size(), from + LEAVE_PAGE))) {
                User author = st.user(c.userId);
                User to = c.toUserId == 0 ? null : st.user(c.toUserId);
                JsonObject row = new JsonObject();
                row.addProperty("id", c.id);
                row.addProperty("uid", String.valueOf(c.userId));
                row.addProperty("pid", c.pid);
                row.addProperty("nickname", nickname(author));
                row.addProperty("words", c.words);
                row.addProperty("to_user_id", to == null ? "" : String.valueOf(to.id));
                row.addProperty("to_user_nickname", to == null ? "" : nickname(to));
                row.addProperty("user_avatar", avatar(author));
                data.add(row);
            }
            return Reply.ok(s.withAbsoluteUrls(data));
        });

        // ---- video packets -------------------------------------------------------------------------

        // POST {id, way, sign, timestamp} (VideoModel, signed over id and way) → data = the details
        // (see details()) plus video_url, video_img, like_num, is_like, share_num, leave_num (comments),
        // remain and created_at (VideoDetialBean). Not a video packet: code 1 "视频红包不存在".
        s.route("/api/m1/new-redbag/video-redbag", req -> {
            ShopApi.checkSign(req, "id", "way");
            State.Redbag r = video(st, req.get("id"));
            JsonObject data = details(s, st, req.user, r);
            data.addProperty("video_url", r.videoUrl);
            data.addProperty("video_img", r.videoImg);
            data.addProperty("like_num", String.valueOf(r.likes.size()));
            data.addProperty("is_like", r.likes.contains(req.user.id) ? 1 : 0);
            data.addProperty("share_num", String.valueOf(r.shareCount));
            data.addProperty("leave_num", String.valueOf(st.redbagComments(r.id, true).size()));
            data.addProperty("remain", String.valueOf(r.remain()));
            data.addProperty("created_at", String.valueOf(r.createdAt));
            return Reply.ok(s.withAbsoluteUrls(data));
        });

        // POST {id, sign, timestamp} (VideoModel, signed over id) → likes the video, or takes the like
        // back: data = {like_num, is_like} (VideoLikeBean). A user's like counts once.
        s.route("/api/m1/new-redbag/video-redbag-like", req -> {
            ShopApi.checkSign(req, "id");
            State.Redbag r = video(st, req.get("id"));
            boolean wasLiked = r.likes.remove(req.user.id);
            if (!wasLiked) r.likes.add(req.user.id);
            JsonObject data = new JsonObject();
            data.addProperty("like_num", String.valueOf(r.likes.size()));
            data.addProperty("is_like", wasLiked ? 0 : 1);
            return Reply.ok(wasLiked ? "已取消点赞" : "点赞成功", data);
        });

        // POST {id} (VideoModel, unsigned) → counts one share: data = {share_num} (VideoShareBean).
        s.route("/api/m1/new-redbag/video-redbag-share", req -> {
            State.Redbag r = video(st, req.get("id"));
            r.shareCount++;
            JsonObject data = new JsonObject();
            data.addProperty("share_num", String.valueOf(r.shareCount));
            return Reply.ok("分享成功", data);
        });

        // POST {id, sign, timestamp} (VideoModel, signed over id) → data = {num (all comments and
        // replies), list[{id, from_id, nickname, user_avatar, words, created_at ("yyyy-MM-dd HH:mm"),
        // zan_nums, is_like, child[first CHILD_PREVIEW replies, see childRow]}]} (VideoLeaveListBean):
        // the top comments, newest first.
        s.route("/api/m1/new-redbag/video-leave-list-out", req -> {
            ShopApi.checkSign(req, "id");
            State.Redbag r = video(st, req.get("id"));
            List<State.RedbagComment> all = st.redbagComments(r.id, true);
            JsonArray list = new JsonArray();
            for (int i = all.size() - 1; i >= 0; i--) {
                State.RedbagComment c = all.get(i);
                if (!"0".equals(c.pid)) continue;
                User author = st.user(c.userId);
                JsonObject row = new JsonObject();
                row.addProperty("id", c.id);
                row.addProperty("from_id", String.valueOf(r.id));
                row.addProperty("nickname", nickname(author));
                row.addProperty("user_avatar", avatar(author));
                row.addProperty("words", c.words);
                row.addProperty("created_at", time(c.createdAt));
                row.addProperty("zan_nums", String.valueOf(c.likes.size()));
                row.addProperty("is_like", c.likes.contains(req.user.id) ? 1 : 0);
                JsonArray child = new JsonArray();
                List<State.RedbagComment> replies = replies(all, c.id);
                for (State.RedbagComment reply : replies.subList(0, Math.min(CHILD_PREVIEW, replies.size()))) {
                    child.add(childRow(st, req.user, reply));
                }
                row.add("child", child);
                list.add(row);
            }
            JsonObject data = new JsonObject();
            data.addProperty("num", String.valueOf(all.size()));
            data.add("list", list);
            return Reply.ok(s.withAbsoluteUrls(data));
        });

        // POST {id, page, sign, timestamp} (VideoModel, signed over id and page; id is a top comment) →
        // data = [child rows] (VideoChildBean): its replies after the CHILD_PREVIEW shown with it,
        // oldest first, CHILD_PAGE a page. Not a video comment: code 1.
        s.route("/api/m1/new-redbag/video-leave-list-in", req -> {
            ShopApi.checkSign(req, "id", "page");
            State.RedbagComment top = st.redbagComment(req.get("id", ""));
            if (top == null || !top.video) throw new Reply.Failure(1, "评论不存在");
            List<State.RedbagComment> replies = replies(st.redbagComments(top.redbagId, true), top.id);
            int from = CHILD_PREVIEW + (ShopApi.page(req) - 1) * CHILD_PAGE;
            JsonArray data = new JsonArray();
            for (int i = from; i < Math.min(replies.size(), from + CHILD_PAGE); i++) {
                data.add(childRow(st, req.user, replies.get(i)));
            }
            return Reply.ok(s.withAbsoluteUrls(data));
        });

        // POST {id, sign, timestamp} (VideoModel, signed over id; a video comment or reply) → likes it or
        // takes the like back: data = {num, is_like} (IsLikeBean). Not a video comment: code 1.
        s.route("/api/m1/new-redbag/video-leave-like", req -> {
            ShopApi.checkSign(req, "id");
            State.RedbagComment c = st.redbagComment(req.get("id", ""));
            if (c == null || !c.video) throw new Reply.Failure(1, "评论不存在");
            boolean wasLiked = c.likes.remove(req.user.id);
            if (!wasLiked) c.likes.add(req.user.id);
            JsonObject data = new JsonObject();
            data.addProperty("num", String.valueOf(c.likes.size()));
            data.addProperty("is_like", wasLiked ? 0 : 1);
            return Reply.ok(data);
        });

        // POST {from_id, pid, words} (VideoModel, unsigned; from_id the video packet, pid "0"/empty for a
        // new comment, else the comment or reply answered) → adds it; data = the new comment as a child
        // row plus from_id, pid and user_avatar (VideoLeaveSucess), msg "评论成功". Code 1 for empty
        // words, an unknown packet or pid.
        s.route("/api/m1/redbag/leave-video-words", req -> {
            State.Redbag r = video(st, req.get("from_id"));
            State.RedbagComment c = comment(st, req.user, r, true, req.get("pid"), req.get("words"));
            JsonObject data = childRow(st, req.user, c);
            data.addProperty("from_id", String.valueOf(r.id));
            data.addProperty("pid", c.pid);
            data.addProperty("user_avatar", avatar(req.user));
            return Reply.ok("评论成功", s.withAbsoluteUrls(data));
        });

        // ---- ads, device, version, wallet ------------------------------------------------------------

        // POST {app_type, action} (RequestAdListener, RedPcktModel) → data = {ad{ad_id, platform_code,
        // ad_bonus, ad_bonus_money}} (ADTypeBean) from seed.json "ads"; an action it lacks: code 1.
        s.route("/api/m1/ad/get-ad-by-user", req -> {
            JsonObject ads = st.seed("ads").getAsJsonObject();
            JsonElement ad = ads.get(req.get("action", ""));
            if (ad == null || !ad.isJsonObject()) {
                throw new Reply.Failure(1, "暂无可用广告");
            }
            JsonObject data = new JsonObject();
            data.add("ad", ad);
            return Reply.ok(data);
        });

        // POST {resolution, sp, network, identifier, device_type, os_type, is_root} (SeeModel,
        // RedPcktModel) → keeps them on the user (User.device); data = {} (DeviceBean).
        s.route("/api/m1/user/collect-device-info", req -> {
            for (String k : new String[]{"resolution", "sp", "network", "identifier", "device_type", "os_type", "is_root"}) {
                String v = req.get(k);
                if (v != null) req.user.device.put(k, v);
            }
            return Reply.ok(new JsonObject());
        });

        // POST {version, type} (SeeModel, RedPcktModel) → an older version than seed.json "version"
        // latest: data = {url, description, type ("1" forced)} (VersionBean); otherwise data null
        // (the app then does nothing).
        s.routePublic("/api/m1/version/check", req -> {
            JsonObject v = st.seed("version").getAsJsonObject();
            if (compareVersions(req.get("version", ""), v.get("latest").getAsString()) >= 0) return Reply.ok(null);
            JsonObject data = new JsonObject();
            data.addProperty("url", s.abs(v.get("url").getAsString()));
            data.add("description", v.get("description"));
            data.add("type", v.get("type"));
            return Reply.ok(data);
        });

        // POST {sign, timestamp} (RedPcktModel, signed over timestamp alone) → data = {ad_money
        // (diamonds), user_nums (money), user_gold, is_vip ("0"/"1"), vip_end_time ("" when none)}
        // (UserWalletBean).
        s.route("/api/m1/common/wallet", req -> {
            ShopApi.checkSign(req);
            User u = req.user;
            JsonObject data = new JsonObject();
            data.addProperty("ad_money", String.valueOf(u.diamonds));
            data.addProperty("user_nums", OrderApi.money(u.money));
            data.addProperty("user_gold", OrderApi.money(u.gold));
            data.addProperty("is_vip", String.valueOf(u.isMember));
            data.addProperty("vip_end_time", u.memberUntil == 0 ? "" : String.valueOf(u.memberUntil));
            return Reply.ok(data);
        });
    }

    // ---- the seed -------------------------------------------------------------------------------

    /** Adds the senders, packets and comments of seed.json "redbag" to a fresh state. */
    private static void seed(State st) {
        JsonObject conf = st.seed("redbag").getAsJsonObject();
        for (JsonObject o : ShopApi.objects(conf.getAsJsonArray("senders"))) {
            User u = st.seedUser(o.get("id").getAsInt(), ShopApi.str(o, "nickname"));
            u.headimgurl = ShopApi.str(o, "headimgurl");
            u.gender = o.get("gender").getAsInt();
            u.province = ShopApi.str(o, "province");
            u.city = ShopApi.str(o, "city");
        }
        long now = st.now();
        for (JsonObject o : ShopApi.objects(conf.getAsJsonArray("packets"))) {
            State.Redbag r = st.newRedbag(o.get("id").getAsInt(), o.get("type").getAsInt());
            r.senderId = o.has("uid") ? o.get("uid").getAsInt() : 0;
            if (r.fromUser() != (st.user(r.senderId) != null)) {
                throw new IllegalStateException("red packet " + r.id + ": a user's packet needs a seeded uid, a system one none");
            }
            r.latitude = o.get("latitude").getAsDouble();
            r.longitude = o.get("longitude").getAsDouble();
            r.province = ShopApi.str(o, "province");
            r.city = ShopApi.str(o, "city");
            r.address = ShopApi.str(o, "address");
            r.remarks = ShopApi.str(o, "remarks");
            r.link = ShopApi.str(o, "link");
            if (o.has("images")) {
                for (JsonElement e : o.getAsJsonArray("images")) r.images.add(e.getAsString());
            }
            r.videoUrl = ShopApi.str(o, "video_url");
            r.videoImg = ShopApi.str(o, "video_img");
            r.sysAd = o.has("sys_ad") ? o.getAsJsonObject("sys_ad") : null;
            r.createdAt = now - 60L * o.get("minutes_ago").getAsLong();
            r.shares.addAll(split(new BigDecimal(ShopApi.str(o, "total")), o.get("shares").getAsInt(),
                    new Random(r.id * 7919L)));
        }
        List<State.RedbagComment> made = new ArrayList<>();
        for (JsonObject o : ShopApi.objects(conf.getAsJsonArray("comments"))) {
            State.RedbagComment to = o.has("reply_to") ? made.get(o.get("reply_to").getAsInt() - 1) : null;
            State.RedbagComment c = st.addRedbagComment(o.get("redbag").getAsInt(), o.get("video").getAsBoolean(),
                    o.get("uid").getAsInt(), to == null ? "0" : to.id, to == null ? "0" : bigId(to),
                    to == null ? 0 : to.userId, ShopApi.str(o, "words"), now - 60L * o.get("minutes_ago").getAsLong());
            made.add(c);
        }
    }

    /**
     * Splits a total (2 decimals) into n shares of at least 0.01 each, by the two-times-average rule:
     * each share but the last is drawn from 0.01 to twice the average of what is left, less 0.01.
     */
    static List<BigDecimal> split(BigDecimal total, int n, Random random) {
        long cents = total.movePointRight(2).longValueExact();
        if (n < 1 || cents < n) throw new IllegalArgumentException("cannot split " + total + " into " + n);
        List<BigDecimal> out = new ArrayList<>();
        for (int left = n; left > 1; left--) {
            // The largest share leaves 0.01 for each share still to come.
            long upper = Math.max(1, Math.min(2 * cents / left - 1, cents - (left - 1)));
            long c = 1 + (long) (random.nextDouble() * upper);
            out.add(BigDecimal.valueOf(c, 2));
            cents -= c;
        }
        out.add(BigDecimal.valueOf(cents, 2));
        return out;
    }

    // ---- open, details, claims ------------------------------------------------------------------

    private static Reply open(BackendServer s, State st, Req req) {
        State.Redbag r = redbag(st, req.get("id"));
        if (req.getInt("type", r.type) != r.type) throw new Reply.Failure(1, "红包不存在");
        if (r.remain() == 0 && !r.claims.containsKey(req.user.id)) {
            throw new Reply.Failure(1, "来晚了，红包已被领完");
        }
        return Reply.ok(s.withAbsoluteUrls(details(s, st, req.user, r)));
    }

    /**
     * The packet as OpenRedPacketBean reads it: id, sign (this user's claim sign), type, from_id (the
     * packet id: messages and sharing), send_uid (0 for a system packet), is_rob_redbag (1 when this user
     * claimed it), money (what this user got, else the next share, else "0.00"), remarks, link,
     * send_nickname, send_img, send_address (province city address), share_link, reward_people,
     * reward_amount (diamonds), img_arr, user_img_list[{headimgurl}] (the claimers, latest first) and,
     * for a system packet, sys_ad{link, price, source, title, remark, imgsrc (";"-joined)}.
     */
    private static JsonObject details(BackendServer s, State st, User u, State.Redbag r) {
        User sender = st.user(r.senderId);
        State.Claim mine = r.claims.get(u.id);
        BigDecimal money = mine != null ? mine.credited : r.nextShare();
        JsonObject d = new JsonObject();
        d.addProperty("id", String.valueOf(r.id));
        d.addProperty("sign", st.openSign(u.id, r.id));
        d.addProperty("type", String.valueOf(r.type));
        d.addProperty("from_id", String.valueOf(r.id));
        d.addProperty("send_uid", r.senderId);
        d.addProperty("is_rob_redbag", mine != null ? 1 : 0);
        d.addProperty("money", OrderApi.money(money == null ? BigDecimal.ZERO : money));
        d.addProperty("remarks", r.remarks);
        d.addProperty("link", r.link);
        d.addProperty("send_nickname", sender == null ? "" : nickname(sender));
        d.addProperty("send_img", sender == null ? "" : avatar(sender));
        d.addProperty("send_address", (r.province + " " + r.city + " " + r.address).trim());
        d.addProperty("share_link", s.url() + (r.fromUser() ? "/share/userenvelope.html?id=" : "/share/systemenvelope.html?id=") + r.id);
        d.addProperty("reward_people", r.tips.size());
        d.addProperty("reward_amount", String.valueOf(tipped(r)));
        JsonArray images = new JsonArray();
        for (String img : r.images) images.add(img);
        d.add("img_arr", images);
        JsonArray claimers = new JsonArray();
        List<State.Claim> claims = new ArrayList<>(r.claims.values());
        Collections.reverse(claims);
        for (State.Claim c : claims) {
            JsonObject row = new JsonObject();
            row.addProperty("headimgurl", avatar(st.user(c.userId)));
            claimers.add(row);
        }
        d.add("user_img_list", claimers);
        if (r.sysAd != null) {
            JsonObject ad = new JsonObject();
            for (String k : new String[]{"link", "price", "source", "title", "remark"}) ad.addProperty(k, ShopApi.str(r.sysAd, k));
            List<String> imgs = new ArrayList<>();
            if (r.sysAd.has("images")) {
                for (JsonElement e : r.sysAd.getAsJsonArray("images")) imgs.add(s.abs(e.getAsString()));
            }
            ad.addProperty("imgsrc", String.join(";", imgs));
            d.add("sys_ad", ad);
        }
        return d;
    }

    /** The claim must echo the sign its user got from open (or a details path); code 1 otherwise. */
    private static void checkOpenSign(State st, Req req, State.Redbag r) {
        String issued = st.issuedSign(req.user.id, r.id);
        if (issued == null) throw new Reply.Failure(1, "请先打开红包");
        if (!issued.equals(req.get("sign"))) throw new Reply.Failure(1, "签名错误");
    }

    /**
     * Takes the next share for the user and pays times × share into money (gold for type 4), counting
     * one of the day's claims; code 1 when the user may not (see new-receive).
     */
    private static State.Claim claim(State st, User u, State.Redbag r, int times) {
        if (r.claims.containsKey(u.id)) throw new Reply.Failure(1, "您已经领取过该红包");
        if (r.senderId == u.id) throw new Reply.Failure(1, "不能领取自己发的红包");
        if (r.remain() == 0) throw new Reply.Failure(1, "来晚了，红包已被领完");
        if (claimsLeft(st, u) <= 0) throw new Reply.Failure(1, "今日领取次数已用完，明天再来吧");
        State.Claim c = new State.Claim(u.id, r.nextShare(), st.now());
        r.claims.put(u.id, c);
        u.claimsToday++;
        c.credited = BigDecimal.ZERO.setScale(2);
        pay(u, r, c, c.share.multiply(BigDecimal.valueOf(times)));
        return c;
    }

    private static void pay(User u, State.Redbag r, State.Claim c, BigDecimal amount) {
        if (r.gold()) {
            u.gold = u.gold.add(amount);
        } else {
            u.money = u.money.add(amount);
        }
        c.credited = c.credited.add(amount);
    }

    /** The reward-video bonus: a first claim at three times the share, or two more shares after a claim. */
    private static Reply triple(State st, User u, State.Redbag r) {
        State.Claim c = r.claims.get(u.id);
        BigDecimal paid;
        if (c == null) {
            c = claim(st, u, r, TRIPLE);
            paid = c.credited;
        } else {
            if (c.tripled) throw new Reply.Failure(1, "您已领取过翻倍奖励");
            paid = c.share.multiply(BigDecimal.valueOf(TRIPLE - 1));
            pay(u, r, c, paid);
        }
        c.tripled = true;
        JsonObject data = new JsonObject();
        data.addProperty("receive_money", OrderApi.money(paid));
        data.addProperty("user_nums", OrderApi.money(u.money));
        data.addProperty("user_gold", OrderApi.money(u.gold));
        return Reply.ok("翻倍领取成功", data);
    }

    /** Claims the user may still make today (the count starts again each day, Beijing time). */
    static int claimsLeft(State st, User u) {
        String today = State.day(st.now());
        if (!today.equals(u.claimDay)) {
            u.claimDay = today;
            u.claimsToday = 0;
        }
        return dailyClaims(st) - u.claimsToday;
    }

    static int dailyClaims(State st) {
        return st.seed("redbag").getAsJsonObject().get("daily_claims").getAsInt();
    }

    /** What every claim path answers: receive_money, user_nums, user_gold, enough_num, current_num. */
    private static JsonObject claimData(State st, User u, State.Claim c) {
        JsonObject data = new JsonObject();
        data.addProperty("receive_money", OrderApi.money(c.credited));
        data.addProperty("user_nums", OrderApi.money(u.money));
        data.addProperty("user_gold", OrderApi.money(u.gold));
        data.addProperty("enough_num", dailyClaims(st));
        data.addProperty("current_num", claimsLeft(st, u));
        return data;
    }

    // ---- comments -------------------------------------------------------------------------------

    /** Adds a message or video comment; pid "0", empty or absent is a new one, else the one answered. */
    private static State.RedbagComment comment(State st, User u, State.Redbag r, boolean video, String pid, String words) {
        words = words == null ? "" : words.trim();
        if (words.isEmpty()) throw new Reply.Failure(1, video ? "请输入评论内容" : "请输入留言内容");
        State.RedbagComment to = null;
        if (pid != null && !pid.isEmpty() && !"0".equals(pid)) {
            to = st.redbagComment(pid);
            if (to == null || to.redbagId != r.id || to.video != video) throw new Reply.Failure(1, "回复的内容不存在");
        }
        return st.addRedbagComment(r.id, video, u.id, to == null ? "0" : to.id, to == null ? "0" : bigId(to),
                to == null ? 0 : to.userId, words, st.now());
    }

    /** The top comment of a thread: the comment itself at the top, else the one its thread started at. */
    private static String bigId(State.RedbagComment c) {
        return "0".equals(c.pid) ? c.id : c.bigId;
    }

    /** The replies in the thread of a top comment, oldest first. */
    private static List<State.RedbagComment> replies(List<State.RedbagComment> all, String topId) {
        List<State.RedbagComment> out = new ArrayList<>();
        for (State.RedbagComment c : all) {
            if (!"0".equals(c.pid) && topId.equals(c.bigId)) out.add(c);
        }
        return out;
    }

    /**
     * A video reply as ChildBean reads it: id, big_id, type (1 when it answers a reply: the app writes
     * "回复 to_user_name"), to_user_name, nickname, headimgurl, words, created_at, zan_nums, is_like.
     */
    private static JsonObject childRow(State st, User viewer, State.RedbagComment c) {
        User author = st.user(c.userId);
        boolean toReply = !"0".equals(c.pid) && !c.pid.equals(c.bigId);
        JsonObject row = new JsonObject();
        row.addProperty("id", c.id);
        row.addProperty("big_id", c.bigId);
        row.addProperty("type", toReply ? 1 : 0);
        row.addProperty("to_user_name", c.toUserId == 0 ? "" : nickname(st.user(c.toUserId)));
        row.addProperty("nickname", nickname(author));
        row.addProperty("headimgurl", avatar(author));
        row.addProperty("words", c.words);
        row.addProperty("created_at", time(c.createdAt));
        row.addProperty("zan_nums", String.valueOf(c.likes.size()));
        row.addProperty("is_like", c.likes.contains(viewer.id) ? 1 : 0);
        return row;
    }

    // ---- the list ---------------------------------------------------------------------------------

    private static JsonObject listRow(State st, User u, State.Redbag r, double lat, double lon) {
        User sender = st.user(r.senderId);
        JsonObject row = new JsonObject();
        row.addProperty("id", r.id);
        row.addProperty("uid", String.valueOf(r.senderId));
        row.addProperty("type", r.type);
        row.addProperty("remain", String.valueOf(r.remain()));
        row.addProperty("remarks", r.remarks);
        row.addProperty("address", r.address);
        row.addProperty("headimg", sender == null ? "" : avatar(sender));
        row.addProperty("nickname", sender == null ? "" : nickname(sender));
        row.addProperty("opened_numbers", String.valueOf(r.claims.size()));
        row.addProperty("longitude", String.valueOf(r.longitude));
        row.addProperty("latitude", String.valueOf(r.latitude));
        row.addProperty("created_at", String.valueOf(r.createdAt));
        row.addProperty("distance", String.format(Locale.ROOT, "%.2f", km(lat, lon, r)));
        row.addProperty("city", r.city);
        row.addProperty("province", r.province);
        row.addProperty("is_open", r.claims.containsKey(u.id) ? "1" : "0");
        if (r.sysAd != null) {
            JsonArray imgs = r.sysAd.getAsJsonArray("images");
            row.addProperty("ad_image", imgs == null || imgs.size() == 0 ? "" : imgs.get(0).getAsString());
            row.addProperty("ad_link", ShopApi.str(r.sysAd, "link"));
        }
        return row;
    }

    /** The order of a sort value: its codes in turn, then nearest first, then the id. */
    private static Comparator<State.Redbag> order(String sort, double lat, double lon) {
        Comparator<State.Redbag> byDistance = Comparator.comparingDouble(r -> km(lat, lon, r));
        Comparator<State.Redbag> newest = Comparator.comparingLong((State.Redbag r) -> r.createdAt).reversed();
        Comparator<State.Redbag> mostLeft = Comparator.comparingInt((State.Redbag r) -> r.remain()).reversed();
        Comparator<State.Redbag> c = null;
        for (String code : sort.split("_")) {
            Comparator<State.Redbag> next;
            switch (code.trim()) {
                case "1": next = newest.reversed(); break;
                case "2": next = newest; break;
                case "3": next = byDistance.reversed(); break;
                case "4": next = byDistance; break;
                case "5": next = mostLeft.reversed(); break;
                case "6": next = mostLeft; break;
                default: next = null;
            }
            if (next != null) c = c == null ? next : c.thenComparing(next);
        }
        Comparator<State.Redbag> rest = byDistance.thenComparingInt(r -> r.id);
        return c == null ? rest : c.thenComparing(rest);
    }

    /** Great-circle distance in km from (lat, lon) to the packet. */
    static double km(double lat, double lon, State.Redbag r) {
        return km(lat, lon, r.latitude, r.longitude);
    }

    /** Great-circle distance in km (also the question and task lists'). */
    static double km(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * EARTH_KM * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    // ---- helpers ----------------------------------------------------------------------------------

    /** The packet the id names; code 1 "红包不存在" otherwise. */
    private static State.Redbag redbag(State st, String id) {
        State.Redbag r = null;
        try {
            r = id == null ? null : st.redbag(Integer.parseInt(id.trim()));
        } catch (NumberFormatException ignored) {
            // not a packet id
        }
        if (r == null) throw new Reply.Failure(1, "红包不存在");
        return r;
    }

    /** The video packet (type 11) the id names; code 1 "视频红包不存在" otherwise. */
    private static State.Redbag video(State st, String id) {
        State.Redbag r = redbag(st, id);
        if (r.type != 11) throw new Reply.Failure(1, "视频红包不存在");
        return r;
    }

    private static int tipped(State.Redbag r) {
        int sum = 0;
        for (int t : r.tips.values()) sum += t;
        return sum;
    }

    static double number(Req req, String key) {
        try {
            return Double.parseDouble(req.get(key, "0").trim());
        } catch (NumberFormatException e) {
            throw new Reply.Failure(1, "位置信息不正确");
        }
    }

    static String nickname(User u) {
        return u == null || u.nickname == null ? "" : u.nickname;
    }

    /** The user's avatar; a user without one shows AuthApi.DEFAULT_AVATAR, no user (a system packet) "". */
    private static String avatar(User u) {
        if (u == null) return "";
        return u.headimgurl == null || u.headimgurl.isEmpty() ? AuthApi.DEFAULT_AVATAR : u.headimgurl;
    }

    /** An epoch second as "yyyy-MM-dd HH:mm", Beijing time. */
    private static String time(long epochSeconds) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").format(Instant.ofEpochSecond(epochSeconds).atZone(State.ZONE));
    }

    /** Compares dotted versions numerically ("1.0.10" after "1.0.9"); a missing or odd part counts as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? leadingNumber(x[i]) : 0;
            int q = i < y.length ? leadingNumber(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int leadingNumber(String part) {
        int n = 0;
        for (char ch : part.toCharArray()) {
            if (ch < '0' || ch > '9' || n > 100_000_000) break;
            n = n * 10 + (ch - '0');
        }
        return n;
    }
}
