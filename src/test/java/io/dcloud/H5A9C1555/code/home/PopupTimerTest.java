/*
 * Signs a fixture user into a local test backend, starts the main screen under Robolectric, and
 * checks two background effects of the Home tab. First it checks that the device details reach the
 * backend. Then, after about a minute of main-looper time, it checks that an intent for
 * LucencyActivity carries the server's popup offer. Each test gets its own backend, started in
 * start() and stopped in stop(). The popup intent found by startedPopup is then used to build the
 * popup screen, whose dialog and stored bonus are checked.
 */
package io.dcloud.H5A9C1555.code.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import backend.TestBackend;
import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.MainActivity;
import io.dcloud.H5A9C1555.code.publish.lucency.LucencyActivity;
import io.dcloud.H5A9C1555.code.publish.lucency.bean.PopupBean;
import io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess;
import io.dcloud.H5A9C1555.code.utils.SPUtils;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Background work of the Home tab: the device upload after the configuration, and the timed popup. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PopupTimerTest {
    /**
     * The same number is used for the fixture sign-in, for SPUtils, and as the key under which the
     * backend keeps the uploaded device record.
     */
    private static final String MOBILE = "13100002121";
    private TestBackend backend;

    @Before
    public void start() {
        backend = TestBackend.start();
        ShopScreensAccess.signedInWithAFix(backend, MOBILE);
        SPUtils.getInstance().setMobile(MOBILE);
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void theHomeTabSendsTheDeviceAndOpensTheServersPopupAtTheFirstListedSecond() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The upload has not necessarily reached the backend when setup() returns, so the test
        // polls until a resolution is recorded.
        TestBackend.until(() -> backend.device(MOBILE, "resolution") != null);
        // The expected size follows from the class qualifiers: xxhdpi is three pixels per dp, so
        // 360 dp × 3 = 1080 and 640 dp × 3 = 1920.
        assertEquals("1080×1920", backend.device(MOBILE, "resolution"));
        assertEquals("android", backend.device(MOBILE, "os_type"));

        // base_config popup_interval starts at 60: nothing before the minute, then the popup screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(58));
        // At 58 s the 60-second interval has not elapsed, so no popup may start; the 300 ms poll
        // still runs work already posted to the looper.
        assertNull(startedPopup(300));
        // Three more seconds brings the looper clock to 61 s, past the 60-second mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The wall-clock allowance is longer here because the popup data must come back from the
        // backend first.
        Intent popup = startedPopup(10000);
        // The offer travels as a serialized PopupBean under the "popupBean" extra.
        PopupBean.DataBean offer = ((PopupBean) popup.getSerializableExtra("popupBean")).getData();
        assertEquals("1", offer.getBonus());
        assertEquals("0.30", offer.getBonus_money());

        Robolectric.buildActivity(LucencyActivity.class, popup).setup();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertEquals("声悦 Air 真无线蓝牙耳机", ((TextView) shown.findViewById(R.id.goods_name)).getText().toString());
        assertEquals("仅需 ¥ 299.00", ((TextView) shown.findViewById(R.id.discount_price)).getText().toString());
        // Showing the popup stores the offer's bonus money, the same "0.30" read from the intent
        // above.
        assertEquals("0.30", SPUtils.getInstance().getAdBonusMoney());
    }

    /** The popup screen the app starts within this time, or null. */
    private static Intent startedPopup(long millis) {
        // The deadline is wall-clock time, not looper time. The do-while makes at least one pass
        // even for 0 ms, and 300 ms gives roughly fifteen 20 ms passes.
        long end = System.currentTimeMillis() + millis;
        do {
            // Runs whatever the looper has due, including replies posted back from background
            // work.
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                // Started intents for other screens are taken off the queue and dropped while
                // searching for the popup.
                if (LucencyActivity.class.getName().equals(next.getComponent().getClassName())) return next;
            }
            try {
                // The short sleep gives background threads time to post their results before the
                // next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupted sleep is turned into a test failure rather than being silently
                // ignored.
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
        return null;
    }
}
