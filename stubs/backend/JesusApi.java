// Stand-in for the app's backend (not the real server): the sweepstake (sign up, the draw, results,
// history) and the leaderboards of the map dashboard's menu.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.function.Supplier;

/**
 * seed.json "jesus": one sweepstake round a day (Beijing time). Sign-up runs from begin to apply_end,
 * the draw is at lottery; the current round is the first whose draw is still to come (times()). A round
 * is made when a request first needs it, with the seed's regulars already signed up, and is drawn by
 * the first request on or after its lottery time (the server's clock): up to winners entrants drawn at
 * random share pool (the two-times-average rule of RedbagApi.split), paid into their money.
 * <ul>
 * <li>/api/m1/jesus-apply/index, /apply, /lottery-result, /lottery-history (JesusNewModel,
 * JesusChristModel, JesusRecordModel; unsigned);</li>
 * <li>/api/m1/rank/list (HeroModel; unsigned): users ranked by income (red-packet money claimed and
 * sweepstake winnings), red packets claimed, or users invited (registered with the user's id as their
 * invite code, User.pcode), over all time or this week (from Monday 00:00).</li>
 * </ul>
 */
final class JesusApi {

    /** History groups per page when the app sends no pagesize (it sends 20). */
    static final int HISTORY_PAGE = 20;

    private JesusApi() {
    }

    /** One day's round: its times (epoch seconds), who signed up (user id → when) and, once drawn, who won what. */
    private static final class Round {
        final long begin;
        final long applyEnd;
        final long lottery;
        final Map<Integer, Long> entrants = new LinkedHashMap<>();
        final Map<Integer, BigDecimal> winners = new LinkedHashMap<>();
        boolean drawn;

        Round(long[] times) {
            begin = times[0];
            applyEnd = times[1];
            lottery = times[2];
        }
    }

    /**
     * The current round's begin, apply_end and lottery times (epoch seconds): today's (Beijing time)
     * while its draw is still to come, else tomorrow's. Also the map dashboard's jeusu_* times.
     */
    static long[] times(State st) {
        long now = st.now();
        LocalDate day = Instant.ofEpochSecond(now).atZone(State.ZONE).toLocalDate();
        long[] t = times(st, day);
        return now < t[2] ? t : times(st, day.plusDays(1));
    }

    private static long[] times(State st, LocalDate day) {
        JsonObject conf = st.seed("jesus").getAsJsonObject();
        long[] t = new long[3];
        String[] keys = {"begin", "apply_end", "lottery"};
        for (int i = 0; i < 3; i++) {
            t[i] = day.atTime(LocalTime.parse(ShopApi.str(conf, keys[i]))).atZone(State.ZONE).toEpochSecond();
        }
        return t;
    }

    static void register(BackendServer s) {
        State st = s.state();
        JsonObject conf = st.seed("jesus").getAsJsonObject();
        BigDecimal pool = new BigDecimal(ShopApi.str(conf, "pool")).setScale(2);
        int winnersPerRound = conf.get("winners").getAsInt();
        JsonArray sponsor = conf.getAsJsonArray("sponsors");
        Random random = new SecureRandom();
        // by lottery time, oldest first
        TreeMap<Long, Round> rounds = new TreeMap<>();

        // The current round, made on first use (with the regulars signed up); rounds past their
        // lottery time are drawn first.
        Supplier<Round> current = () -> {
            for (Round r : rounds.values()) {
                if (!r.drawn && st.now() >= r.lottery) draw(st, r, pool, winnersPerRound, random);
            }
            long[] t = times(st);
            return rounds.computeIfAbsent(t[2], k -> {
                Round r = new Round(t);
                for (JsonElement id : st.seed("jesus").getAsJsonObject().getAsJsonArray("regulars")) r.entrants.put(id.getAsInt(), t[0]);
                return r;
            });
        };

        // POST {} → data = {lottery_time (epoch seconds), money (the pool), is_apply (1 = this user
        // signed up), list[{headimgurl, nickname}] (the entrants, latest first), sponsor[{headimgurl,
        // link}]} (JesusChristBean).
        s.route("/api/m1/jesus-apply/index", req -> {
            Round r = current.get();
            JsonArray list = new JsonArray();
            List<Integer> ids = new ArrayList<>(r.entrants.keySet());
            Collections.reverse(ids);
            for (int id : ids) list.add(person(st.user(id), null));
            JsonObject data = new JsonObject();
            data.addProperty("lottery_time", r.lottery);
            data.addProperty("money", OrderApi.money(pool));
            data.addProperty("is_apply", r.entrants.containsKey(req.user.id) ? 1 : 0);
            data.add("list", list);
            data.add("sponsor", sponsor);
            return Reply.ok(s.withAbsoluteUrls(data));
        });

        // POST {} → signs this user up for the current round; msg "报名成功" (PublicBean). Before begin,
        // from apply_end on, or a second time: code 1 with the reason.
        s.route("/api/m1/jesus-apply/apply", req -> {
            Round r = current.get();
            long now = st.now();
            if (now < r.begin) throw new Reply.Failure(1, "报名还未开始");
            if (now >= r.applyEnd) throw new Reply.Failure(1, "报名已结束");
            if (r.entrants.containsKey(req.user.id)) throw new Reply.Failure(1, "您已报名");
            r.entrants.put(req.user.id, now);
            return Reply.ok("报名成功", new JsonObject());
        });

        // POST {} → data = {users (entrants of the current round), lottery_img, date (the draw's time,
        // "yyyy-MM-dd HH:mm"), list[{headimgurl, nickname, money}] (the winners, most first),
        // sponsor[{headimgurl, link}]} (OpenResultBean): the latest round drawn, or the current round
        // with no winners before the first draw.
        s.route("/api/m1/jesus-apply/lottery-result", req -> {
            Round r = current.get();
            Round shown = r;
            for (Round d : rounds.values()) {
                if (d.drawn) shown = d;
            }
            JsonObject data = new JsonObject();
            data.addProperty("users", String.valueOf(r.entrants.size()));
            data.addProperty("lottery_img", ShopApi.str(conf, "lottery_img"));
            data.addProperty("date", time(shown.lottery, "yyyy-MM-dd HH:mm"));
            data.add("list", winners(st, shown));
            data.add("sponsor", sponsor);
            return Reply.ok(s.withAbsoluteUrls(data));
        });

        // POST {page, pagesize} → data = [{date ("yyyy-MM-dd"), list[{nickname, headimgurl, money}]}]
        // (JesusRecordBean): the drawn rounds that had winners, newest first.
        s.route("/api/m1/jesus-apply/lottery-history", req -> {
            current.get();
            List<Round> drawn = new ArrayList<>();
            for (Round d : rounds.descendingMap().values()) {
                if (d.drawn && !d.winners.isEmpty()) drawn.add(d);
            }
            int size = Math.max(1, req.getInt("pagesize", HISTORY_PAGE));
            int from = (ShopApi.page(req) - 1) * size;
            JsonArray data = new JsonArray();
            for (Round d : drawn.subList(Math.min(from, drawn.size()), Math.min(from + size, drawn.size()))) {
                JsonObject group = new JsonObject();
                group.addProperty("date", time(d.lottery, "yyyy-MM-dd"));
                group.add("list", winners(st, d));
                data.add(group);
            }
            return Reply.ok(s.withAbsoluteUrls(data));
        });

        // POST {type (1 income, 2 red packets, 3 invitations), date_type (1 all time, 2 this week),
        // page, pagesize} → data = {user{avatar, nickname, ranking (-1 = not on the board), total},
        // list[{ranking, nickname, avatar, level, total}]} (HeroListBean). Users with a total above 0,
        // highest first (ties: the lower id first); income is money ("0.00"), the others counts.
        s.route("/api/m1/rank/list", req -> {
            current.get();
            int type = req.getInt("type", 1);
            long since = req.getInt("date_type", 1) == 2
                    ? Instant.ofEpochSecond(st.now()).atZone(State.ZONE).toLocalDate()
                    .with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).atStartOfDay(State.ZONE).toEpochSecond()
                    : Long.MIN_VALUE;
            Map<Integer, BigDecimal> totals = new LinkedHashMap<>();
            if (type == 1 || type == 2) {
                for (State.Redbag r : st.redbags()) {
                    for (State.Claim c : r.claims.values()) {
                        if (c.time < since || (type == 1 && r.gold())) continue;
                        totals.merge(c.userId, type == 1 ? c.credited : BigDecimal.ONE, BigDecimal::add);
                    }
                }
            }
            if (type == 1) {
                for (Round r : rounds.values()) {
                    if (r.lottery < since) continue;
                    r.winners.forEach((id, money) -> totals.merge(id, money, BigDecimal::add));
                }
            }
            if (type == 3) {
                // the state keeps no registration time, so the week's board counts as the whole
                for (User u : st.users()) {
                    User inviter = u.pcode.matches("\\d+") ? st.user(Integer.parseInt(u.pcode)) : null;
                    if (inviter != null && inviter != u) totals.merge(inviter.id, BigDecimal.ONE, BigDecimal::add);
                }
            }
            List<Map.Entry<Integer, BigDecimal>> board = new ArrayList<>();
            for (Map.Entry<Integer, BigDecimal> e : totals.entrySet()) {
                if (e.getValue().signum() > 0 && st.user(e.getKey()) != null) board.add(e);
            }
            board.sort(Comparator.comparing((Map.Entry<Integer, BigDecimal> e) -> e.getValue()).reversed()
                    .thenComparing(Map.Entry::getKey));
            int size = Math.max(1, req.getInt("pagesize", HISTORY_PAGE));
            int from = (ShopApi.page(req) - 1) * size;
            JsonArray list = new JsonArray();
            for (int i = Math.min(from, board.size()); i < Math.min(from + size, board.size()); i++) {
                User u = st.user(board.get(i).getKey());
                JsonObject row = new JsonObject();
                row.addProperty("ranking", i + 1);
                row.addProperty("nickname", u.nickname);
                row.addProperty("avatar", avatar(u));
                row.addProperty("level", String.valueOf(u.isMember));
                row.addProperty("total", total(type, board.get(i).getValue()));
                list.add(row);
            }
            User me = req.user;
            int ranking = -1;
            for (int i = 0; i < board.size(); i++) {
                if (board.get(i).getKey() == me.id) ranking = i + 1;
            }
            JsonObject user = new JsonObject();
            user.addProperty("avatar", avatar(me));
            user.addProperty("nickname", me.nickname);
            user.addProperty("ranking", ranking);
            user.addProperty("total", total(type, totals.getOrDefault(me.id, BigDecimal.ZERO)));
            JsonObject data = new JsonObject();
            data.add("user", user);
            data.add("list", list);
            return Reply.ok(s.withAbsoluteUrls(data));
        });
    }

    /** Draws the round: up to n entrants at random share the pool, paid into their money. */
    private static void draw(State st, Round r, BigDecimal pool, int n, Random random) {
        r.drawn = true;
        List<Integer> ids = new ArrayList<>(r.entrants.keySet());
        Collections.shuffle(ids, random);
        ids = ids.subList(0, Math.min(n, ids.size()));
        if (ids.isEmpty()) return;
        List<BigDecimal> shares = RedbagApi.split(pool, ids.size(), random);
        shares.sort(Comparator.reverseOrder());
        for (int i = 0; i < ids.size(); i++) {
            User u = st.user(ids.get(i));
            u.money = u.money.add(shares.get(i));
            AccountApi.book(st, u, "+" + OrderApi.money(shares.get(i)), "瓜分奖金", "余额");
            r.winners.put(u.id, shares.get(i));
        }
    }

    private static JsonArray winners(State st, Round r) {
        JsonArray list = new JsonArray();
        r.winners.forEach((id, money) -> list.add(person(st.user(id), OrderApi.money(money))));
        return list;
    }

    /** {headimgurl, nickname} and, for a winner, money. */
    private static JsonObject person(User u, String money) {
        JsonObject row = new JsonObject();
        row.addProperty("headimgurl", avatar(u));
        row.addProperty("nickname", u.nickname);
        if (money != null) row.addProperty("money", money);
        return row;
    }

    private static String avatar(User u) {
        return u.headimgurl == null || u.headimgurl.isEmpty() ? AuthApi.DEFAULT_AVATAR : u.headimgurl;
    }

    private static String total(int type, BigDecimal total) {
        return type == 1 ? OrderApi.money(total) : String.valueOf(total.intValue());
    }

    private static String time(long epochSeconds, String pattern) {
        return DateTimeFormatter.ofPattern(pattern).format(Instant.ofEpochSecond(epochSeconds).atZone(State.ZONE));
    }
}
