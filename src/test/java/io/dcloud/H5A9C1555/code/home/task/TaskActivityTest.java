/*
 * Drives the video-task screen against a fresh backend. Each tap on the video image plays a reward
 * that adds 0.50 gold on the server. The first reward's toast and the day's count of 1 are
 * checked, and nine more taps bring the count to the limit of ten. An eleventh tap only shows the
 * limit toast and leaves 505.00. userTimes reads the count back from the gold endpoint.
 */
package io.dcloud.H5A9C1555.code.home.task;

import static io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess.showsEventually;
import static org.junit.Assert.assertEquals;

import backend.TestBackend;
import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess;
import io.dcloud.H5A9C1555.code.utils.SPUtils;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Earn gold by watching videos: each watched video pays the day's video gold, ten a day. */
@RunWith(RobolectricTestRunner.class)
public class TaskActivityTest {
    private static final String MOBILE = "13100005555";
    private TestBackend backend;

    @Before
    public void signedIn() {
        backend = TestBackend.start();
        ShopScreensAccess.signedInWithAFix(backend, MOBILE);
        SPUtils.getInstance().setUserId(backend.userId(MOBILE));
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void aWatchedVideoAddsGoldAndCountsTowardTheDaysLimit() throws Exception {
        TaskActivity screen = Robolectric.buildActivity(TaskActivity.class).setup().get();
        showsEventually(screen, "点击观看视频即可获得 ¥0.5(每天只限10次)！");
        showsEventually(screen, "即日起邀请微信好友注册成功即可获得 ¥5快来邀请好友吧！");

        screen.findViewById(R.id.img_video).performClick();
        // Gold starts at 500.00, so one watched video brings it to 500.50.
        TestBackend.until(() -> "500.50".equals(backend.gold(MOBILE)));
        TestBackend.until(() -> "恭喜您获得1".equals(ShadowToast.getTextOfLatestToast()));
        // The server now counts one video for today.
        assertEquals("1", userTimes());

        for (int watched = 2; watched <= 10; watched++) {
            // The expected gold after this many videos. For watched = 2 it is 500.00 + 0.50 × 2 =
            // 501.00, and for 10 it is 505.00. toPlainString keeps two decimals, matching the
            // server's string.
            BigDecimal expected = new BigDecimal("500.00").add(new BigDecimal("0.50").multiply(BigDecimal.valueOf(watched)));
            screen.findViewById(R.id.img_video).performClick();
            // Each tap waits for its own total before the next one. expected is a new local each
            // turn, so the lambda can capture it.
            TestBackend.until(() -> expected.toPlainString().equals(backend.gold(MOBILE)));
        }
        assertEquals("10", userTimes());

        // the eleventh video of the day is not shown, and pays nothing
        screen.findViewById(R.id.img_video).performClick();
        // the tenth reward's own toast may still come after this one
        TestBackend.until(() -> ShadowToast.showedToast("每天只限十次！"));
        // Still 500.00 + 10 × 0.50; the eleventh tap added nothing.
        assertEquals("505.00", backend.gold(MOBILE));
    }

    /**
     * Posts for page 1 of the my-gold endpoint with the stored token and returns data.userTimes,
     * the day's watched count, as a string.
     */
    private String userTimes() throws Exception {
        return backend.post(SPUtils.getInstance().getLoginToken(), "/api/m1/mall/my-gold", "page", "1")
                .getAsJsonObject("data").get("userTimes").getAsString();
    }
}
