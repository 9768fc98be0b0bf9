/*
 * Covers the withdrawal screen against a fresh backend where the user holds 30.00. In the first
 * test a listed amount above the balance is refused, 10 goes through and lowers the wallet to
 * 20.00, and the record screen shows it pending review. The second test starts from a session with
 * no mobile. It follows the server's bind prompt through the bind-phone screen, using an SMS code
 * read back from the backend, and then repeats the withdrawal. pick finds an amount tile by its
 * text, and pause spaces the taps apart.
 */
package io.dcloud.H5A9C1555.code.home.withdrawal;

import static io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess.showsEventually;
import static io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess.tap;
import static io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import backend.TestBackend;
import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.home.withdrawal.record.WithDraRecordActivity;
import io.dcloud.H5A9C1555.code.mine.setting.BindPhoneActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Withdrawing a listed amount after the reward video, the record of withdrawals, and binding a mobile first. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalTest {
    private static final String MOBILE = "13300007777";
    private static final String NEW_MOBILE = "13300008888";
    private TestBackend backend;

    @Before
    public void aUserWithThirtyYuan() {
        backend = TestBackend.start();
        ShopScreensAccess.signedInWithAFix(backend, MOBILE);
        // A wallet of 30.00 makes the 50 tile too much and the 10 tile fit.
        backend.setMoney(MOBILE, "30.00");
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void aListedAmountLowersTheWalletAndShowsInTheRecord() {
        // as the map dashboard's withdraw button starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawalActivity.class).putExtra("money", "30.00");
        // The money extra matches the wallet set above.
        WithdrawalActivity screen = Robolectric.buildActivity(WithdrawalActivity.class, intent).setup().get();
        showsEventually(screen, "可用余额：30.00");
        // 100 is one of the listed tiles, which shows the amount list has loaded.
        assertTrue(texts(screen).contains("100"));

        // the ok button plays the reward video (the stand-in finishes it) and then asks the server;
        // more than the wallet holds is refused
        pause();
        // Picking a tile fills the amount field with its value followed by 元.
        pick(screen, "50");
        assertEquals("50元", ((TextView) screen.findViewById(R.id.edit_money)).getText().toString());
        screen.findViewById(R.id.ok).performClick();
        // The refusal leaves the backend wallet at 30.00.
        TestBackend.until(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("30.00", backend.money(MOBILE));

        // Another pause before ok, because ok ignores a second tap that comes too soon.
        pause();
        pick(screen, "10");
        screen.findViewById(R.id.ok).performClick();
        // 30.00 − 10 = 20.00, both on the screen and on the server.
        showsEventually(screen, "可用余额：20.00");
        assertEquals("20.00", backend.money(MOBILE));
        // The confirmation dialog's title; the dialog is closed before the test moves on to the
        // record.
        TextView said = ShadowDialog.getLatestDialog().findViewById(R.id.tv_publick_title);
        assertEquals("提现申请已提交", said.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_publick_close).performClick();

        // The record link starts WithDraRecordActivity, and the test builds that screen from the
        // started intent.
        tap(screen, "记录");
        Intent next = TestBackend.nextStarted();
        assertEquals(WithDraRecordActivity.class.getName(), next.getComponent().getClassName());
        WithDraRecordActivity record = Robolectric.buildActivity(WithDraRecordActivity.class, next).setup().get();
        // The row shows the 10 withdrawn, with the pending-review status beside it.
        showsEventually(record, "¥10.00");
        assertTrue(texts(record).contains("待审核"));
    }

    @Test
    public void aUserWithoutAMobileIsSentToBindOneAndThenWithdraws() {
        // A backend session made without a mobile; its token replaces the one stored by the
        // @Before sign-in.
        String weChatUser = backend.sessionOf(null, 1);
        SPUtils.getInstance().setLoginToken(weChatUser);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawalActivity.class).putExtra("money", "0.00");
        // An empty wallet on screen; the refusal that follows still comes from the server.
        WithdrawalActivity screen = Robolectric.buildActivity(WithdrawalActivity.class, intent).setup().get();
        showsEventually(screen, "可用余额：0.00");
        pause();
        pick(screen, "10");
        screen.findViewById(R.id.ok).performClick();

        // the server's 1003 brings the prompt, whose 立即前往 opens the bind screen
        TestBackend.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_yes) != null);
        // The wait above passes only for a showing dialog that has tv_dialog_yes, so this lookup
        // finds the button.
        TextView go = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_yes);
        assertEquals("立即前往", go.getText().toString());
        go.performClick();
        Intent next = TestBackend.nextStarted();
        assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, next).setup().get();
        ((EditText) bind.findViewById(R.id.phone)).setText(NEW_MOBILE);
        // Once the code has been sent, the test reads it back from the backend for this mobile and
        // the bind_mobile purpose.
        bind.findViewById(R.id.get_code).performClick();
        TestBackend.until(() -> backend.smsCode(NEW_MOBILE, "bind_mobile") != null);
        ((EditText) bind.findViewById(R.id.code)).setText(backend.smsCode(NEW_MOBILE, "bind_mobile"));
        bind.findViewById(R.id.bind).performClick();
        // The bind screen finishes when binding succeeds. After that, both the stored mobile and
        // the backend session carry the new number.
        TestBackend.until(bind::isFinishing);
        assertEquals(NEW_MOBILE, SPUtils.getInstance().getMobile());
        assertEquals(NEW_MOBILE, backend.mobileOfSession(weChatUser));

        // bound, the same withdrawal goes through
        backend.setMoney(NEW_MOBILE, "10.00");
        pause();
        // No new pick: the 10 chosen before binding is still selected on the same screen instance.
        screen.findViewById(R.id.ok).performClick();
        // 10.00 − 10 leaves 0.00.
        TestBackend.until(() -> "0.00".equals(backend.money(NEW_MOBILE)));
    }

    /** Taps the amount tile that shows this value. */
    private static void pick(WithdrawalActivity screen, String value) {
        RecyclerView amounts = screen.findViewById(R.id.recyclerView);
        // Only tiles the RecyclerView has laid out count as children. If no child shows the value,
        // the test fails with every text on screen.
        for (int i = 0; i < amounts.getChildCount(); i++) {
            if (value.equals(((TextView) amounts.getChildAt(i).findViewById(R.id.text_money)).getText().toString())) {
                // The click goes to the tile's image view, not to its text.
                amounts.getChildAt(i).findViewById(R.id.image_item).performClick();
                return;
            }
        }
        throw new AssertionError("no amount " + value + " on screen: " + texts(screen));
    }

    /** A person's pause between two taps (the ok button ignores a second tap within a short time). */
    private static void pause() {
        // Two seconds of main-looper time, longer than the window in which ok ignores a repeat
        // tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
