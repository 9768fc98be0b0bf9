/*
 * Before each test, a fresh backend replacement starts, a user is signed in with a location fix,
 * and the main screen is built and waited on until CAFE shows and the server goes quiet. The tests
 * check the sub-tab order, then claim packets through open(), which taps a row, presses the
 * dialog's open button and returns the started intent. Each claim test builds that screen itself
 * from the intent and polls the server's state for the credited money or gold. rowOf and shows
 * find a laid-out list row by its exact text.
 */
package io.dcloud.H5A9C1555.code.home;

import static io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess.showsEventually;
import static io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.TestBackend;
import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.MainActivity;
import io.dcloud.H5A9C1555.code.home.reddetails.systempcg.RedPcktSysDtlActivity;
import io.dcloud.H5A9C1555.code.home.reddetails.userpcg.RedPcktDtlActivity;
import io.dcloud.H5A9C1555.code.home.video.NewVideoActivity;
import io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess;
import io.dcloud.H5A9C1555.code.utils.Constants;
import io.dcloud.H5A9C1555.code.utils.SPUtils;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Home tab: its sub-tabs, the nearby packets, claiming user, gold and video packets. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp") // a tall screen, so the list lays out every nearby packet
public class HomeTabTest {
    private static final String MOBILE = "13100001111";
    /**
     * CAFE is both the marker that the list has loaded and the row the user-packet test opens.
     */
    private static final String CAFE = "星光咖啡开业大吉！到店第二杯半价，欢迎大家来坐坐。";
    private TestBackend backend;
    private MainActivity main;

    @Before
    public void theHomeTabWithAFix() {
        backend = TestBackend.start();
        ShopScreensAccess.signedInWithAFix(backend, MOBILE);
        SPUtils.getInstance().setMobile(MOBILE);
        // Red_User is static and keeps its value across tests, since one test sets it to 2, so it
        // is reset here before each test.
        Constants.Red_User = 0; // a fresh process: the first claim goes straight to the server
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        showsEventually(main, CAFE);
        backend.untilQuiet(); // the list loads twice at start: a row tapped before the second reply is replaced by it
    }

    @After
    public void stop() {
        // stop drains the last requests and closes the screens' windows, so nothing from this test
        // runs in the next test's set-up.
        backend.stop();
    }

    @Test
    public void theTabShowsItsThreeSubTabsAndTheNearestPacketsFirst() {
        List<String> shown = texts(main);
        assertTrue(shown.containsAll(List.of("见者有份", "知识问答", "在线任务")));
        assertTrue("the system packet 0.26 km away comes before the café 0.85 km away",
                shown.indexOf("新人福利，见者有份") < shown.indexOf(CAFE));

        // the third sort tab puts the packets with the fewest shares left first
        ShopScreensAccess.tap(main, "红包");
        // The re-sorted list arrives asynchronously, so this waits instead of asserting. It also
        // passes once no text reading exactly the second name remains on screen.
        TestBackend.until(() -> texts(main).contains("阿杰") && (texts(main).indexOf("星光咖啡") < 0
                || texts(main).indexOf("阿杰") < texts(main).indexOf("星光咖啡")));
    }

    @Test
    public void aUserPacketIsCreditedOnceAndASecondClaimIsRefused() {
        // Robolectric records a started activity without launching it, so the test builds the
        // detail screen itself from the returned intent.
        Intent claim = open(CAFE, RedPcktDtlActivity.class);
        RedPcktDtlActivity packet = Robolectric.buildActivity(RedPcktDtlActivity.class, claim).setup().get();
        // Polling stops at the first change from "0.00", and the exact amount is then asserted, so
        // a wrong credit fails instead of timing out.
        TestBackend.until(() -> !"0.00".equals(backend.money(MOBILE)));
        assertEquals("1.40", backend.money(MOBILE));
        showsEventually(packet, "恭喜开业！");
        RecyclerView comments = packet.findViewById(R.id.swipe_target);
        // Climbs from the comment view up to the list's direct child, so the width compared is the
        // whole row's.
        View comment = comments.findViewById(R.id.comment);
        while (comment.getParent() != comments) comment = (View) comment.getParent();
        assertEquals(comments.getWidth(), comment.getWidth()); // the comment row spans the list

        Constants.Red_User = 2; // the app alternates: every other claim goes straight to the server
        // The same intent is claimed again in a second screen. The refusal toast and the balance
        // still at 1.40 show that the server credits a packet once per user.
        Robolectric.buildActivity(RedPcktDtlActivity.class, claim).setup();
        TestBackend.until(() -> "您已经领取过该红包".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1.40", backend.money(MOBILE));
    }

    @Test
    public void aGoldPacketAddsGold() {
        // The balance is read first because the expected value is this balance plus 8.89, e.g.
        // 10.00 before gives 18.89.
        String before = backend.gold(MOBILE);
        Intent claim = open("金币红包，商城可用", RedPcktSysDtlActivity.class);
        RedPcktSysDtlActivity detail = Robolectric.buildActivity(RedPcktSysDtlActivity.class, claim).setup().get();
        TestBackend.until(() -> !before.equals(backend.gold(MOBILE)));
        assertEquals(new java.math.BigDecimal(before).add(new java.math.BigDecimal("8.89")).toPlainString(), backend.gold(MOBILE));

        // back on the list, the packet's row is marked received
        View row = rowOf("金币红包，商城可用");
        // Until the detail screen's result returns, the received mark on the list row stays GONE.
        assertEquals(View.GONE, row.findViewById(R.id.iv_isReceive).getVisibility());
        TestBackend.until(() -> "领取成功，获得8.89金币".equals(ShadowToast.getTextOfLatestToast()));
        // Robolectric does not deliver results between built activities, so the detail screen's
        // result code and intent are handed to the main screen by hand.
        shadowOf(main).receiveResult(claim, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        TestBackend.until(() -> rowOf("金币红包，商城可用").findViewById(R.id.iv_isReceive).isShown());
    }

    @Test
    public void aVideoPacketShowsItsVideoCountsALikeOnceAndCredits() {
        Intent claim = open("莲花山看日落，看完视频领红包", NewVideoActivity.class);
        NewVideoActivity video = Robolectric.buildActivity(NewVideoActivity.class, claim).setup().get();
        // Waits until the player view exists and is shown before reading the like count.
        TestBackend.until(() -> video.findViewById(R.id.jz_video) != null && video.findViewById(R.id.jz_video).isShown());
        TextView likes = video.findViewById(R.id.tv_like_num);
        // The count starts at 0. One tap makes it 1, and a second tap is refused with a toast,
        // leaving it at 1.
        TestBackend.until(() -> "0".equals(likes.getText().toString()));
        video.findViewById(R.id.ll_like).performClick();
        TestBackend.until(() -> "1".equals(likes.getText().toString()));
        video.findViewById(R.id.ll_like).performClick();
        TestBackend.until(() -> "您已经点过赞了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", likes.getText().toString());
        TestBackend.until(() -> !"0.00".equals(backend.money(MOBILE)));
        // The video packet's credit is 1.26, starting from a balance of 0.00.
        assertEquals("1.26", backend.money(MOBILE));
    }

    /** The list's row that shows the text. */
    private View rowOf(String text) {
        // Only rows the list has laid out are its children, which is why the class asks for a tall
        // screen.
        ViewGroup list = main.findViewById(R.id.swipe_target);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (shows(row, text)) return row;
        }
        // Fails the test with the missing text instead of returning null.
        throw new AssertionError("no row shows " + text);
    }

    private static boolean shows(View v, String text) {
        // Matches the whole text exactly, searching depth first through the row's views.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Taps the packet's row, opens it in the dialog, and returns the screen the app starts for it. */
    private Intent open(String rowText, Class<? extends Activity> screen) {
        ShopScreensAccess.tap(main, rowText);
        // Waits for a dialog that has the open button; an earlier dialog without that button does
        // not count.
        TestBackend.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.iv_open) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_open).performClick();
        Intent next = TestBackend.nextStarted();
        // Fails when the app starts a different screen from the one this packet type expects.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }
}
