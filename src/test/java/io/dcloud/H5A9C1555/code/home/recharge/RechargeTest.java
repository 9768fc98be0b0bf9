/*
 * Drives the recharge screen with Robolectric against a TestBackend started for each test, signed
 * in as one mobile. The screen shows the server's diamond offers and the user's diamond count. The
 * banner's first page starts a link under this backend's address, and the rules dialog loads its
 * text into a WebView. Choosing an offer and paying ends at the toast shown when WeChat is absent,
 * and the diamond count on the backend stays unchanged.
 */
package io.dcloud.H5A9C1555.code.home.recharge;

import static io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess.showsEventually;
import static io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess.tap;
import static io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import backend.TestBackend;
import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The diamond offers, the banner and the rules; paying goes to WeChat Pay, which never completes here. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
    private static final String MOBILE = "13300008888";
    private TestBackend backend;

    @Before
    public void start() {
        // Each test gets its own backend and signs the user in before any screen is built; stop()
        // shuts the backend down after the test.
        backend = TestBackend.start();
        ShopScreensAccess.signedInWithAFix(backend, MOBILE);
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void theOffersShowAndChoosingOneReachesWeChatPayUnpaid() {
        // as the map dashboard's recharge button starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class).putExtra("activity", 0);
        // setup() takes the activity through create, start and resume; showsEventually then waits
        // for the server-fed texts to appear.
        RechargeActivity screen = Robolectric.buildActivity(RechargeActivity.class, intent).setup().get();
        showsEventually(screen, "300钻石");
        assertTrue(texts(screen).contains("¥30"));
        showsEventually(screen, "10"); // the diamonds the user has

        // the banner opens its page
        ViewGroup pages = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.vp_item_goods_img)).getChildAt(0);
        // The view pager sits inside vp_item_goods_img, so its first child is the first banner
        // page, and that page is what gets clicked.
        pages.getChildAt(0).performClick();
        String link = TestBackend.nextStarted().getDataString();
        // The link is also the failure message. It must be rooted at this run's backend URL and
        // end in the banner page path.
        assertTrue(link, link.startsWith(backend.server.url()) && link.endsWith("/page/recharge_banner.html"));

        // the rules
        tap(screen, "充值说明");
        Dialog ruleDialog = null;
        // Keeps the last shown dialog that holds the rules WebView, and skips any other dialog the
        // screen has shown.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(R.id.texts) != null) ruleDialog = d;
        WebView rules = ruleDialog.findViewById(R.id.texts);
        // The rules text arrives asynchronously, so the test polls until the WebView has been
        // given loadDataWithBaseURL before it reads the HTML.
        TestBackend.until(() -> shadowOf(rules).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(rules).getLastLoadDataWithBaseURL().data.contains("钻石不可提现"));
        // The rules dialog is closed before the offers are tapped.
        ruleDialog.findViewById(R.id.finish).performClick();

        tap(screen, "300钻石");
        // Advances the main looper one second between choosing the offer and paying, so work
        // queued by the first tap runs before the second tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(screen, "立即充值");
        // Robolectric's device has no WeChat client, so paying stops at this toast. The user keeps
        // the 10 diamonds seen on screen.
        TestBackend.until(() -> "您还未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10, backend.diamonds(backend.userId(MOBILE)));
    }
}
