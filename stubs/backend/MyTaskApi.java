// Stand-in for the app's backend (not the real server): the Mine tab's own online tasks and questions
// (mine/task, mine/audit, mine/qestion), computed from the task and question state QaTaskApi keeps.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * <ul>
 * <li>/api/m1/task-online/my-task, /my-accept-task, /cancel-task (OnLineTaskActivity's two tabs);</li>
 * <li>/api/m1/task-online/reply-list, /accept, /disallow (AuditListActivity: the publisher reviews the proofs);</li>
 * <li>/api/m1/user/question-posted, /question-answered (QestionTaskActivity's two tabs).</li>
 * </ul>
 * A reply id names one acceptance (State.Taking); ids are handed out here the first time a list shows
 * one. A proof not reviewed within seed.json "my_tasks" auto_audit_hours of its submission is approved
 * by the server (the countdown the review list shows). Approving pays the task's unit price from its
 * total to the participant's money. Every refusal is code 1 with the reason in msg; pages hold
 * ShopApi.PAGE_SIZE rows.
 * <p>
 * Status codes. my-task (the publisher's task): 2 waiting for takers, 3 in progress (a place is held or
 * a proof waits for review; the row opens the review list), 4 completed (every place approved), 7 ended
 * (every place used, some refused). my-accept-task (the user's acceptance): 1 accepted, 2 proof under
 * review, 3 approved, 4 refused, 6 timed out. Questions: 1 open (reward left), 2 finished.
 */
final class MyTaskApi {

    private MyTaskApi() {
    }

    static void register(BackendServer s) {
        State st = s.state();
        long autoAudit = 3600L * st.seed("my_tasks").getAsJsonObject().get("auto_audit_hours").getAsLong();
        Map<State.Taking, Integer> replyIds = new IdentityHashMap<>();

        // POST {page} (OLReleaseTaskModel) → data = [{id, uid, headimgurl, task_content, unit_price, status,
        // task_images[]}] (OLReleaseBean): the user's tasks, newest first.
        s.route("/api/m1/task-online/my-task", req -> {
            settle(st, autoAudit);
            List<State.OnlineTask> mine = new ArrayList<>();
            for (State.OnlineTask t : st.onlineTasks()) {
                if (t.type == 2 && t.userId == req.user.id) mine.add(t);
            }
            mine.sort(Comparator.comparingLong((State.OnlineTask t) -> t.createdAt).reversed());
            long now = st.now();
            JsonArray data = new JsonArray();
            for (State.OnlineTask t : ShopApi.page(mine, ShopApi.page(req))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", String.valueOf(t.id));
                row.addProperty("uid", String.valueOf(t.userId));
                row.addProperty("headimgurl", avatar(req.user));
                row.addProperty("task_content", t.content);
                row.addProperty("unit_price", OrderApi.money(t.unitPrice));
                row.addProperty("status", taskStatus(t, now));
                row.add("task_images", strings(t.images));
                data.add(row);
            }
            return Reply.ok(s.withAbsoluteUrls(data));
        });

        // POST {page} (OLBidTaskModel) → data = [{id (the reply id), uid (the publisher), task_id, status,
        // task_images[], headimgurl (the publisher's), task_content, unit_price, created_at (accepted)}]
        // (OLBidTaskBean): the tasks the user accepted, latest acceptance first.
        s.route("/api/m1/task-online/my-accept-task", req -> {
            settle(st, autoAudit);
            List<State.Taking> taken = new ArrayList<>();
            for (State.OnlineTask t : st.onlineTasks()) {
                State.Taking k = t.takings.get(req.user.id);
                if (t.type == 2 && k != null) taken.add(k);
            }
            taken.sort(Comparator.comparingLong((State.Taking k) -> k.acceptedAt).reversed());
            long now = st.now();
            JsonArray data = new JsonArray();
            for (State.Taking k : ShopApi.page(taken, ShopApi.page(req))) {
                State.OnlineTask t = st.onlineTask(k.taskId);
                JsonObject row = new JsonObject();
                row.addProperty("id", String.valueOf(replyId(replyIds, k)));
                row.addProperty("uid", String.valueOf(t.userId));
                row.addProperty("task_id", String.valueOf(t.id));
                row.addProperty("status", k.timedOut(now) ? "6" : String.valueOf(k.status));
                row.add("task_images", strings(t.images));
                row.addProperty("headimgurl", avatar(st.user(t.userId)));
                row.addProperty("task_content", t.content);
                row.addProperty("unit_price", OrderApi.money(t.unitPrice));
                row.addProperty("created_at", String.valueOf(k.acceptedAt));
                data.add(row);
            }
            return Reply.ok(s.withAbsoluteUrls(data));
        });

        // POST {reply_id} (OLBidTaskModel, after dialog 10) → the user gives up a task accepted and not yet
        // sent: the place is released. data = {task_id} (CancelTaskBean reads code and msg). Code 1:
        // "任务不存在", "只能放弃进行中的任务".
        s.route("/api/m1/task-online/cancel-task", req -> {
            State.Taking k = taking(st, replyIds, req.get("reply_id"));
            if (k == null || k.userId != req.user.id) throw new Reply.Failure(1, "任务不存在");
            if (k.status != State.Taking.ACCEPTED || k.timedOut(st.now())) throw new Reply.Failure(1, "只能放弃进行中的任务");
            st.onlineTask(k.taskId).takings.remove(k.userId);
            JsonObject d = new JsonObject();
            d.addProperty("task_id", String.valueOf(k.taskId));
            return Reply.ok("已放弃该任务", d);
        });

        // POST {task_id, page} (AuditListModel) → data = [{id (the reply id), uid, task_id, content,
        // created_at (sent), audit_time (the server approves it then, epoch seconds), file[], userInfo{
        // headimgurl, gender, city, province, nickname}}] (AuditListBean): the proofs waiting for the
        // publisher's review, oldest first. Code 1: "任务不存在", "只能审核自己发布的任务".
        s.route("/api/m1/task-online/reply-list", req -> {
            settle(st, autoAudit);
            State.OnlineTask t = ownTask(st, req, req.get("task_id"));
            List<State.Taking> waiting = new ArrayList<>();
            for (State.Taking k : t.takings.values()) {
                if (k.status == State.Taking.SUBMITTED) waiting.add(k);
            }
            waiting.sort(Comparator.comparingLong(k -> k.submittedAt));
            JsonArray data = new JsonArray();
            for (State.Taking k : ShopApi.page(waiting, ShopApi.page(req))) {
                User u = st.user(k.userId);
                JsonObject info = new JsonObject();
                info.addProperty("headimgurl", avatar(u));
                info.addProperty("gender", u == null ? 0 : u.gender);
                info.addProperty("city", u == null ? "" : u.city);
                info.addProperty("province", u == null ? "" : u.province);
                info.addProperty("nickname", RedbagApi.nickname(u));
                JsonObject row = new JsonObject();
                row.addProperty("id", String.valueOf(replyId(replyIds, k)));
                row.addProperty("uid", String.valueOf(k.userId));
                row.addProperty("task_id", String.valueOf(t.id));
                row.addProperty("content", k.proofContent);
                row.addProperty("created_at", String.valueOf(k.submittedAt));
                row.addProperty("audit_time", String.valueOf(k.submittedAt + autoAudit));
                row.add("file", strings(k.proofFiles));
                row.add("userInfo", info);
                data.add(row);
            }
            return Reply.ok(s.withAbsoluteUrls(data));
        });

        // POST {reply_id} (AuditListModel, after dialog 8) → approves the proof and pays the task's unit
        // price to the participant's money. data = {reply_id, money (what was paid)} (AcceptBean reads code).
        // Code 1: "凭证不存在", "只能审核自己发布的任务", "该凭证已审核".
        s.route("/api/m1/task-online/accept", req -> {
            settle(st, autoAudit);
            State.Taking k = toReview(st, replyIds, req);
            approve(st, k);
            JsonObject d = new JsonObject();
            d.addProperty("reply_id", req.get("reply_id"));
            d.addProperty("money", OrderApi.money(st.onlineTask(k.taskId).unitPrice));
            return Reply.ok("审核通过", d);
        });

        // POST {reply_id, reason} (AuditListModel, the reason picked in the dialog) → refuses the proof and
        // keeps the reason (State.Taking.reason, shown in the participant's notification). data =
        // {reply_id, reason} (AcceptBean reads code). Code 1: as accept, and "请选择原因".
        s.route("/api/m1/task-online/disallow", req -> {
            settle(st, autoAudit);
            String reason = req.get("reason", "").trim();
            State.Taking k = toReview(st, replyIds, req);
            if (reason.isEmpty()) throw new Reply.Failure(1, "请选择原因");
            k.status = State.Taking.REJECTED;
            k.reason = reason;
            JsonObject d = new JsonObject();
            d.addProperty("reply_id", req.get("reply_id"));
            d.addProperty("reason", reason);
            return Reply.ok("已驳回", d);
        });

        // POST {page} (QsReleaseTaskModel) → data = {list[{id, uid, images[], headimgurl, title, each_reward,
        // status, has_images}]} (ReleaseBean): the questions the user asked, newest first.
        s.route("/api/m1/user/question-posted", req -> {
            List<State.Question> asked = new ArrayList<>();
            for (State.Question q : st.questions()) {
                if (q.userId == req.user.id) asked.add(q);
            }
            asked.sort(Comparator.comparingLong((State.Question q) -> q.createdAt).reversed());
            return Reply.ok(s.withAbsoluteUrls(questionList(st, ShopApi.page(asked, ShopApi.page(req)))));
        });

        // POST {page} (QsAsTaskModel) → data = {list[...as question-posted]} (QsAsTaskBean): the questions
        // the user answered (not the asker's own messages), latest answer first.
        s.route("/api/m1/user/question-answered", req -> {
            List<State.Question> answered = new ArrayList<>();
            Map<State.Question, Long> last = new IdentityHashMap<>();
            for (State.Question q : st.questions()) {
                for (State.Answer a : st.answers(q.id)) {
                    if (a.fromAsker || a.userId != req.user.id) continue;
                    if (!last.containsKey(q)) answered.add(q);
                    last.merge(q, a.createdAt, Math::max);
                }
            }
            answered.sort(Comparator.comparingLong((State.Question q) -> last.get(q)).reversed());
            return Reply.ok(s.withAbsoluteUrls(questionList(st, ShopApi.page(answered, ShopApi.page(req)))));
        });
    }

    // ---- tasks ----------------------------------------------------------------------------------

    /** Approves every proof whose review time is over. */
    private static void settle(State st, long autoAudit) {
        long now = st.now();
        for (State.OnlineTask t : st.onlineTasks()) {
            for (State.Taking k : t.takings.values()) {
                if (k.status == State.Taking.SUBMITTED && now >= k.submittedAt + autoAudit) approve(st, k);
            }
        }
    }

    /** The participant gets the task's unit price (money). */
    private static void approve(State st, State.Taking k) {
        State.OnlineTask t = st.onlineTask(k.taskId);
        k.status = State.Taking.APPROVED;
        User u = st.user(k.userId);
        if (u != null) u.money = u.money.add(t.unitPrice);
        AccountApi.book(st, u, "+" + OrderApi.money(t.unitPrice), "任务赏金", "余额");
    }

    private static String taskStatus(State.OnlineTask t, long now) {
        int approved = 0;
        boolean active = false;
        for (State.Taking k : t.takings.values()) {
            if (k.status == State.Taking.APPROVED) approved++;
            if (k.status == State.Taking.SUBMITTED || (k.status == State.Taking.ACCEPTED && !k.timedOut(now))) active = true;
        }
        if (approved >= t.places) return "4";
        if (active) return "3";
        return t.participation(now) >= t.places ? "7" : "2";
    }

    /** The proof of reply_id, sent to one of the user's tasks and not yet reviewed. */
    private static State.Taking toReview(State st, Map<State.Taking, Integer> ids, Req req) {
        State.Taking k = taking(st, ids, req.get("reply_id"));
        if (k == null || k.submittedAt == 0) throw new Reply.Failure(1, "凭证不存在");
        if (st.onlineTask(k.taskId).userId != req.user.id) throw new Reply.Failure(1, "只能审核自己发布的任务");
        if (k.status != State.Taking.SUBMITTED) throw new Reply.Failure(1, "该凭证已审核");
        return k;
    }

    private static State.OnlineTask ownTask(State st, Req req, String id) {
        State.OnlineTask t = st.onlineTask(number(id));
        if (t == null) throw new Reply.Failure(1, "任务不存在");
        if (t.userId != req.user.id) throw new Reply.Failure(1, "只能审核自己发布的任务");
        return t;
    }

    /** Ids are never taken back (a released acceptance keeps its entry), so size() + 1 is always new. */
    private static int replyId(Map<State.Taking, Integer> ids, State.Taking k) {
        return ids.computeIfAbsent(k, x -> ids.size() + 1);
    }

    /** The acceptance with that reply id, or null. */
    private static State.Taking taking(State st, Map<State.Taking, Integer> ids, String replyId) {
        int id = number(replyId);
        for (State.OnlineTask t : st.onlineTasks()) {
            for (State.Taking k : t.takings.values()) {
                Integer kid = ids.get(k);
                if (kid != null && kid == id) return k;
            }
        }
        return null;
    }

    // ---- questions ------------------------------------------------------------------------------

    private static JsonObject questionList(State st, List<State.Question> page) {
        JsonArray list = new JsonArray();
        for (State.Question q : page) {
            JsonObject row = new JsonObject();
            row.addProperty("id", String.valueOf(q.id));
            row.addProperty("uid", String.valueOf(q.userId));
            row.add("images", strings(q.images));
            row.addProperty("headimgurl", avatar(st.user(q.userId)));
            row.addProperty("title", q.title);
            row.addProperty("each_reward", OrderApi.money(q.eachReward));
            row.addProperty("status", q.remaining.compareTo(q.eachReward) < 0 ? "2" : "1");
            row.addProperty("has_images", q.images.isEmpty() ? "0" : "1");
            list.add(row);
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        return d;
    }

    // ---- helpers --------------------------------------------------------------------------------

    private static int number(String value) {
        try {
            return value == null ? -1 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static JsonArray strings(List<String> values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(v);
        return a;
    }

    /** The user's avatar; a user without one shows AuthApi.DEFAULT_AVATAR, no user "". */
    private static String avatar(User u) {
        if (u == null) return "";
        return u.headimgurl == null || u.headimgurl.isEmpty() ? AuthApi.DEFAULT_AVATAR : u.headimgurl;
    }
}
