/*
 * Drives MainActivity's map tab, RedPcktFragment, against a local TestBackend, signed in as either
 * a chat user or an ordinary user. theMapTabOf stores the user's session, registers a hand-built
 * SocketService binder, starts the activity and waits for the map's packets. Each test then goes
 * through one path: markers and packet opening, the wallet and buttons up to the red-packet rain
 * screen and its countdown service, the menu badge, the interactive packet's web page, and the
 * paid nationwide chat. Services are created with Robolectric and bound by registering their
 * binders, and connectTheChat runs the chat service by hand. Private map state is read by
 * reflection through field.
 */
package io.dcloud.H5A9C1555.code.home.map;

import static io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess.showsEventually;
import static io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import backend.TestBackend;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;
import com.google.gson.JsonObject;
import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.MainActivity;
import io.dcloud.H5A9C1555.code.home.draw.TurnTableActivity;
import io.dcloud.H5A9C1555.code.home.map.bean.RedPacketListBean;
import io.dcloud.H5A9C1555.code.home.rain.RedEnvelopedRainActivity;
import io.dcloud.H5A9C1555.code.home.reddetails.systempcg.RedPcktSysDtlActivity;
import io.dcloud.H5A9C1555.code.home.service.RainTimeService;
import io.dcloud.H5A9C1555.code.home.service.RedPacketService;
import io.dcloud.H5A9C1555.code.home.socket.activity.NationalNewsActivity;
import io.dcloud.H5A9C1555.code.home.socket.common.EventMsg;
import io.dcloud.H5A9C1555.code.home.socket.service.SocketService;
import io.dcloud.H5A9C1555.code.mine.diamonds.DiamondMallActivity;
import io.dcloud.H5A9C1555.code.realm.BadgeNum;
import io.dcloud.H5A9C1555.code.realm.RealmHelper;
import io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.webview.interact.WebViewActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.android.controller.ActivityController;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The map dashboard (with its turntable and rain buttons), the interactive red packet and the nationwide messages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class MapDashboardTest {
    /**
     * This user id gets the chat bar and chat service; the tests pass it to backend calls such as
     * money and diamonds.
     */
    private static final int CHAT_USER = 223706; // one of the users the dashboard gives its menu and chat
    private static final String MOBILE = "13100002222"; // an ordinary user
    private TestBackend backend;
    private String token;
    /**
     * Set by theMapTabOf, and read by the text helper and the view lookups in each test.
     */
    private MainActivity main;
    /**
     * The map-tab fragment found after setup; field reads its private members by reflection.
     */
    private RedPcktFragment dashboard;
    /**
     * The hand-built chat service whose binder the dashboard receives; connectTheChat later feeds
     * it the start intent.
     */
    private SocketService chat;

    @Before
    public void start() {
        backend = TestBackend.start();
        ShopScreensAccess.signedInWithAFix(backend, MOBILE);
    }

    /** Opens MainActivity's map tab as the user, once its packets have loaded. */
    private void theMapTabOf(int user) {
        // The session is stored in SPUtils along with the user id, so the app's own requests go
        // out as this user.
        token = backend.sessionOf(user);
        SPUtils.getInstance().setLoginToken(token);
        SPUtils.getInstance().setUserId(user);
        // the chat service the dashboard starts and binds for its chat users (Robolectric binds what it is given)
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric does not create bound services itself; registering this instance's binder
        // makes the dashboard's bind reach it.
        chat = Robolectric.buildService(SocketService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SocketService.class), chat.onBind(null));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The map tab is opened only once the Home tab has stored a latitude.
        TestBackend.until(() -> !SPUtils.getInstance().getLatitude().isEmpty()); // the Home tab's fix
        main.findViewById(R.id.rb_map).performClick();
        // The wait ends when home_gif exists but is not shown, taken as the sign that the packets
        // have loaded.
        TestBackend.until(() -> main.findViewById(R.id.home_gif) != null && !main.findViewById(R.id.home_gif).isShown());
        // The fragment instance is kept so that private fields such as aMap can be read from it.
        dashboard = (RedPcktFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RedPcktFragment).findFirst().get();
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void theDashboardShowsTheWalletAndAMarkerPerNearbyPacketThatOpensIt() throws Exception {
        theMapTabOf(CHAT_USER);
        // cz_text reaching its value marks the wallet as loaded before the two balances are read.
        TestBackend.until(() -> "30".equals(text(R.id.cz_text)));
        assertEquals("0.00", text(R.id.tixian_money));
        assertEquals("500.00", text(R.id.gold_coin));

        // The same coordinates the app uses, so the server's list length is the expected marker
        // count.
        JsonObject list = backend.post(token, "/api/m1/redbag/new-redbag-list", "latitude", "22.5431", "longitude", "114.0579");
        int nearby = list.getAsJsonObject("data").getAsJsonArray("list").size();
        // The map object is private to the fragment and is read by reflection.
        AMap map = (AMap) field("aMap");
        // One screen marker per nearby packet.
        TestBackend.until(() -> map.getMapScreenMarkers().size() == nearby);

        // tap the marker of the system packet at the civic centre: its packet opens as on the Home tab
        Marker civicCentre = map.getMapScreenMarkers().stream()
                .filter(m -> Math.abs(m.getPosition().latitude - 22.5446) < 1e-6).findFirst().get();
        // The projection turns the marker's latitude and longitude into screen pixels for the
        // touch events.
        Point at = map.getProjection().toScreenLocation(civicCentre.getPosition());
        tapMap(at.x, at.y - 10);
        // Waits for the packet dialog that carries the open button; other dialogs do not count.
        TestBackend.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.iv_open) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_open).performClick();
        // Opening a system packet starts its detail activity, which Robolectric records rather
        // than runs.
        assertEquals(RedPcktSysDtlActivity.class.getName(), TestBackend.nextStarted().getComponent().getClassName());
    }

    @Test
    public void anOrdinaryUserSeesTheWalletAndTheButtonsThatOpenTheTurntableAndTheRain() throws Exception {
        theMapTabOf(backend.userId(MOBILE));
        View strip = main.findViewById(R.id.recyclerview);
        // A non-zero height means the goods strip has been filled.
        TestBackend.until(() -> strip.getHeight() > 0); // the goods have come
        // no chat bar for this user: the goods strip stays at the bottom, below the wallet and the buttons
        Rect covered = new Rect();
        // covered is the strip's on-screen area; getGlobalVisibleRect returns false when nothing
        // of the view shows.
        assertTrue(strip.getGlobalVisibleRect(covered));
        // Each of these six controls must be visible and must not overlap the goods strip.
        for (int id : new int[]{R.id.nickname, R.id.tixian, R.id.rl_rechage, R.id.refresh, R.id.turn_table, R.id.iv_hby}) {
            String name = main.getResources().getResourceEntryName(id);
            Rect shown = new Rect();
            assertTrue(name + " shown", main.findViewById(id).isShown() && main.findViewById(id).getGlobalVisibleRect(shown));
            assertFalse(name + " under the goods", Rect.intersects(shown, covered));
        }

        main.findViewById(R.id.turn_table).performClick();
        assertEquals(TurnTableActivity.class.getName(), TestBackend.nextStarted().getComponent().getClassName());

        // 红包雨: the rain screen gets the position and the nearby packets' reply, and starts
        main.findViewById(R.id.iv_hby).performClick();
        Intent rain = TestBackend.nextStarted();
        assertEquals(RedEnvelopedRainActivity.class.getName(), rain.getComponent().getClassName());
        // The rain intent carries the position the Home tab stored.
        assertEquals(22.5431, rain.getDoubleExtra("latitude", 0), 1e-6);
        assertEquals(114.0579, rain.getDoubleExtra("longitude", 0), 1e-6);
        JsonObject list = backend.post(token, "/api/m1/redbag/new-redbag-list", "latitude", "22.5431", "longitude", "114.0579");
        // The whole nearby-list reply travels as a serializable extra, so its list length must
        // match a fresh server reply.
        RedPacketListBean.DataBean reply = (RedPacketListBean.DataBean) rain.getSerializableExtra("redbag_rain");
        assertEquals(list.getAsJsonObject("data").getAsJsonArray("list").size(), reply.getList().size());
        Application app = RuntimeEnvironment.getApplication(); // the countdown service the screen binds
        // The countdown service is bound with the same trick as the chat service.
        ServiceController<RainTimeService> countdown = Robolectric.buildService(RainTimeService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RainTimeService.class), countdown.get().onBind(null));
        // the packets' frames wait for the clock (else one idle runs the whole rain), so the clock moves a second at a time
        ShadowChoreographer.setPaused(true);
        ActivityController<RedEnvelopedRainActivity> first = Robolectric.buildActivity(RedEnvelopedRainActivity.class, rain).setup();
        RedEnvelopedRainActivity screen = first.get();
        // One second on the main looper moves a countdown that starts at a minute to 59 seconds,
        // shown in exactly this format.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(screen.isFinishing());
        assertEquals("00：00：59", ((TextView) screen.findViewById(R.id.rain_countdown)).getText().toString());
        // the packets fall on the layer; tapping one offers a non-member the VIP, which opens the member page
        ViewGroup packets = screen.findViewById(R.id.packets_layout);
        // One view per packet in the reply.
        assertEquals(reply.getList().size(), packets.getChildCount());
        assertTrue(packets.getChildAt(0).isShown());
        packets.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.get_vip).performClick();
        Intent member = TestBackend.nextStarted();
        assertEquals(DiamondMallActivity.class.getName(), member.getComponent().getClassName());
        // The member page is asked for with a num extra of 1.
        assertEquals(1, member.getIntExtra("num", 0));
        // Back leaves this rain at 00：00：50; the screen unbinds, so the system ends the service it alone was bound to
        for (int second = 1; second < 10; second++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        screen.onBackPressed();
        // The lifecycle is driven to destroy so the screen's unbind is recorded.
        first.pause().stop().destroy();
        assertTrue(shadowOf(app).getUnboundServiceConnections().size() > 0);
        countdown.destroy();
        // the next rain runs its own minute: the first rain's end does not close it
        RainTimeService nextCountdown = Robolectric.buildService(RainTimeService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RainTimeService.class), nextCountdown.onBind(null));
        RedEnvelopedRainActivity next = Robolectric.buildActivity(RedEnvelopedRainActivity.class, rain).setup().get();
        // After 55 seconds the new rain is still running, so the first rain's end did not carry
        // over.
        for (int second = 0; second < 55; second++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertFalse(next.isFinishing());
        assertEquals(View.VISIBLE, next.findViewById(R.id.rain_countdown).getVisibility());
        // its minute is up: the service ends the rain and the screen closes
        for (int second = 0; second < 6; second++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(View.VISIBLE, next.findViewById(R.id.rain_done).getVisibility());
        assertTrue(next.isFinishing());
    }

    @Test
    public void theMenuOpensTheAnnouncementsAndClearsTheBadge() {
        theMapTabOf(CHAT_USER);
        // A badge row is stored first so the menu has something to clear.
        RealmHelper badges = RealmHelper.getInstance(main);
        badges.addBadgeNum(new BadgeNum());
        main.findViewById(R.id.ll_dot).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.findViewById(R.id.rl_news).performClick();
        // The announcements activity is matched by its class name as a string.
        assertEquals("io.dcloud.H5A9C1555.code.home.stmMsg.SystemMsgActivity", TestBackend.nextStarted().getComponent().getClassName());
        assertEquals(View.GONE, menu.findViewById(R.id.msg).getVisibility());
        assertTrue(badges.queryAllBadgeNum().isEmpty());
    }

    @Test
    public void reachingTheKeywordPageClaimsTheInteractivePacketOnce() throws Exception {
        theMapTabOf(CHAT_USER);
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.getInstance().setLoginFrom(0);
        // The packet service is created and bound the same way as the chat service.
        RedPacketService service = Robolectric.buildService(RedPacketService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RedPacketService.class), service.onBind(null));

        main.findViewById(R.id.interact).performClick();
        Intent open = TestBackend.nextStarted();
        assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        // Searches the page's view tree for its WebView so that the client installed on it can be
        // taken.
        WebView webView = findWebView(page.getWindow().getDecorView());
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // This WebView always reports progress 100 to the client callbacks it is passed to.
        WebView loaded = new WebView(page) {
            @Override
            public int getProgress() {
                return 100;
            }
        };
        // The prize URL is the start URL with interact_start replaced by interact_prize.
        String start = open.getStringExtra("linkUrl");
        String prize = start.replace("interact_start", "interact_prize");
        for (int visit = 0; visit < 2; visit++) { // the keyword page, reached twice
            client.onPageStarted(loaded, start, null);
            client.onPageFinished(loaded, start);
            client.onPageStarted(loaded, prize, null);
            client.onPageFinished(loaded, prize);
            // On the first pass this waits for the payout; on the second pass the balance is
            // already non-zero.
            TestBackend.until(() -> !"0.00".equals(backend.money(CHAT_USER)));
        }
        // The balance after two visits equals a single payout of 0.66.
        assertEquals("0.66", backend.money(CHAT_USER));
    }

    @Test
    public void aPaidMessageReachesEveryConnectedUserAndTheHistory() throws Exception {
        theMapTabOf(CHAT_USER);
        connectTheChat();
        // chatAddress is host:port; the second socket joins as another user.
        String[] address = backend.chatAddress().split(":");
        try (Socket other = new Socket(address[0], Integer.parseInt(address[1]))) {
            // A 10 s read timeout makes readLine fail instead of hanging if nothing arrives.
            other.setSoTimeout(10000);
            OutputStream out = other.getOutputStream();
            // Messages are JSON objects ended by a newline.
            out.write("{\"type\":\"login\",\"client_name\":\"老周\"}\n".getBytes(StandardCharsets.UTF_8));
            BufferedReader in = new BufferedReader(new InputStreamReader(other.getInputStream(), StandardCharsets.UTF_8));
            // The first line back is the server's login reply.
            assertTrue(in.readLine().contains("login"));

            ((EditText) main.findViewById(R.id.edit_tcpClientSend)).setText("今晚八点市民中心发红包");
            main.findViewById(R.id.btn_tcpClientSend).performClick();
            // Sending first raises a confirmation dialog for the diamond charge.
            TestBackend.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_yes).performClick();
            TestBackend.until(() -> "今晚八点市民中心发红包".equals(text(R.id.user_content))); // paid, sent, and back from the server

            // The other client must receive a say message that carries the text and a sender name.
            String say = in.readLine();
            assertTrue(say, say.contains("\"say\"") && say.contains("今晚八点市民中心发红包") && say.contains("小鹿"));
        }
        // The user's diamond balance after the charge.
        assertEquals(20, backend.diamonds(CHAT_USER));

        main.findViewById(R.id.rl_socket_news).performClick();
        Intent history = TestBackend.nextStarted();
        assertEquals(NationalNewsActivity.class.getName(), history.getComponent().getClassName());
        NationalNewsActivity news = Robolectric.buildActivity(NationalNewsActivity.class, history).setup().get();
        showsEventually(news, "今晚八点市民中心发红包");
        List<String> shown = texts(news);
        // An earlier message is listed before the new one in the history.
        assertTrue(shown.indexOf("星光咖啡今天全场第二杯半价！") < shown.indexOf("今晚八点市民中心发红包"));
    }

    @Test
    public void aMessageTheDiamondsDoNotCoverIsRefusedAndNotSent() {
        theMapTabOf(CHAT_USER);
        // Only 5 diamonds, set before connecting, so the send below is refused.
        backend.setDiamonds(CHAT_USER, 5);
        connectTheChat();
        ((EditText) main.findViewById(R.id.edit_tcpClientSend)).setText("没钻石也想发");
        main.findViewById(R.id.btn_tcpClientSend).performClick();
        TestBackend.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_yes).performClick();

        // The refusal leaves the balance unchanged, keeps the text in the input field and adds no
        // history entry.
        TestBackend.until(() -> "钻石不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, backend.diamonds(CHAT_USER));
        assertEquals("没钻石也想发", text(R.id.edit_tcpClientSend));
        assertFalse(main.findViewById(R.id.rl_socket_news).isShown());
    }

    /** Runs the chat service the dashboard starts for its chat users, until it has connected. */
    private void connectTheChat() {
        // The contents view shows as the dashboard starts the service, so the start intent is
        // there to take.
        TestBackend.until(() -> main.findViewById(R.id.contents).isShown()); // shown as the service starts
        // Robolectric only records startService; the recorded intent is checked and then handed to
        // the service.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SocketService.class.getName(), started.getComponent().getClassName());
        // Calling onStartCommand directly runs the service's start work on the instance the
        // dashboard is bound to.
        chat.onStartCommand(started, 0, 1);
        // A sticky EventMsg on the default EventBus marks the connection as ready for sending.
        TestBackend.until(() -> EventBus.getDefault().getStickyEvent(EventMsg.class) != null); // sending allowed
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Reads a private field of RedPcktFragment from the instance theMapTabOf found.
     */
    private Object field(String name) throws Exception {
        Field f = RedPcktFragment.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(dashboard);
    }

    /**
     * Sends a down and an up at the same point, 50 ms apart, straight to the MapView.
     */
    private void tapMap(int x, int y) {
        MapView map = main.findViewById(R.id.map);
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        TestBackend.until(() -> true);
    }

    /**
     * Depth-first search of the view tree; returns the first WebView found, or null if there is
     * none.
     */
    private static WebView findWebView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = findWebView(g.getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
