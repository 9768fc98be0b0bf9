package backend;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.WindowManagerGlobal;

import io.dcloud.H5A9C1555.code.home.socket.service.SocketService;
import io.dcloud.H5A9C1555.code.net.BackendHost;
import io.dcloud.H5A9C1555.code.utils.Utils;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

/** Test helper: the backend replacement on this machine, the app pointed at it, and a look at its state. */
public final class TestBackend {
    public final BackendServer server;

    private TestBackend(BackendServer server) {
        this.server = server;
    }

    public static TestBackend start() {
        forgetEarlierScreens();
        BackendServer server = BackendServer.start(0);
        System.setProperty(BackendHost.PROPERTY, server.url());
        System.setProperty(SocketService.PROPERTY, server.chatAddress());
        return new TestBackend(server);
    }

    /**
     * EventBus.getDefault() outlives a Robolectric test, so screens an earlier test left open would
     * still receive this test's events: drop them, the sticky events and the bus itself before a test starts.
     */
    private static void forgetEarlierScreens() {
        EventBus bus = EventBus.getDefault();
        bus.removeAllStickyEvents();
        try {
            Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            for (Object subscriber : new ArrayList<>(((Map<?, ?>) subscribers.get(bus)).keySet())) {
                bus.unregister(subscriber);
            }
            // its main-thread poster still counts a delivery that the last test's looper never ran,
            // and would hold every later post from a background thread: start a new bus
            Field instance = EventBus.class.getDeclaredField("defaultInstance");
            instance.setAccessible(true);
            instance.set(null, null);
            // Utils.isFastClick keeps the last tap's time, but each test's clock starts again: a tap of
            // the last test would hold back a tap of this one made at the same clock time
            Field lastTap = Utils.class.getDeclaredField("lastClickTime");
            lastTap.setAccessible(true);
            lastTap.set(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        // the screens' last requests and picture loads end, and their callbacks run, while this test's
        // application exists: a callback left on the main looper would run in the next test's set-up
        long end = System.currentTimeMillis() + 3000;
        while (server.busyWithin(200) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // the screens' windows close too: a thread that outlives the test (the map's tile loader)
        // may still change an old screen, whose window would then be laid out in the next test's
        // set-up, before that test's application exists
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            windows.removeView(windows.getRootView(name), true);
        }
        System.clearProperty(BackendHost.PROPERTY);
        server.stop();
    }

    /** A registered user with the given gender (no mobile: a WeChat user); returns its session token. */
    public String sessionOf(String mobile, int gender) {
        User u = server.state().createUser(mobile, mobile == null ? "微信用户" : "用户" + mobile.substring(mobile.length() - 4));
        u.gender = gender;
        return server.state().issueToken(u);
    }

    /** A session of a seeded user (9001, 9002: the askers and publishers of the seed). */
    public String sessionOf(int userId) {
        return server.state().issueToken(server.state().user(userId));
    }

    /** The online-task proof the user sent: its status, text and stored files; null if the task was never accepted. */
    public String proof(int taskId, String mobile) {
        State.Taking t = server.state().taking(taskId, userId(mobile));
        return t == null ? null : t.status + " " + t.proofContent + " " + t.proofFiles;
    }

    /** A user's acceptance of the task as its review left it: the status and the publisher's reason; null if there is none. */
    public String review(int taskId, int userId) {
        State.Taking t = server.state().taking(taskId, userId);
        return t == null ? null : t.status + " " + t.reason;
    }

    /** The publisher approves the proof a user sent to its task (no screen of the app decides one yet). */
    public void approveProof(int taskId, int userId) {
        server.state().taking(taskId, userId).status = State.Taking.APPROVED;
    }

    public void setPassword(String mobile, String password) {
        server.state().userByMobile(mobile).setPassword(password, "salt");
    }

    public String mobileOfSession(String token) {
        return server.state().userOfToken(token).mobile;
    }

    /** True if user a follows user b on the server. */
    public boolean follows(int a, int b) {
        return server.state().follows(a, b);
    }

    public int userId(String mobile) {
        return server.state().userByMobile(mobile).id;
    }

    public int gender(String mobile) {
        return server.state().userByMobile(mobile).gender;
    }

    public String gold(String mobile) {
        return server.state().userByMobile(mobile).gold.toPlainString();
    }

    public String money(String mobile) {
        return server.state().userByMobile(mobile).money.toPlainString();
    }

    /** The diamonds and money of a seeded user (the chat's users 223706, 47029). */
    public int diamonds(int userId) {
        return server.state().user(userId).diamonds;
    }

    public void setDiamonds(int userId, int diamonds) {
        server.state().user(userId).diamonds = diamonds;
    }

    public String money(int userId) {
        return server.state().user(userId).money.toPlainString();
    }

    /** host:port of the chat replacement, for a second client. */
    public String chatAddress() {
        return server.chatAddress();
    }

    /** A field of the user's last /api/m1/user/collect-device-info ("resolution"…), or null. */
    public String device(String mobile, String field) {
        return server.state().userByMobile(mobile).device.get(field);
    }

    public void setGold(String mobile, String gold) {
        server.state().userByMobile(mobile).gold = new java.math.BigDecimal(gold);
    }

    /** The seeded users signed up for each sweepstake round made from now on (seed.json jesus.regulars). */
    public void setSweepstakeRegulars(int... ids) {
        JsonObject jesus = server.state().seed("jesus").getAsJsonObject();
        JsonArray regulars = new JsonArray();
        for (int id : ids) regulars.add(id);
        jesus.add("regulars", regulars);
        server.state().setSeed("jesus", jesus);
    }

    /** The server's own clock, epoch seconds. */
    public long now() {
        return server.state().now();
    }

    /** The WeChat payments (code 11) the user was asked for that are still open. */
    public int paymentsAsked(String mobile) {
        return server.state().openPayments(userId(mobile));
    }

    public void setMoney(String mobile, String money) {
        server.state().userByMobile(mobile).money = new java.math.BigDecimal(money);
    }

    /** Moves the server's own clock on (a paid order ships by it). */
    public void advanceClock(long seconds) {
        server.state().advanceClock(seconds);
    }

    public List<String> addressNames(String mobile) {
        List<String> names = new ArrayList<>();
        for (State.Address a : server.state().addresses(server.state().userByMobile(mobile).id)) names.add(a.receiveName);
        return names;
    }

    /**
     * A signed call as the app makes it (every field and the timestamp signed), for setting up a test;
     * a sign given among the fields (a claim echoes the one its open gave) is sent as it is.
     */
    public JsonObject post(String token, String path, String... keyValues) throws java.io.IOException {
        Map<String, String> fields = new java.util.TreeMap<>();
        for (int i = 0; i < keyValues.length; i += 2) fields.put(keyValues[i], keyValues[i + 1]);
        fields.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        fields.putIfAbsent("sign", BackendServer.sign(fields));
        okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder();
        for (Map.Entry<String, String> f : fields.entrySet()) form.add(f.getKey(), f.getValue());
        okhttp3.Request request = new okhttp3.Request.Builder().url(server.url() + path)
                .header("Authorization", token).post(form.build()).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    /** The after-sale request of an order: 1 under review, 2 approved, 3 rejected; 0 when there is none. */
    public int afterSaleStatus(String orderNo) {
        State.AfterSale request = server.state().afterSale(orderNo);
        return request == null ? 0 : request.status;
    }

    /** The evidence picture URLs the order's after-sale request was sent with; empty when there is none. */
    public List<String> afterSaleEvidence(String orderNo) {
        State.AfterSale request = server.state().afterSale(orderNo);
        return request == null ? new ArrayList<>() : new ArrayList<>(request.evidence);
    }

    public boolean collected(String mobile, String goodsId) {
        return server.state().isCollected(server.state().userByMobile(mobile).id, goodsId);
    }

    public boolean praised(String mobile, String commentId) {
        return server.state().isPraised(server.state().userByMobile(mobile).id, commentId);
    }

    /** The bytes the server offers by GET of this path (an uploaded object, the install package); null if none. */
    public byte[] served(String path) {
        return server.objects().get(path);
    }

    /** The business cooperation requests the server holds from this user, each as "content / contact". */
    public List<String> cooperations(String mobile) {
        List<String> out = new ArrayList<>();
        for (AboutApi.Cooperation c : AboutApi.cooperations(server.state())) {
            if (c.userId == userId(mobile)) out.add(c.content + " / " + c.contact);
        }
        return out;
    }

    public String smsCode(String mobile, String type) {
        return server.state().smsCode(mobile, type);
    }

    public String captcha() {
        return server.state().captcha();
    }

    /** Runs the main looper while the server answers on its own thread, until the condition holds (10 s at most). */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the server has had no request for half a second, so replies still on their way have landed. */
    public void untilQuiet() {
        until(() -> !server.busyWithin(500));
    }

    /** The next activity the app starts, waiting for it as until() does. */
    public static Intent nextStarted() {
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }
}
