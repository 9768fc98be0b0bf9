/*
 * Registers a friend with my user id as the invite code and has that friend claim packet 301, all
 * through backend auth and packet posts. The invitation screen should then show the pending
 * rebate. Tapping save moves the rebate into my wallet, which is checked against both the balance
 * and the newest account entry. Finally, 邀请记录 → 本人邀请 opens the invitee list, where the friend's
 * row must span the full list width.
 */
package io.dcloud.H5A9C1555.code.mine.invite;

import static io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess.showsEventually;
import static io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.TestBackend;
import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess;
import io.dcloud.H5A9C1555.code.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Invitations and the rebate: a friend invited with my code claims a packet; I collect the rebate. */
@RunWith(RobolectricTestRunner.class)
public class MyInvitationTest {
    private static final String MOBILE = "13300002021";
    private static final String FRIEND = "13300002022";
    private TestBackend backend;

    @Before
    public void start() {
        backend = TestBackend.start();
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void collectingTheRebateMovesItToTheWallet() throws Exception {
        ShopScreensAccess.signedInWithAFix(backend, MOBILE);
        // The invite code is simply my backend user id as a string.
        String myCode = String.valueOf(backend.userId(MOBILE));
        // the friend registers with my invite code and claims a packet of 1.40
        backend.post("", "/api/m1/auth/send", "mobile", FRIEND, "type", "login");
        String friend = backend.post("", "/api/m1/auth/code-login", "mobile", FRIEND, "pcode", myCode,
                "verify_code", backend.smsCode(FRIEND, "login")).getAsJsonObject("data").get("token").getAsString();
        String sign = backend.post(friend, "/api/m1/new-redbag/open", "longitude", "114.0579", "latitude", "22.5431",
                "type", "1", "id", "301").getAsJsonObject("data").get("sign").getAsString();
        backend.post(friend, "/api/m1/redbag/new-receive", "sign", sign, "id", "301", "encrypted", "");
        // My balance is read after the friend's claim, so the later check isolates the collected
        // rebate.
        String before = backend.money(MOBILE);

        MyInvitationActivity invitations = Robolectric.buildActivity(MyInvitationActivity.class, new Intent()).setup().get();
        TextView toCollect = invitations.findViewById(R.id.now_get);
        // 0.14 is one tenth of the 1.40 the friend claimed (1.40 × 0.1 = 0.14), and the next line
        // checks that 1.40.
        TestBackend.until(() -> "0.14".equals(toCollect.getText().toString()));
        assertEquals("1.40", ((TextView) invitations.findViewById(R.id.get_friend_money)).getText().toString());

        invitations.findViewById(R.id.save).performClick();
        // After save, the pending rebate drops to 0.00 and the toast reports the amount stored.
        TestBackend.until(() -> "0.00".equals(toCollect.getText().toString()));
        assertEquals("已存入余额0.14元", ShadowToast.getTextOfLatestToast());
        // The result is compared as a string, so the backend's balance must keep the same scale as
        // before + 0.14 (for example, "5.00" becomes "5.14").
        assertEquals(new java.math.BigDecimal(before).add(new java.math.BigDecimal("0.14")).toPlainString(), backend.money(MOBILE));
        // The newest account entry comes first and carries the signed change.
        assertEquals("+0.14", backend.post(SPUtils.getInstance().getLoginToken(), "/api/m1/user/account-details/", "page", "1")
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("change_nums").getAsString());

        // 邀请记录 → 本人邀请 lists the friend
        tap(invitations, "邀请记录");
        // The records menu is a PopupWindow, which Robolectric's application shadow gives as the
        // latest one shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.oneself).performClick();
        ImInviteActivity invited = Robolectric.buildActivity(ImInviteActivity.class, TestBackend.nextStarted()).setup().get();
        showsEventually(invited, "本人邀请");
        showsEventually(invited, "用户2022");
        showsEventually(invited, "本人邀请：0人");
        // the friend's row lies at the list's width
        android.view.View list = invited.findViewById(R.id.swipe_target), row = ShopScreensAccess.shown(invited, "用户2022");
        while (row.getParent() != list) row = (android.view.View) row.getParent();
        assertEquals(list.getWidth(), row.getWidth());
    }
}
