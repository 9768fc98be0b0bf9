// Stand-in for the app's backend (not the real server): publishing a paid question or an online task from the Publish tab.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * /api/m1/question/get-categories, /question/create-question, /question/erase-question
 * (publish/release/question/BroadQSModel) and /api/m1/task-online/release-task, /task-online/del-task
 * (publish/release/task/BroadTaskModel), with seed.json "publish_qa". None of these requests is signed.
 * <p>
 * A published question or task goes into State (State.Question, State.OnlineTask) at the position the
 * app sent, so the Home tab's lists (QaTaskApi) show it near there. Its total (reward × count) is taken
 * from the user's money; when that is short nothing is published: the reply is code 11 with a WeChat
 * payment (State.expectPayment, via_type "question" or "task_online", via_id of the waiting item) that
 * /api/m1/main/wx-pay can be asked for. The payment never completes here, so a waiting item stays
 * unpublished until the app erases it (erase-question, del-task) when the user cancels the payment.
 * Every refusal is code 1 with the reason in msg.
 */
final class PublishQaApi {

    static final String VIA_QUESTION = "question";
    static final String VIA_TASK = "task_online";

    /** A question or task waiting for its WeChat payment. */
    private static final class Waiting {
        final String viaType;
        final int userId;
        final BigDecimal amount;

        Waiting(String viaType, int userId, BigDecimal amount) {
            this.viaType = viaType;
            this.userId = userId;
            this.amount = amount;
        }
    }

    private PublishQaApi() {
    }

    static void register(BackendServer s) {
        State st = s.state();
        JsonObject conf = st.seed("publish_qa").getAsJsonObject();
        // the topics by id, in the seed's order
        Map<String, String> categories = new LinkedHashMap<>();
        for (JsonObject o : ShopApi.objects(conf.getAsJsonArray("categories"))) {
            categories.put(ShopApi.str(o, "id"), ShopApi.str(o, "name"));
        }
        BigDecimal minEachReward = new BigDecimal(ShopApi.str(conf, "min_each_reward"));
        BigDecimal minUnitPrice = new BigDecimal(ShopApi.str(conf, "min_unit_price"));
        int maxOvertime = conf.get("max_overtime_hours").getAsInt();
        List<String> auditHours = new ArrayList<>();
        for (JsonElement e : conf.getAsJsonArray("audit_hours")) auditHours.add(e.getAsString());
        // via_id → the item waiting for its payment
        Map<String, Waiting> waiting = new HashMap<>();
        int[] lastWaiting = {0};

        // POST {} (BroadQSModel) → data = [{id, name}] (TabQsBean): the topics a question may be filed under.
        s.route("/api/m1/question/get-categories", req -> {
            JsonArray data = new JsonArray();
            for (Map.Entry<String, String> c : categories.entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("id", c.getKey());
                row.addProperty("name", c.getValue());
                data.add(row);
            }
            return Reply.ok(data);
        });

        // POST {category_id ("#"-joined ids), title, contents, each_reward, adopter_quantity,
        // deadline_time (epoch seconds), total_reward, longitude, latitude, image (";"-joined URLs, ""
        // for none)} (BroadQSModel) → publishes the question at that position, paid from money: data =
        // {id, money (left)} (BroadQsBean reads code and msg). Money short: code 11 data = {via_id,
        // via_type "question", pay_amount} (PayFaildBean). Code 1: "请选择话题类型", "请输入标题",
        // "标题不能超过50个字", "请输入您想问的问题", "每人奖励不得少于…元", "采纳人数不正确",
        // "请选择截止时间", "截止时间必须晚于现在", "金额不正确", "位置信息不正确".
        s.route("/api/m1/question/create-question", req -> {
            List<String> names = new ArrayList<>();
            for (String id : req.get("category_id", "").split("#")) {
                String name = categories.get(id.trim());
                if (name == null) throw new Reply.Failure(1, "请选择话题类型");
                if (!names.contains(name)) names.add(name);
            }
            String title = req.get("title", "").trim();
            if (title.isEmpty()) throw new Reply.Failure(1, "请输入标题");
            if (title.length() > 50) throw new Reply.Failure(1, "标题不能超过50个字");
            String contents = req.get("contents", "").trim();
            if (contents.isEmpty()) throw new Reply.Failure(1, "请输入您想问的问题");
            BigDecimal each = amount(req, "each_reward");
            if (each.compareTo(minEachReward) < 0) {
                throw new Reply.Failure(1, "每人奖励不得少于" + OrderApi.money(minEachReward) + "元");
            }
            int count = req.getInt("adopter_quantity", 0);
            if (count < 1) throw new Reply.Failure(1, "采纳人数不正确");
            long deadline = seconds(req, "deadline_time");
            if (deadline <= st.now()) throw new Reply.Failure(1, "截止时间必须晚于现在");
            BigDecimal total = each.multiply(BigDecimal.valueOf(count)).setScale(2);
            if (amount(req, "total_reward").compareTo(total) != 0) throw new Reply.Failure(1, "金额不正确");
            double latitude = position(req, "latitude");
            double longitude = position(req, "longitude");
            List<String> images = split(req.get("image", ""));
            User u = req.user;
            synchronized (st) {
                if (u.money.compareTo(total) < 0) return askPayment(st, waiting, lastWaiting, VIA_QUESTION, u, total);
                u.money = u.money.subtract(total);
                AccountApi.book(st, u, "-" + OrderApi.money(total), "发布问答", "余额");
                State.Question q = st.newQuestion(0, u.id);
                q.title = title;
                q.contents = contents;
                q.images.addAll(images);
                q.category.addAll(names);
                q.eachReward = each.setScale(2);
                q.adopterQuantity = count;
                q.remaining = total;
                q.latitude = latitude;
                q.longitude = longitude;
                q.province = u.province;
                q.city = u.city;
                q.createdAt = st.now();
                JsonObject data = new JsonObject();
                data.addProperty("id", String.valueOf(q.id));
                data.addProperty("money", OrderApi.money(u.money));
                return Reply.ok("发布成功", data);
            }
        });

        // POST {id (the via_id of a code 11 reply)} (BroadQSModel, when the WeChat payment is
        // cancelled) → the question waiting for it is dropped with its payment; data = {id}
        // (DeletQuestionBean reads code and msg). Code 1: "问题不存在或已发布".
        s.route("/api/m1/question/erase-question", req -> erase(st, waiting, VIA_QUESTION, req.get("id", ""), req.user,
                "问题不存在或已发布"));

        // POST {task_title, task_content, task_images, task_require, require_images (";"-joined URLs),
        // unit_price, award_num, total_price, limited_num, end_time (epoch seconds), longitude,
        // latitude, address, links (";"-joined), overtime (hours), audit_time (hours)} (BroadTaskModel)
        // → publishes an online task (type 2) with award_num places at that position, paid from
        // money: data = {task_id, money (left)} (BroadTaskBean reads code and msg). Money short: code
        // 11 data = {via_id, via_type "task_online", pay_amount} (PayFaildBean). Code 1: "请输入标题",
        // "请输入任务内容", "请输入任务要求", "奖励单价不能小于…元", "发布数量不正确", "每人次数不正确",
        // "请选择截止时间", "截止时间必须晚于现在", "金额不正确", "位置信息不正确", "请选择位置", "链接不正确",
        // "限制时间为1到…小时", "审核时间不正确".
        s.route("/api/m1/task-online/release-task", req -> {
            String title = req.get("task_title", "").trim();
            if (title.isEmpty()) throw new Reply.Failure(1, "请输入标题");
            String content = req.get("task_content", "").trim();
            if (content.isEmpty()) throw new Reply.Failure(1, "请输入任务内容");
            String require = req.get("task_require", "").trim();
            if (require.isEmpty()) throw new Reply.Failure(1, "请输入任务要求");
            BigDecimal price = amount(req, "unit_price");
            if (price.compareTo(minUnitPrice) < 0) {
                throw new Reply.Failure(1, "奖励单价不能小于" + OrderApi.money(minUnitPrice) + "元");
            }
            int places = req.getInt("award_num", 0);
            if (places < 1) throw new Reply.Failure(1, "发布数量不正确");
            if (req.getInt("limited_num", 0) < 1) throw new Reply.Failure(1, "每人次数不正确");
            long end = seconds(req, "end_time");
            if (end <= st.now()) throw new Reply.Failure(1, "截止时间必须晚于现在");
            BigDecimal total = price.multiply(BigDecimal.valueOf(places)).setScale(2);
            if (amount(req, "total_price").compareTo(total) != 0) throw new Reply.Failure(1, "金额不正确");
            double latitude = position(req, "latitude");
            double longitude = position(req, "longitude");
            String address = req.get("address", "").trim();
            if (address.isEmpty()) throw new Reply.Failure(1, "请选择位置");
            List<String> links = split(req.get("links", ""));
            for (String link : links) {
                if (!link.startsWith("http://") && !link.startsWith("https://")) throw new Reply.Failure(1, "链接不正确");
            }
            int overtime = req.getInt("overtime", 0);
            if (overtime < 1 || overtime > maxOvertime) throw new Reply.Failure(1, "限制时间为1到" + maxOvertime + "小时");
            if (!auditHours.contains(req.get("audit_time", ""))) throw new Reply.Failure(1, "审核时间不正确");
            User u = req.user;
            synchronized (st) {
                if (u.money.compareTo(total) < 0) return askPayment(st, waiting, lastWaiting, VIA_TASK, u, total);
                u.money = u.money.subtract(total);
                AccountApi.book(st, u, "-" + OrderApi.money(total), "发布任务", "余额");
                State.OnlineTask t = st.newOnlineTask(0, 2, u.id);
                t.title = title;
                t.content = content;
                t.require = require;
                t.images.addAll(split(req.get("task_images", "")));
                t.requireImages.addAll(split(req.get("require_images", "")));
                t.links.addAll(links);
                t.unitPrice = price.setScale(2);
                t.places = places;
                t.overtimeHours = overtime;
                t.latitude = latitude;
                t.longitude = longitude;
                t.province = u.province;
                t.city = u.city;
                t.address = address;
                t.createdAt = st.now();
                JsonObject data = new JsonObject();
                data.addProperty("task_id", String.valueOf(t.id));
                data.addProperty("money", OrderApi.money(u.money));
                return Reply.ok("发布成功", data);
            }
        });

        // POST {task_id (the via_id of a code 11 reply)} (BroadTaskModel, when the WeChat payment is
        // cancelled) → the task waiting for it is dropped with its payment; data = {id}
        // (DeletQuestionBean reads code and msg). Code 1: "任务不存在或已发布".
        s.route("/api/m1/task-online/del-task", req -> erase(st, waiting, VIA_TASK, req.get("task_id", ""), req.user,
                "任务不存在或已发布"));
    }

    /** Keeps the item waiting under a new via_id and asks for its WeChat payment (code 11). */
    private static Reply askPayment(State st, Map<String, Waiting> waiting, int[] lastWaiting, String viaType, User u,
                                    BigDecimal total) {
        String viaId = viaType + "-" + (++lastWaiting[0]);
        waiting.put(viaId, new Waiting(viaType, u.id, total));
        st.expectPayment(viaType, viaId, u.id, total);
        JsonObject data = new JsonObject();
        data.addProperty("via_id", viaId);
        data.addProperty("via_type", viaType);
        data.addProperty("pay_amount", OrderApi.money(total));
        return Reply.of(11, "余额不足", data);
    }

    private static Reply erase(State st, Map<String, Waiting> waiting, String viaType, String viaId, User u, String missing) {
        synchronized (st) {
            Waiting w = waiting.get(viaId);
            if (w == null || w.userId != u.id || !w.viaType.equals(viaType)) throw new Reply.Failure(1, missing);
            waiting.remove(viaId);
            st.dropPayment(viaType, viaId);
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", viaId);
        return Reply.ok("已删除", data);
    }

    /** A money field ("12", "12.5", "10.0"); anything else is "金额不正确". */
    private static BigDecimal amount(Req req, String key) {
        try {
            BigDecimal v = new BigDecimal(req.get(key, "").trim());
            if (v.signum() < 0 || v.scale() > 2 && v.stripTrailingZeros().scale() > 2) throw new NumberFormatException();
            return v;
        } catch (NumberFormatException e) {
            throw new Reply.Failure(1, "金额不正确");
        }
    }

    private static long seconds(Req req, String key) {
        try {
            return Long.parseLong(req.get(key, "").trim());
        } catch (NumberFormatException e) {
            throw new Reply.Failure(1, "请选择截止时间");
        }
    }

    /** A latitude or longitude the app sent; empty (no fix yet) or not a number is refused. */
    private static double position(Req req, String key) {
        if (req.get(key, "").trim().isEmpty()) throw new Reply.Failure(1, "位置信息不正确");
        return RedbagApi.number(req, key);
    }

    private static List<String> split(String joined) {
        List<String> out = new ArrayList<>();
        for (String part : joined.split(";")) {
            if (!part.trim().isEmpty()) out.add(part.trim());
        }
        return out;
    }
}
