package io.dcloud.H5A9C1555.code.wallet;

import static io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import backend.TestBackend;
import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.MyApplication;
import io.dcloud.H5A9C1555.code.mine.invite.MyInvitationActivity;
import io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The invite poster: opened from 我的邀请, it shows the user's invite code and shares to WeChat. */
@RunWith(RobolectricTestRunner.class)
public class InvitePosterTest {
    private static final String MOBILE = "13300002020";
    private TestBackend backend;

    @Before
    public void start() {
        backend = TestBackend.start();
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** The poster opened the way 我的邀请's 去邀请 opens it, once the server has answered. */
    private ShareActivity poster() {
        ShopScreensAccess.signedInWithAFix(backend, MOBILE);
        MyInvitationActivity invitations = Robolectric.buildActivity(MyInvitationActivity.class, new Intent()).setup().get();
        tap(invitations, "去邀请");
        ShareActivity poster = Robolectric.buildActivity(ShareActivity.class, TestBackend.nextStarted()).setup().get();
        TestBackend.until(() -> poster.findViewById(R.id.iv_invitation).isShown());
        return poster;
    }

    @Test
    public void thePosterShowsMyInviteCode() {
        ShareActivity poster = poster();
        String code = String.valueOf(backend.userId(MOBILE));
        TestBackend.until(() -> code.equals(codeShown(poster)));
        assertTrue(ShopScreensAccess.texts(poster).contains("我的邀请码"));

        // 规则 shows the invitation rule from the server
        poster.findViewById(R.id.right_jl).performClick();
        TestBackend.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.texts) != null);
        WebView rule = ShadowDialog.getLatestDialog().findViewById(R.id.texts);
        assertTrue(shadowOf(rule).getLastLoadDataWithBaseURL().data.contains("邀请码"));
    }

    /** A share target tapped with no share listener set (ShareWeChat) ends at WeChat, which is not installed. */
    @Test
    public void sharingThePosterWithoutWeChatSaysSo() {
        ShareActivity poster = poster();
        // the app as a signed-in user starts it: its SDKs (WeChat's among them) are set up
        ((MyApplication) RuntimeEnvironment.getApplication()).onCreate();
        poster.findViewById(R.id.iv_invitation).performClick();
        ListView targets = ShadowDialog.getLatestDialog().findViewById(R.id.select_dialog_list);
        assertEquals("微信好友", targets.getAdapter().getItem(1));
        targets.performItemClick(null, 1, 1);
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertFalse(poster.isFinishing());
    }

    /** The characters of the code grid, in order. */
    private static String codeShown(Activity poster) {
        GridView grid = poster.findViewById(R.id.gridview);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            if (cell instanceof TextView && cell.isShown()) shown.append(((TextView) cell).getText());
        }
        return shown.toString();
    }
}
