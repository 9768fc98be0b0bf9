// Stand-in for the app's backend (not the real server): the question (knowledge Q&A) and online-task paths of the Home tab, and following a user.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * The questions, answers and answer comments, the online and system tasks with their acceptances,
 * proofs and comments of seed.json "qa_tasks" (State.Question, State.OnlineTask, ...), and follows:
 * <ul>
 * <li>/api/m1/question/list-question, /question-details, /list-answer, /create-answer, /adopt,
 * /thumb-up, /create-comment, /answer-details-comment (home/home/question/**);</li>
 * <li>/api/m1/task-online/task-list, /task-detail, /accept-task, /commit-task, /comment, /comment-list,
 * /like (home/home/task/**);</li>
 * <li>/api/m1/user/concern (TaskDetialActivity, the follow lists, the user page).</li>
 * </ul>
 * None of the app's callers signs these requests. Pages hold ShopApi.PAGE_SIZE rows. Times are epoch
 * seconds written as strings, as the app's MyDateUtils reads them. Every refusal is code 1 with the
 * reason in msg.
 * <p>
 * Sort codes of the two lists (QuestionFragment, TaskFragment: one code, or "" for the default,
 * nearest first): 1 and 2 newest first (the question tab sends 1, the task tab 2), 4 nearest first,
 * 5 highest reward first, 7 hottest first (most views / browses).
 * <p>
 * Answer types (type and from_id of list-answer rows, thumb-up, create-comment): 1 an answer, 2 the
 * asker's message (create-answer by the asker), 3 a comment under an answer (from_id = the comment id).
 * Task comment types: 1 on the task, 2 a reply (comment_id = the top comment, parent_id = the comment
 * replied to). Task status (the user's stage): 2 taking / accepted, 3 proof submitted (or rejected),
 * 4 approved; reply_status: 0 not accepted, 1 accepted (countdown = the deadline in epoch seconds),
 * 2 proof submitted, 3 approved, 4 rejected, 6 timed out (the place was released), 7 stopped (no place
 * left for this user).
 */
final class QaTaskApi {

    /** Answer row types. */
    static final String ANSWER = "1";
    static final String MESSAGE = "2";
    static final String COMMENT = "3";

    private QaTaskApi() {
    }

    static void register(BackendServer s) {
        State st = s.state();
        seed(st);

        // ---- questions ------------------------------------------------------------------------------

        // POST {longitude, latitude, sort, page} (QuestionModel) → data = {current_page, total_page,
        // list[{id, title, contents, uid, created_at, gender, nickname, headimgurl, province, city,
        // images[], has_images ("1"/"0"), each_reward, total_reward, view_quantity, answer_quantity,
        // distance (km)}]} (QuestionBean): the questions within radius_km, sorted by the sort code.
        s.route("/api/m1/question/list-question", req -> {
            double lat = RedbagApi.number(req, "latitude");
            double lon = RedbagApi.number(req, "longitude");
            double radius = radius(st);
            List<State.Question> found = new ArrayList<>();
            for (State.Question q : st.questions()) {
                if (RedbagApi.km(lat, lon, q.latitude, q.longitude) <= radius) found.add(q);
            }
            Comparator<State.Question> nearest = Comparator.comparingDouble(q -> RedbagApi.km(lat, lon, q.latitude, q.longitude));
            Comparator<State.Question> c;
            switch (req.get("sort", "")) {
                case "1":
                case "2": c = Comparator.comparingLong((State.Question q) -> q.createdAt).reversed(); break;
                case "5": c = Comparator.comparing((State.Question q) -> q.eachReward).reversed(); break;
                case "7": c = Comparator.comparingInt((State.Question q) -> q.viewQuantity).reversed(); break;
                default: c = nearest;
            }
            found.sort(c.thenComparing(nearest).thenComparingInt(q -> q.id));
            int page = ShopApi.page(req);
            JsonArray list = new JsonArray();
            for (State.Question q : ShopApi.page(found, page)) {
                JsonObject row = new JsonObject();
                row.addProperty("id", String.valueOf(q.id));
                row.addProperty("title", q.title);
                row.addProperty("contents", q.contents);
                putUser(st, row, q.userId);
                row.addProperty("created_at", String.valueOf(q.createdAt));
                row.addProperty("province", q.province);
                row.addProperty("city", q.city);
                row.add("images", strings(q.images));
                row.addProperty("has_images", q.images.isEmpty() ? "0" : "1");
                row.addProperty("each_reward", OrderApi.money(q.eachReward));
                row.addProperty("total_reward", OrderApi.money(q.totalReward()));
                row.addProperty("view_quantity", String.valueOf(q.viewQuantity));
                row.addProperty("answer_quantity", String.valueOf(answerCount(st, q)));
                row.addProperty("distance", String.format("%.2f", RedbagApi.km(lat, lon, q.latitude, q.longitude)));
                list.add(row);
            }
            return Reply.ok(s.withAbsoluteUrls(pageData(list, page, found.size())));
        });

        // POST {id} (DetialsModel) → counts one view; data = {id, uid, title, contents, images[],
        // category[], each_reward, total_reward, remaining_reward, adopter_quantity, answer_quantity,
        // view_quantity, created_at, is_master ("1" = the user asked it), is_answered ("1" = the user
        // answered it; always "0" for the asker, who may leave messages), nickname, headimgurl}
        // (DetialsBean). Unknown id: code 1 "问题不存在".
        s.route("/api/m1/question/question-details", req -> {
            State.Question q = question(st, req.get("id"));
            q.viewQuantity++;
            JsonObject d = new JsonObject();
            d.addProperty("id", String.valueOf(q.id));
            putUser(st, d, q.userId);
            d.addProperty("title", q.title);
            d.addProperty("contents", q.contents);
            d.add("images", strings(q.images));
            d.add("category", strings(q.category));
            d.addProperty("each_reward", OrderApi.money(q.eachReward));
            d.addProperty("total_reward", OrderApi.money(q.totalReward()));
            d.addProperty("remaining_reward", OrderApi.money(q.remaining));
            d.addProperty("adopter_quantity", String.valueOf(q.adopterQuantity));
            d.addProperty("answer_quantity", String.valueOf(answerCount(st, q)));
            d.addProperty("view_quantity", String.valueOf(q.viewQuantity));
            d.addProperty("created_at", String.valueOf(q.createdAt));
            boolean master = q.userId == req.user.id;
            d.addProperty("is_master", master ? "1" : "0");
            d.addProperty("is_answered", !master && answered(st, q, req.user.id) ? "1" : "0");
            return Reply.ok(s.withAbsoluteUrls(d));
        });

        // POST {id, page} (DetialsModel) → data = {current_page, total_page, list[{id, from_id (= id),
        // type (1 answer, 2 the asker's message), uid, nickname, headimgurl, contents, images[],
        // has_images, created_at, is_master ("1" = written by the asker), is_adopted, adopted_at,
        // thumb_up, is_thumb_up, has_comment, comment (the latest comment's text), comment_nick_name
        // (its author), comment_reply_quantity}]} (ConmmentListBean), newest first.
        s.route("/api/m1/question/list-answer", req -> {
            State.Question q = question(st, req.get("id"));
            List<State.Answer> all = st.answers(q.id);
            Collections.reverse(all);
            int page = ShopApi.page(req);
            JsonArray list = new JsonArray();
            for (State.Answer a : ShopApi.page(all, page)) list.add(answerRow(st, req.user, a));
            return Reply.ok(s.withAbsoluteUrls(pageData(list, page, all.size())));
        });

        // POST {id, contents, image (";"-joined URLs, "" for none)} (ReplyModel; DetialsModel's message
        // sends image "") → the asker leaves a message (type 2), anyone else answers once (type 1);
        // data = {id, type} (AnswerBean, LeaveMessageBean read code and msg). Code 1: "问题不存在",
        // "内容不能为空", "您已经回答过该问题".
        s.route("/api/m1/question/create-answer", req -> {
            State.Question q = question(st, req.get("id"));
            String contents = req.get("contents", "").trim();
            List<String> images = split(req.get("image", ""));
            if (contents.isEmpty() && images.isEmpty()) throw new Reply.Failure(1, "内容不能为空");
            boolean master = q.userId == req.user.id;
            if (!master && answered(st, q, req.user.id)) throw new Reply.Failure(1, "您已经回答过该问题");
            State.Answer a = st.addAnswer(q.id, req.user.id, master, contents, st.now());
            a.images.addAll(images);
            JsonObject d = new JsonObject();
            d.addProperty("id", String.valueOf(a.id));
            d.addProperty("type", master ? MESSAGE : ANSWER);
            return Reply.ok(master ? "留言成功" : "回答成功", d);
        });

        // POST {id (the answer id)} (DetialsModel) → the asker adopts an answer: the answerer's money
        // (User.money) gains each_reward, taken from the question's remaining reward; an answer is
        // adopted once, and a question as often as adopter_quantity allows. data = {id, adopted_at,
        // money (what was paid)} (AdoptBean reads code and msg). Code 1: "回答不存在", "只有提问者可以采纳",
        // "不能采纳自己的留言", "该回答已被采纳", "悬赏已发放完毕".
        s.route("/api/m1/question/adopt", req -> {
            State.Answer a = answer(st, req.get("id"));
            State.Question q = st.question(a.questionId);
            if (q.userId != req.user.id) throw new Reply.Failure(1, "只有提问者可以采纳");
            if (a.fromAsker || a.userId == q.userId) throw new Reply.Failure(1, "不能采纳自己的留言");
            if (a.adoptedAt != 0) throw new Reply.Failure(1, "该回答已被采纳");
            if (q.remaining.compareTo(q.eachReward) < 0) throw new Reply.Failure(1, "悬赏已发放完毕");
            User answerer = st.user(a.userId);
            q.remaining = q.remaining.subtract(q.eachReward);
            a.adoptedAt = st.now();
            a.paid = q.eachReward;
            if (answerer != null) answerer.money = answerer.money.add(q.eachReward);
            AccountApi.book(st, answerer, "+" + OrderApi.money(q.eachReward), "问答赏金", "余额");
            JsonObject d = new JsonObject();
            d.addProperty("id", String.valueOf(a.id));
            d.addProperty("adopted_at", String.valueOf(a.adoptedAt));
            d.addProperty("money", OrderApi.money(q.eachReward));
            return Reply.ok("采纳成功", d);
        });

        // POST {type, from_id} (DetialsModel) → gives a thumb-up to an answer or message (type 1, 2) or
        // an answer comment (type 3), or takes it back; data = {type (int, as sent), is_thumb_up,
        // thumb_up} (ThumbUpBean). Code 1: "点赞对象不存在".
        s.route("/api/m1/question/thumb-up", req -> {
            String type = req.get("type", "");
            Set<Integer> thumbs;
            if (COMMENT.equals(type)) {
                State.AnswerComment c = st.answerComment(id(req.get("from_id")));
                if (c == null) throw new Reply.Failure(1, "点赞对象不存在");
                thumbs = c.thumbs;
            } else {
                State.Answer a = st.answer(id(req.get("from_id")));
                if (a == null || !(ANSWER.equals(type) || MESSAGE.equals(type))) throw new Reply.Failure(1, "点赞对象不存在");
                thumbs = a.thumbs;
            }
            boolean on = thumbs.add(req.user.id);
            if (!on) thumbs.remove(req.user.id);
            JsonObject d = new JsonObject();
            d.addProperty("type", Integer.parseInt(type));
            d.addProperty("is_thumb_up", on ? "1" : "0");
            d.addProperty("thumb_up", String.valueOf(thumbs.size()));
            return Reply.ok(on ? "点赞成功" : "已取消点赞", d);
        });

        // POST {type, from_id, contents} (DetialsModel) → a comment on an answer or message (type 1, 2;
        // from_id = its id) or a reply to a comment under one (type 3; from_id = the comment id); data =
        // {id, answer_id, type ("3"), from_id} (CommentBean: data must be present). Code 1: "评论对象不存在",
        // "评论内容不能为空".
        s.route("/api/m1/question/create-comment", req -> {
            String type = req.get("type", "");
            String contents = req.get("contents", "").trim();
            State.AnswerComment c;
            if (COMMENT.equals(type)) {
                State.AnswerComment to = st.answerComment(id(req.get("from_id")));
                if (to == null) throw new Reply.Failure(1, "评论对象不存在");
                if (contents.isEmpty()) throw new Reply.Failure(1, "评论内容不能为空");
                c = st.addAnswerComment(to.answerId, req.user.id, to.id, to.userId, contents, st.now());
            } else {
                State.Answer a = st.answer(id(req.get("from_id")));
                if (a == null || !(ANSWER.equals(type) || MESSAGE.equals(type))) throw new Reply.Failure(1, "评论对象不存在");
                if (contents.isEmpty()) throw new Reply.Failure(1, "评论内容不能为空");
                c = st.addAnswerComment(a.id, req.user.id, 0, a.userId, contents, st.now());
            }
            JsonObject d = new JsonObject();
            d.addProperty("id", String.valueOf(c.id));
            d.addProperty("answer_id", String.valueOf(c.answerId));
            d.addProperty("type", COMMENT);
            d.addProperty("from_id", String.valueOf(c.id));
            return Reply.ok("评论成功", d);
        });

        // POST {answer_id, commentPage} (DetialsModel) → data = {answer_details{type, from_id, uid,
        // nickname, headimgurl, contents, images[], created_at, comment_reply_quantity}, current_page,
        // total_page, list[{id, type ("3"), from_id (= id), label ("comment" on the answer, "reply" to a
        // comment), sender_id, sender_nickname, sender_headimgurl, receiver_nickname,
        // receiver_headimgurl, contents, thumb_up, is_thumb_up, created_at}]} (QsCmtListBean), oldest
        // first. Code 1: "回答不存在".
        s.route("/api/m1/question/answer-details-comment", req -> {
            State.Answer a = answer(st, req.get("answer_id"));
            List<State.AnswerComment> all = st.answerComments(a.id);
            JsonObject details = new JsonObject();
            details.addProperty("type", a.fromAsker ? MESSAGE : ANSWER);
            details.addProperty("from_id", String.valueOf(a.id));
            putUser(st, details, a.userId);
            details.addProperty("contents", a.contents);
            details.add("images", strings(a.images));
            details.addProperty("created_at", String.valueOf(a.createdAt));
            details.addProperty("comment_reply_quantity", String.valueOf(all.size()));
            int page = Math.max(1, req.getInt("commentPage", 1));
            JsonArray list = new JsonArray();
            for (State.AnswerComment c : ShopApi.page(all, page)) {
                User sender = st.user(c.userId);
                User receiver = st.user(c.toUserId);
                JsonObject row = new JsonObject();
                row.addProperty("id", String.valueOf(c.id));
                row.addProperty("type", COMMENT);
                row.addProperty("from_id", String.valueOf(c.id));
                row.addProperty("label", c.toCommentId == 0 ? "comment" : "reply");
                row.addProperty("sender_id", String.valueOf(c.userId));
                row.addProperty("sender_nickname", RedbagApi.nickname(sender));
                row.addProperty("sender_headimgurl", avatar(sender));
                row.addProperty("receiver_nickname", RedbagApi.nickname(receiver));
                row.addProperty("receiver_headimgurl", avatar(receiver));
                row.addProperty("contents", c.contents);
                row.addProperty("thumb_up", String.valueOf(c.thumbs.size()));
                row.addProperty("is_thumb_up", c.thumbs.contains(req.user.id) ? "1" : "0");
                row.addProperty("created_at", String.valueOf(c.createdAt));
                list.add(row);
            }
            JsonObject d = pageData(list, page, all.size());
            d.add("answer_details", details);
            return Reply.ok(s.withAbsoluteUrls(d));
        });

        // ---- online tasks ---------------------------------------------------------------------------

        // POST {longitude, latitude, sort, page, type ("2" online, "1" system)} (TaskModel,
        // SystemTaskActivity) → data = {current_page, total_page, list[{id, uid, type, task_title,
        // task_content, task_images[], unit_price, browse_num, participation_num, gender, nickname,
        // headimgurl, province, city, address, created_at, distance (km)}]} (TaskListBean): the tasks of
        // that type within radius_km, sorted by the sort code.
        s.route("/api/m1/task-online/task-list", req -> {
            double lat = RedbagApi.number(req, "latitude");
            double lon = RedbagApi.number(req, "longitude");
            int type = req.getInt("type", 2);
            double radius = radius(st);
            List<State.OnlineTask> found = new ArrayList<>();
            for (State.OnlineTask t : st.onlineTasks()) {
                if (t.type == type && RedbagApi.km(lat, lon, t.latitude, t.longitude) <= radius) found.add(t);
            }
            Comparator<State.OnlineTask> nearest = Comparator.comparingDouble(t -> RedbagApi.km(lat, lon, t.latitude, t.longitude));
            Comparator<State.OnlineTask> c;
            switch (req.get("sort", "")) {
                case "1":
                case "2": c = Comparator.comparingLong((State.OnlineTask t) -> t.createdAt).reversed(); break;
                case "5": c = Comparator.comparing((State.OnlineTask t) -> t.unitPrice).reversed(); break;
                case "7": c = Comparator.comparingInt((State.OnlineTask t) -> t.browseNum).reversed(); break;
                default: c = nearest;
            }
            found.sort(c.thenComparing(nearest).thenComparingInt(t -> t.id));
            int page = ShopApi.page(req);
            long now = st.now();
            JsonArray list = new JsonArray();
            for (State.OnlineTask t : ShopApi.page(found, page)) {
                JsonObject row = new JsonObject();
                row.addProperty("id", String.valueOf(t.id));
                row.addProperty("type", String.valueOf(t.type));
                row.addProperty("task_title", t.title);
                row.addProperty("task_content", t.content);
                row.add("task_images", strings(t.images));
                row.addProperty("unit_price", price(t));
                row.addProperty("browse_num", String.valueOf(t.browseNum));
                row.addProperty("participation_num", String.valueOf(t.participation(now)));
                putUser(st, row, t.userId);
                row.addProperty("province", t.province);
                row.addProperty("city", t.city);
                row.addProperty("address", t.address);
                row.addProperty("created_at", String.valueOf(t.createdAt));
                row.addProperty("distance", String.format("%.2f", RedbagApi.km(lat, lon, t.latitude, t.longitude)));
                list.add(row);
            }
            return Reply.ok(s.withAbsoluteUrls(pageData(list, page, found.size())));
        });

        // POST {task_id, page} (TaskDetialModel) → page 1 counts one browse; data = {id, type, uid,
        // nickname, headimgurl, gender, address, task_title, task_content, task_require, task_images[],
        // require_images[], links[], unit_price, places, participation_num, browse_num, overtime (hours),
        // is_concern (0/1/2/3 towards the publisher), status, reply_status, countdown (the deadline in
        // epoch seconds while accepted, else ""), proof_content, proof_files[], comment[{id, uid,
        // nickname, headimgurl, content, created_at, type ("1"), replyName (the latest replier),
        // replyCount, like_num, is_like}] (this page of top comments, newest first)} (TaskDetialBean).
        // Unknown id: code 1 "任务不存在".
        s.route("/api/m1/task-online/task-detail", req -> {
            State.OnlineTask t = task(st, req.get("task_id"));
            int page = ShopApi.page(req);
            if (page == 1) t.browseNum++;
            long now = st.now();
            User u = req.user;
            JsonObject d = new JsonObject();
            d.addProperty("id", String.valueOf(t.id));
            d.addProperty("type", String.valueOf(t.type));
            putUser(st, d, t.userId);
            d.addProperty("address", t.address);
            d.addProperty("task_title", t.title);
            d.addProperty("task_content", t.content);
            d.addProperty("task_require", t.require);
            d.add("task_images", strings(t.images));
            d.add("require_images", strings(t.requireImages));
            d.add("links", strings(t.links));
            d.addProperty("unit_price", price(t));
            d.addProperty("places", String.valueOf(t.places));
            d.addProperty("participation_num", String.valueOf(t.participation(now)));
            d.addProperty("browse_num", String.valueOf(t.browseNum));
            d.addProperty("overtime", String.valueOf(t.overtimeHours));
            d.addProperty("is_concern", t.userId == 0 ? "0" : String.valueOf(st.concernType(u.id, t.userId)));
            State.Taking k = t.takings.get(u.id);
            String status = "2";
            String reply;
            String countdown = "";
            if (k == null) {
                reply = t.participation(now) >= t.places ? "7" : "0";
            } else if (k.timedOut(now)) {
                reply = "6";
            } else if (k.status == State.Taking.ACCEPTED) {
                reply = "1";
                countdown = String.valueOf(k.deadline);
            } else if (k.status == State.Taking.SUBMITTED) {
                status = "3";
                reply = "2";
            } else if (k.status == State.Taking.APPROVED) {
                status = "4";
                reply = "3";
            } else {
                status = "3";
                reply = "4";
            }
            d.addProperty("status", status);
            d.addProperty("reply_status", reply);
            d.addProperty("countdown", countdown);
            d.addProperty("proof_content", k == null ? "" : k.proofContent);
            d.add("proof_files", strings(k == null ? new ArrayList<>() : k.proofFiles));
            List<State.TaskComment> all = st.taskComments(t.id);
            List<State.TaskComment> tops = new ArrayList<>();
            for (State.TaskComment c : all) {
                if (c.topId == 0) tops.add(c);
            }
            Collections.reverse(tops);
            JsonArray comments = new JsonArray();
            for (State.TaskComment c : ShopApi.page(tops, page)) {
                List<State.TaskComment> replies = replies(all, c.id);
                JsonObject row = taskCommentRow(st, u, c);
                row.addProperty("replyName", replies.isEmpty() ? "" : RedbagApi.nickname(st.user(replies.get(replies.size() - 1).userId)));
                row.addProperty("replyCount", String.valueOf(replies.size()));
                comments.add(row);
            }
            d.add("comment", comments);
            d.addProperty("current_page", page);
            d.addProperty("total_page", totalPages(tops.size()));
            return Reply.ok(s.withAbsoluteUrls(d));
        });

        // POST {task_id} (TaskDetialModel, after the confirm dialog) → holds a place for the user until
        // overtime hours from now; data = {task_id, countdown (the deadline), participation_num}
        // (CommentBean reads code and msg). Code 1: "任务不存在", "不能接受自己发布的任务",
        // "您已经接受过该任务", "任务名额已满".
        s.route("/api/m1/task-online/accept-task", req -> {
            State.OnlineTask t = task(st, req.get("task_id"));
            long now = st.now();
            if (t.userId == req.user.id) throw new Reply.Failure(1, "不能接受自己发布的任务");
            if (t.takings.containsKey(req.user.id)) throw new Reply.Failure(1, "您已经接受过该任务");
            if (t.participation(now) >= t.places) throw new Reply.Failure(1, "任务名额已满");
            State.Taking k = new State.Taking(t.id, req.user.id, now, now + 3600L * t.overtimeHours);
            t.takings.put(req.user.id, k);
            JsonObject d = new JsonObject();
            d.addProperty("task_id", String.valueOf(t.id));
            d.addProperty("countdown", String.valueOf(k.deadline));
            d.addProperty("participation_num", String.valueOf(t.participation(now)));
            return Reply.ok("接受成功", d);
        });

        // POST {task_id, content, file (";"-joined URLs; absent when nothing was uploaded)}
        // (CommintActivity) → stores the proof of the user's acceptance (State.Taking proofContent,
        // proofFiles; status SUBMITTED) for the publisher to review; data = {task_id, reply_status
        // ("2")} (CommintBean reads code and msg). Code 1: "任务不存在", "请先接受任务",
        // "已超时，任务已释放", "您已经提交过凭证", "请填写任务凭证".
        s.route("/api/m1/task-online/commit-task", req -> {
            State.OnlineTask t = task(st, req.get("task_id"));
            State.Taking k = t.takings.get(req.user.id);
            if (k == null) throw new Reply.Failure(1, "请先接受任务");
            if (k.timedOut(st.now())) throw new Reply.Failure(1, "已超时，任务已释放");
            if (k.status != State.Taking.ACCEPTED) throw new Reply.Failure(1, "您已经提交过凭证");
            String content = req.get("content", "").trim();
            List<String> files = split(req.get("file", ""));
            if (content.isEmpty() && files.isEmpty()) throw new Reply.Failure(1, "请填写任务凭证");
            k.proofContent = content;
            k.proofFiles.clear();
            k.proofFiles.addAll(files);
            k.submittedAt = st.now();
            k.status = State.Taking.SUBMITTED;
            JsonObject d = new JsonObject();
            d.addProperty("task_id", String.valueOf(t.id));
            d.addProperty("reply_status", "2");
            return Reply.ok("提交成功，等待审核", d);
        });

        // POST {task_id, type, content, comment_id, parent_id} (TaskDetialModel) → type 1: a comment on
        // the task (comment_id, parent_id empty); type 2: a reply under the top comment comment_id to
        // parent_id (that comment or a reply in it; empty = comment_id). data = {id, type, comment_id,
        // parent_id} (CommentBean reads code and msg). Code 1: "任务不存在", "评论内容不能为空",
        // "评论不存在".
        s.route("/api/m1/task-online/comment", req -> {
            State.OnlineTask t = task(st, req.get("task_id"));
            String content = req.get("content", "").trim();
            if (content.isEmpty()) throw new Reply.Failure(1, "评论内容不能为空");
            State.TaskComment c;
            if (req.getInt("type", 1) == 2) {
                State.TaskComment top = st.taskComment(id(req.get("comment_id")));
                if (top != null && top.topId != 0) top = st.taskComment(top.topId);
                if (top == null || top.taskId != t.id) throw new Reply.Failure(1, "评论不存在");
                State.TaskComment to = st.taskComment(id(req.get("parent_id")));
                if (to == null || to.taskId != t.id || (to.id != top.id && to.topId != top.id)) to = top;
                c = st.addTaskComment(t.id, req.user.id, 2, top.id, to.id, to.userId, content, st.now());
            } else {
                c = st.addTaskComment(t.id, req.user.id, 1, 0, 0, 0, content, st.now());
            }
            JsonObject d = new JsonObject();
            d.addProperty("id", String.valueOf(c.id));
            d.addProperty("type", String.valueOf(c.type));
            d.addProperty("comment_id", String.valueOf(c.topId));
            d.addProperty("parent_id", String.valueOf(c.parentId));
            return Reply.ok("评论成功", d);
        });

        // POST {comment_id, page} (TaskDetialModel) → the top comment (a reply's id means its top
        // comment) with a page of its replies, oldest first: data = {id, uid, nickname, headimgurl,
        // content, created_at, like_num, is_like, commentCount, current_page, total_page,
        // commentList[{id, uid, task_id, comment_id, parent_id, type ("2"), content, like_num, is_like,
        // created_at, nickname, headimgurl, other_nickname (the author replied to when that is a reply,
        // else "")}]} (CmtListBean). Code 1: "评论不存在".
        s.route("/api/m1/task-online/comment-list", req -> {
            State.TaskComment top = st.taskComment(id(req.get("comment_id")));
            if (top != null && top.topId != 0) top = st.taskComment(top.topId);
            if (top == null) throw new Reply.Failure(1, "评论不存在");
            List<State.TaskComment> replies = replies(st.taskComments(top.taskId), top.id);
            int page = ShopApi.page(req);
            JsonArray list = new JsonArray();
            for (State.TaskComment c : ShopApi.page(replies, page)) {
                JsonObject row = taskCommentRow(st, req.user, c);
                row.addProperty("task_id", String.valueOf(c.taskId));
                row.addProperty("comment_id", String.valueOf(c.topId));
                row.addProperty("parent_id", String.valueOf(c.parentId));
                row.addProperty("other_nickname", c.parentId != c.topId ? RedbagApi.nickname(st.user(c.toUserId)) : "");
                list.add(row);
            }
            JsonObject d = taskCommentRow(st, req.user, top);
            d.addProperty("commentCount", String.valueOf(replies.size()));
            d.add("commentList", list);
            d.addProperty("current_page", page);
            d.addProperty("total_page", totalPages(replies.size()));
            return Reply.ok(s.withAbsoluteUrls(d));
        });

        // POST {comment_id} (TaskDetialModel) → likes a task comment or reply, or takes the like back;
        // data = {is_like, like_num} (LikeBean reads code and msg). Code 1: "评论不存在".
        s.route("/api/m1/task-online/like", req -> {
            State.TaskComment c = st.taskComment(id(req.get("comment_id")));
            if (c == null) throw new Reply.Failure(1, "评论不存在");
            boolean on = c.likes.add(req.user.id);
            if (!on) c.likes.remove(req.user.id);
            JsonObject d = new JsonObject();
            d.addProperty("is_like", on ? "1" : "0");
            d.addProperty("like_num", String.valueOf(c.likes.size()));
            return Reply.ok(on ? "点赞成功" : "已取消点赞", d);
        });

        // ---- following ------------------------------------------------------------------------------

        // POST {uid} (TaskDetialModel, MyCollectModel, FollowMeModel, UserDetailsModel) → follows that
        // user, or stops following; data = {concern_type, previous_concern_type} (ConcernBean: 0 none,
        // 1 the user follows uid, 2 uid follows the user, 3 both; after and before). Code 1:
        // "用户不存在", "不能关注自己".
        s.route("/api/m1/user/concern", req -> {
            User other = st.user(id(req.get("uid")));
            if (other == null) throw new Reply.Failure(1, "用户不存在");
            if (other.id == req.user.id) throw new Reply.Failure(1, "不能关注自己");
            int before = st.concernType(req.user.id, other.id);
            boolean on = st.toggleFollow(req.user.id, other.id);
            JsonObject d = new JsonObject();
            d.addProperty("concern_type", String.valueOf(st.concernType(req.user.id, other.id)));
            d.addProperty("previous_concern_type", String.valueOf(before));
            return Reply.ok(on ? "关注成功" : "已取消关注", d);
        });
    }

    // ---- the seed -------------------------------------------------------------------------------

    /** Adds the questions, answers, comments, tasks, acceptances and task comments of seed.json "qa_tasks". */
    private static void seed(State st) {
        JsonObject conf = st.seed("qa_tasks").getAsJsonObject();
        long now = st.now();
        for (JsonObject o : ShopApi.objects(conf.getAsJsonArray("questions"))) {
            State.Question q = st.newQuestion(o.get("id").getAsInt(), seededUser(st, o).id);
            q.latitude = o.get("latitude").getAsDouble();
            q.longitude = o.get("longitude").getAsDouble();
            q.province = ShopApi.str(o, "province");
            q.city = ShopApi.str(o, "city");
            q.title = ShopApi.str(o, "title");
            q.contents = ShopApi.str(o, "contents");
            addStrings(q.images, o.getAsJsonArray("images"));
            addStrings(q.category, o.getAsJsonArray("category"));
            q.eachReward = new BigDecimal(ShopApi.str(o, "each_reward")).setScale(2);
            q.adopterQuantity = o.get("adopter_quantity").getAsInt();
            q.remaining = q.totalReward();
            q.viewQuantity = o.get("view_quantity").getAsInt();
            q.createdAt = minutesAgo(now, o);
        }
        for (JsonObject o : ShopApi.objects(conf.getAsJsonArray("answers"))) {
            State.Question q = st.question(o.get("question").getAsInt());
            int uid = seededUser(st, o).id;
            State.Answer a = st.addAnswer(q.id, uid, o.get("type").getAsInt() == 2, ShopApi.str(o, "contents"),
                    minutesAgo(now, o));
            addStrings(a.images, o.getAsJsonArray("images"));
            if (o.has("thumbs")) {
                for (JsonElement e : o.getAsJsonArray("thumbs")) a.thumbs.add(e.getAsInt());
            }
        }
        List<State.AnswerComment> made = new ArrayList<>();
        for (JsonObject o : ShopApi.objects(conf.getAsJsonArray("answer_comments"))) {
            State.Answer a = st.answer(o.get("answer").getAsInt());
            State.AnswerComment to = o.has("reply_to") ? made.get(o.get("reply_to").getAsInt() - 1) : null;
            made.add(st.addAnswerComment(a.id, seededUser(st, o).id, to == null ? 0 : to.id,
                    to == null ? a.userId : to.userId, ShopApi.str(o, "contents"), minutesAgo(now, o)));
        }
        for (JsonObject o : ShopApi.objects(conf.getAsJsonArray("tasks"))) {
            int type = o.get("type").getAsInt();
            State.OnlineTask t = st.newOnlineTask(o.get("id").getAsInt(), type, type == 1 ? 0 : seededUser(st, o).id);
            t.latitude = o.get("latitude").getAsDouble();
            t.longitude = o.get("longitude").getAsDouble();
            t.province = ShopApi.str(o, "province");
            t.city = ShopApi.str(o, "city");
            t.address = ShopApi.str(o, "address");
            t.title = ShopApi.str(o, "title");
            t.content = ShopApi.str(o, "content");
            t.require = ShopApi.str(o, "require");
            addStrings(t.images, o.getAsJsonArray("images"));
            addStrings(t.requireImages, o.getAsJsonArray("require_images"));
            addStrings(t.links, o.getAsJsonArray("links"));
            t.unitPrice = new BigDecimal(ShopApi.str(o, "unit_price")).setScale(2);
            t.places = o.get("places").getAsInt();
            t.overtimeHours = o.get("overtime").getAsInt();
            t.browseNum = o.get("browse_num").getAsInt();
            t.createdAt = minutesAgo(now, o);
        }
        for (JsonObject o : ShopApi.objects(conf.getAsJsonArray("takings"))) {
            State.OnlineTask t = st.onlineTask(o.get("task").getAsInt());
            int uid = seededUser(st, o).id;
            long at = minutesAgo(now, o);
            State.Taking k = new State.Taking(t.id, uid, at, at + 3600L * t.overtimeHours);
            k.status = o.get("status").getAsInt();
            k.proofContent = ShopApi.str(o, "content");
            addStrings(k.proofFiles, o.getAsJsonArray("files"));
            if (k.status != State.Taking.ACCEPTED) k.submittedAt = at;
            t.takings.put(uid, k);
        }
        List<State.TaskComment> comments = new ArrayList<>();
        for (JsonObject o : ShopApi.objects(conf.getAsJsonArray("task_comments"))) {
            State.OnlineTask t = st.onlineTask(o.get("task").getAsInt());
            State.TaskComment to = o.has("reply_to") ? comments.get(o.get("reply_to").getAsInt() - 1) : null;
            int uid = seededUser(st, o).id;
            comments.add(to == null
                    ? st.addTaskComment(t.id, uid, 1, 0, 0, 0, ShopApi.str(o, "content"), minutesAgo(now, o))
                    : st.addTaskComment(t.id, uid, 2, to.topId == 0 ? to.id : to.topId, to.id, to.userId,
                    ShopApi.str(o, "content"), minutesAgo(now, o)));
        }
    }

    /** The seed row's uid, which must be a user RedbagApi seeded (9001, 9002). */
    private static User seededUser(State st, JsonObject o) {
        User u = o.has("uid") ? st.user(o.get("uid").getAsInt()) : null;
        if (u == null) throw new IllegalStateException("qa_tasks: " + o + " needs a seeded uid");
        return u;
    }

    private static long minutesAgo(long now, JsonObject o) {
        return now - 60L * o.get("minutes_ago").getAsLong();
    }

    private static void addStrings(List<String> to, JsonArray from) {
        if (from == null) return;
        for (JsonElement e : from) to.add(e.getAsString());
    }

    // ---- rows -----------------------------------------------------------------------------------

    private static JsonObject answerRow(State st, User me, State.Answer a) {
        User author = st.user(a.userId);
        List<State.AnswerComment> comments = st.answerComments(a.id);
        State.AnswerComment last = comments.isEmpty() ? null : comments.get(comments.size() - 1);
        JsonObject row = new JsonObject();
        row.addProperty("id", String.valueOf(a.id));
        row.addProperty("from_id", String.valueOf(a.id));
        row.addProperty("type", a.fromAsker ? MESSAGE : ANSWER);
        row.addProperty("uid", String.valueOf(a.userId));
        row.addProperty("nickname", RedbagApi.nickname(author));
        row.addProperty("headimgurl", avatar(author));
        row.addProperty("contents", a.contents);
        row.add("images", strings(a.images));
        row.addProperty("has_images", a.images.isEmpty() ? "0" : "1");
        row.addProperty("created_at", String.valueOf(a.createdAt));
        row.addProperty("is_master", a.fromAsker ? "1" : "0");
        row.addProperty("is_adopted", a.adoptedAt != 0 ? "1" : "0");
        row.addProperty("adopted_at", a.adoptedAt != 0 ? String.valueOf(a.adoptedAt) : "");
        row.addProperty("thumb_up", String.valueOf(a.thumbs.size()));
        row.addProperty("is_thumb_up", a.thumbs.contains(me.id) ? "1" : "0");
        row.addProperty("has_comment", last == null ? "0" : "1");
        row.addProperty("comment", last == null ? "" : last.contents);
        row.addProperty("comment_nick_name", last == null ? "" : RedbagApi.nickname(st.user(last.userId)));
        row.addProperty("comment_reply_quantity", String.valueOf(comments.size()));
        return row;
    }

    /** The common fields of a task comment or reply: id, uid, nickname, headimgurl, content, created_at, type, like_num, is_like. */
    private static JsonObject taskCommentRow(State st, User me, State.TaskComment c) {
        User author = st.user(c.userId);
        JsonObject row = new JsonObject();
        row.addProperty("id", String.valueOf(c.id));
        row.addProperty("uid", String.valueOf(c.userId));
        row.addProperty("nickname", RedbagApi.nickname(author));
        row.addProperty("headimgurl", avatar(author));
        row.addProperty("content", c.content);
        row.addProperty("created_at", String.valueOf(c.createdAt));
        row.addProperty("type", String.valueOf(c.type));
        row.addProperty("like_num", String.valueOf(c.likes.size()));
        row.addProperty("is_like", c.likes.contains(me.id) ? "1" : "0");
        return row;
    }

    /** The replies under a top comment, oldest first. */
    private static List<State.TaskComment> replies(List<State.TaskComment> all, int topId) {
        List<State.TaskComment> out = new ArrayList<>();
        for (State.TaskComment c : all) {
            if (c.topId == topId) out.add(c);
        }
        return out;
    }

    /** uid, nickname, headimgurl and gender of a user (uid "0" and empty fields for none, e.g. a system task). */
    private static void putUser(State st, JsonObject row, int userId) {
        User u = st.user(userId);
        row.addProperty("uid", String.valueOf(userId));
        row.addProperty("nickname", u == null ? "" : RedbagApi.nickname(u));
        row.addProperty("headimgurl", avatar(u));
        row.addProperty("gender", u == null ? 0 : u.gender);
    }

    private static JsonObject pageData(JsonArray list, int page, int total) {
        JsonObject d = new JsonObject();
        d.addProperty("current_page", page);
        d.addProperty("total_page", totalPages(total));
        d.add("list", list);
        return d;
    }

    /** Pages of ShopApi.PAGE_SIZE needed for total rows; at least 1. */
    private static int totalPages(int total) {
        return Math.max(1, (total + ShopApi.PAGE_SIZE - 1) / ShopApi.PAGE_SIZE);
    }

    // ---- helpers --------------------------------------------------------------------------------

    private static int answerCount(State st, State.Question q) {
        int n = 0;
        for (State.Answer a : st.answers(q.id)) {
            if (!a.fromAsker) n++;
        }
        return n;
    }

    private static boolean answered(State st, State.Question q, int userId) {
        for (State.Answer a : st.answers(q.id)) {
            if (!a.fromAsker && a.userId == userId) return true;
        }
        return false;
    }

    /** A system task's price is gold (a whole number in the app), a user's task money (2 decimals). */
    private static String price(State.OnlineTask t) {
        return t.type == 1 ? t.unitPrice.stripTrailingZeros().toPlainString() : OrderApi.money(t.unitPrice);
    }

    private static double radius(State st) {
        return st.seed("qa_tasks").getAsJsonObject().get("radius_km").getAsDouble();
    }

    private static State.Question question(State st, String id) {
        State.Question q = st.question(id(id));
        if (q == null) throw new Reply.Failure(1, "问题不存在");
        return q;
    }

    private static State.Answer answer(State st, String id) {
        State.Answer a = st.answer(id(id));
        if (a == null) throw new Reply.Failure(1, "回答不存在");
        return a;
    }

    private static State.OnlineTask task(State st, String id) {
        State.OnlineTask t = st.onlineTask(id(id));
        if (t == null) throw new Reply.Failure(1, "任务不存在");
        return t;
    }

    /** The id in the field, or -1 when absent or not a number. */
    private static int id(String value) {
        try {
            return value == null ? -1 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** ";"-joined values without the empty ones. */
    private static List<String> split(String joined) {
        List<String> out = new ArrayList<>();
        for (String part : joined.split(";")) {
            if (!part.trim().isEmpty()) out.add(part.trim());
        }
        return out;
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
