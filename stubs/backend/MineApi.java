// Stand-in for the app's backend (not the real server): the figures of the Mine tab and the user's notifications.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Mine tab and the Messages tab:
 * <ul>
 * <li>/api/m1/user/new-index (registered by MapApi, answered by {@link #index}): the user's profile and
 * the figures the Mine tab shows, worked out from what the other endpoints keep;</li>
 * <li>/api/m1/chat/get-self-inform: the notifications of what happened to the user elsewhere, newest
 * first, 10 a page.</li>
 * </ul>
 * seed.json "mine": member_experience is how many yuan a user publishes (red packets, question rewards,
 * task rewards) to become a senior user; gold_exchange_rate is what one gold coin was worth yesterday.
 * <p>
 * Notification types (NoticeBean: type decides the screen the app opens, type_id the id it opens it
 * with; uid is the other user, whose avatar the row shows):
 * 1 someone claimed a red packet the user sent (type_id the packet); 2 the user's answer was adopted
 * (the question); 3 a new answer to the user's question (the question); 4 a comment on the user's
 * answer or a reply to the user's comment (the question); 5 a proof the user sent was approved (status "1") or rejected (status "0")
 * (the task; the content names it, with the publisher's reason after a refusal); 6 a proof was sent to the user's task (the task); 9 a new follower; 10 an order of the
 * user shipped (the order number, express_no); 11 an after-sale request was decided (the order number).
 * The app's type 12 (the wallet) is not made: the records it would come from (withdrawals, sweepstake
 * winnings) are kept inside WalletApi and JesusApi. A follow has no time of its own in State: its
 * notification carries the time this server first listed it. A decided proof has no decision time:
 * its notification carries the time the proof was sent.
 */
final class MineApi {

    private MineApi() {
    }

    static void register(BackendServer s) {
        State st = s.state();
        // Per user id, the followers already listed, with the time each was first listed (epoch seconds).
        Map<Integer, Map<Integer, Long>> followsSeen = new HashMap<>();

        // POST {page} (SystemMsgModel.getSelfInform, unsigned) → data = [{type_id, type, title, content,
        // created_at (epoch seconds), headimgurl, express_no, status, uid}] (NoticeBean), newest first.
        s.route("/api/m1/chat/get-self-inform", req -> {
            List<JsonObject> all = notices(st, req.user, followsSeen.computeIfAbsent(req.user.id, k -> new HashMap<>()));
            all.sort(Comparator.comparingLong((JsonObject o) -> o.get("created_at").getAsLong()).reversed());
            JsonArray data = new JsonArray();
            for (JsonObject row : ShopApi.page(all, ShopApi.page(req))) data.add(row);
            return Reply.ok(s.withAbsoluteUrls(data));
        });
    }

    /**
     * data of /api/m1/user/new-index (MyDataBean): uid, nickname, headimgurl, gender, mobile, province,
     * city, havePwd ("1"/"0"), is_member; the senior-user progress (all_experience, member_experience,
     * still_need); my_focus and my_follower (counts); userNums (money), today_gold_coin (the gold held
     * today), yesterday_income (money a claim or an adopted answer paid yesterday, Beijing time),
     * yesterday_gold_exchange_rate; my_red_envelope (packets sent and claimed), total_question (questions
     * asked and answered), total_task (tasks published and taken).
     */
    static JsonObject index(BackendServer s, User u) {
        State st = s.state();
        AfterSaleApi.refresh(st, u);
        JsonObject conf = st.seed("mine").getAsJsonObject();
        JsonObject data = new JsonObject();
        data.addProperty("uid", String.valueOf(u.id));
        data.addProperty("headimgurl", u.headimgurl == null ? "" : s.abs(u.headimgurl));
        data.addProperty("nickname", u.nickname);
        data.addProperty("gender", u.gender);
        data.addProperty("mobile", u.mobile == null ? "" : u.mobile);
        data.addProperty("signature", u.signature.isEmpty() ? null : u.signature);
        data.addProperty("province", u.province.isEmpty() ? null : u.province);
        data.addProperty("city", u.city.isEmpty() ? null : u.city);
        data.addProperty("havePwd", u.hasPassword() ? "1" : "0");
        data.addProperty("is_member", u.isMember);

        BigDecimal published = BigDecimal.ZERO;
        BigDecimal yesterdayIncome = BigDecimal.ZERO;
        String yesterday = State.day(st.now() - 24 * 3600);
        int packets = 0;
        for (State.Redbag r : st.redbags()) {
            if (r.senderId == u.id) {
                packets++;
                if (!r.gold()) published = published.add(r.total());
            }
            State.Claim c = r.claims.get(u.id);
            if (c != null) {
                packets++;
                if (!r.gold() && State.day(c.time).equals(yesterday)) yesterdayIncome = yesterdayIncome.add(c.credited);
            }
        }
        Set<Integer> questions = new LinkedHashSet<>();
        for (State.Question q : st.questions()) {
            if (q.userId == u.id) {
                questions.add(q.id);
                published = published.add(q.totalReward());
            }
            for (State.Answer a : st.answers(q.id)) {
                if (a.userId != u.id || a.fromAsker) continue;
                questions.add(q.id);
                if (a.paid != null && State.day(a.adoptedAt).equals(yesterday)) yesterdayIncome = yesterdayIncome.add(a.paid);
            }
        }
        int tasks = 0;
        for (State.OnlineTask t : st.onlineTasks()) {
            if (t.userId == u.id) {
                tasks++;
                published = published.add(t.unitPrice.multiply(BigDecimal.valueOf(t.places)));
            } else if (t.takings.containsKey(u.id)) {
                tasks++;
            }
        }
        int need = conf.get("member_experience").getAsInt();
        data.addProperty("all_experience", need);
        data.addProperty("member_experience", Math.min(need, published.intValue()));
        data.addProperty("still_need", OrderApi.money(BigDecimal.valueOf(need).subtract(published).max(BigDecimal.ZERO)));
        data.addProperty("my_focus", String.valueOf(st.following(u.id).size()));
        data.addProperty("my_follower", String.valueOf(st.followers(u.id).size()));
        data.addProperty("userNums", OrderApi.money(u.money));
        data.addProperty("today_gold_coin", OrderApi.money(u.gold));
        data.addProperty("yesterday_income", OrderApi.money(yesterdayIncome));
        data.addProperty("yesterday_gold_exchange_rate", ShopApi.str(conf, "gold_exchange_rate"));
        data.addProperty("my_red_envelope", String.valueOf(packets));
        data.addProperty("total_question", String.valueOf(questions.size()));
        data.addProperty("total_task", String.valueOf(tasks));
        return data;
    }

    /** Every notification of the user, in no order; seen: the user's followers already listed, with that time. */
    private static List<JsonObject> notices(State st, User u, Map<Integer, Long> seen) {
        List<JsonObject> out = new ArrayList<>();
        for (State.Redbag r : st.redbags()) {
            if (r.senderId != u.id) continue;
            for (State.Claim c : r.claims.values()) {
                if (c.userId == u.id) continue;
                User who = st.user(c.userId);
                out.add(row("1", String.valueOf(r.id), "红包被领取", who.nickname + " 领取了你的红包 ¥" + OrderApi.money(c.share),
                        c.time, who));
            }
        }
        for (State.Question q : st.questions()) {
            for (State.Answer a : st.answers(q.id)) {
                if (a.fromAsker) continue;
                User who = st.user(a.userId);
                if (q.userId == u.id && a.userId != u.id) {
                    out.add(row("3", String.valueOf(q.id), "你的问题有了新回答", a.contents, a.createdAt, who));
                }
                if (a.userId == u.id && a.adoptedAt != 0) {
                    JsonObject n = row("2", String.valueOf(q.id), "你的回答被采纳", "问题：" + q.title
                            + (a.paid == null ? "" : "，获得赏金 ¥" + OrderApi.money(a.paid)), a.adoptedAt, st.user(q.userId));
                    n.addProperty("status", "1");
                    out.add(n);
                }
                for (State.AnswerComment c : st.answerComments(a.id)) {
                    if (c.userId == u.id || c.toUserId != u.id) continue;
                    out.add(row("4", String.valueOf(q.id), c.toCommentId == 0 ? "你的回答有了新评论" : "有人回复了你的评论", c.contents,
                            c.createdAt, st.user(c.userId)));
                }
            }
        }
        for (State.OnlineTask t : st.onlineTasks()) {
            for (State.Taking k : t.takings.values()) {
                if (k.submittedAt == 0) continue;
                if (t.userId == u.id && k.userId != u.id) {
                    out.add(row("6", String.valueOf(t.id), "有人提交了任务，等你审核", k.proofContent, k.submittedAt, st.user(k.userId)));
                }
                if (k.userId == u.id && (k.status == State.Taking.APPROVED || k.status == State.Taking.REJECTED)) {
                    boolean approved = k.status == State.Taking.APPROVED;
                    JsonObject n = row("5", String.valueOf(t.id), approved ? "你提交的任务审核通过" : "你提交的任务审核未通过",
                            approved || k.reason.isEmpty() ? t.title : t.title + "，原因：" + k.reason,
                            k.submittedAt, t.userId == 0 ? null : st.user(t.userId));
                    n.addProperty("status", approved ? "1" : "0");
                    out.add(n);
                }
            }
        }
        for (int follower : st.followers(u.id)) {
            long at = seen.computeIfAbsent(follower, k -> st.now());
            User who = st.user(follower);
            out.add(row("9", String.valueOf(follower), "新粉丝", who.nickname + " 关注了你", at, who));
        }
        for (State.Order o : st.orders(u.id)) {
            OrderApi.refresh(st, o);
            if (o.shippedAt == 0) continue;
            JsonObject n = row("10", o.orderNo, "你的订单已发货", o.gname, o.shippedAt, null);
            n.addProperty("express_no", o.expressCompany + " " + o.expressNo);
            out.add(n);
        }
        AfterSaleApi.refresh(st, u);
        for (State.AfterSale a : st.afterSales(u.id)) {
            if (a.decidedAt == 0) continue;
            State.Order o = st.order(u.id, a.orderNo);
            boolean approved = a.status == AfterSaleApi.APPROVED;
            out.add(row("11", a.orderNo, approved ? "退款成功" : "退款申请未通过",
                    (o == null ? "" : o.gname) + (approved && o != null ? "，" + OrderApi.money(o.total) + " 金币已退回" : ""),
                    a.decidedAt, null));
        }
        return out;
    }

    /** One notification; who is the other user (its avatar and uid), or null. */
    private static JsonObject row(String type, String typeId, String title, String content, long createdAt, User who) {
        JsonObject n = new JsonObject();
        n.addProperty("type", type);
        n.addProperty("type_id", typeId);
        n.addProperty("title", title);
        n.addProperty("content", content);
        n.addProperty("created_at", String.valueOf(createdAt));
        n.addProperty("headimgurl", who == null || who.headimgurl == null ? "" : who.headimgurl);
        n.addProperty("uid", who == null ? "" : String.valueOf(who.id));
        n.addProperty("status", "");
        return n;
    }
}
