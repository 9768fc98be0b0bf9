/*
 * Acts as the seeded SENDER and claims one user packet and one system packet through direct
 * backend posts. Each share is worked out from the wallet balance before and after the claim. The
 * test then opens 我的红包 from the Mine tab and checks that the claimed list shows both shares and
 * their sum. It checks that each row opens the matching details screen with the expected extras.
 * Last, it checks that the sent tab counts and totals SENDER's packets, and that a video packet
 * opens NewVideoActivity with its id. row() and find() search the whole window for a visible
 * TextView and then climb to its list item.
 */
package io.dcloud.H5A9C1555.code.mine.dynamic;

import static io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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
import io.dcloud.H5A9C1555.code.utils.SPUtils;

import java.math.BigDecimal;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The red packets a user claimed and sent, from the Mine tab's 我的红包, and what their rows open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class RedPacketHistoryTest {
    private static final int SENDER = 9002; // a seeded sender: packets 302 (type 1) and 502 (video, type 11)
    private TestBackend backend;

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void aClaimedAndASentPacketAreListedAndOpen() throws Exception {
        backend = TestBackend.start();
        ShopScreensAccess.signedInWithAFix(backend, "13100007722");
        // SENDER's session and id replace the signed-in ones in SPUtils, so every screen built
        // after this point loads SENDER's history.
        String token = backend.sessionOf(SENDER);
        SPUtils.getInstance().setLoginToken(token);
        SPUtils.getInstance().setUserId(SENDER);
        // the sender claims packet 301 of another user (星光咖啡), then the system packet 101
        BigDecimal before = new BigDecimal(backend.money(SENDER));
        // The open call returns a sign that the receive call must send back, so a claim takes
        // these two posts in this order.
        String sign = backend.post(token, "/api/m1/new-redbag/open", "longitude", "114.0579", "latitude", "22.5431",
                "type", "1", "id", "301").getAsJsonObject("data").get("sign").getAsString();
        backend.post(token, "/api/m1/redbag/new-receive", "sign", sign, "id", "301", "encrypted", "");
        BigDecimal afterUser = new BigDecimal(backend.money(SENDER));
        // The share is the wallet difference at two places; for example, 10.00 before and 11.40
        // after give "1.40". setScale(2) has no rounding mode, so it throws ArithmeticException if
        // the balance carries more than two places.
        String share = afterUser.subtract(before).setScale(2).toPlainString();
        // The system packet goes through new-open and new-sys-receive with type 3, a different
        // pair of endpoints from the user packet's.
        String sysSign = backend.post(token, "/api/m1/redbag/new-open", "longitude", "114.0579", "latitude", "22.5431",
                "type", "3", "id", "101").getAsJsonObject("data").get("sign").getAsString();
        backend.post(token, "/api/m1/redbag/new-sys-receive", "sign", sysSign, "id", "101", "encrypted", "", "type", "3");
        String sysShare = new BigDecimal(backend.money(SENDER)).subtract(afterUser).setScale(2).toPlainString();
        // The total of both claims, which the list is expected to show as "<sum> 金币" with a space
        // before 金币.
        String sum = new BigDecimal(backend.money(SENDER)).subtract(before).setScale(2).toPlainString();

        // the Mine tab's 我的红包 entry
        SPUtils.getInstance().setHome("1");
        SPUtils.getInstance().setMine("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_mine).performClick();
        ShopScreensAccess.showsEventually(main, "我的红包");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShopScreensAccess.tap(main, "我的红包");
        RedPacketDynamicActivity history = Robolectric.buildActivity(RedPacketDynamicActivity.class, TestBackend.nextStarted()).setup().get();

        // A claim row reads "收获 <share>金币", with no space before 金币, unlike the total checked
        // next.
        TestBackend.until(() -> texts(history).contains("收获 " + share + "金币"));
        assertTrue(texts(history).contains(sum + " 金币"));
        // the user's packet opens as one, with the share claimed
        row(history, "星光咖啡").performClick();
        Intent opened = TestBackend.nextStarted();
        assertEquals(RedPcktDtlActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("301", opened.getStringExtra("id"));
        // The user packet was opened with type 1, but its row passes type "3" as a string extra;
        // this test pins that mapping.
        assertEquals("3", opened.getStringExtra("type"));
        RedPcktDtlActivity details = Robolectric.buildActivity(RedPcktDtlActivity.class, opened).setup().get();
        ShopScreensAccess.showsEventually(details, share + "金币");
        // the system packet opens as a system packet, with its share
        row(history, "收获 " + sysShare + "金币").performClick(); // the newest claim, listed first
        Intent sysOpened = TestBackend.nextStarted();
        assertEquals(RedPcktSysDtlActivity.class.getName(), sysOpened.getComponent().getClassName());
        assertEquals("101", sysOpened.getStringExtra("id"));
        RedPcktSysDtlActivity sysDetails = Robolectric.buildActivity(RedPcktSysDtlActivity.class, sysOpened).setup().get();
        ShopScreensAccess.showsEventually(sysDetails, "领取后自动存入钱包");
        ShopScreensAccess.showsEventually(sysDetails, sysShare + "金币");

        // Switches to the sent tab, then waits for the sender's name to show there.
        history.findViewById(R.id.send_red_pcg).performClick();
        TestBackend.until(() -> texts(history).contains("阿杰"));
        assertEquals("2", ((TextView) history.findViewById(R.id.all_peplo_num)).getText().toString());
        // both sent packets show their sender, none the system's name
        assertEquals(texts(history).toString(), 2, java.util.Collections.frequency(texts(history), "阿杰"));
        // The sent total is formatted with a ¥ sign, a space and two decimals.
        assertEquals("¥ 5.00", ((TextView) history.findViewById(R.id.all_money)).getText().toString());
        row(history, "阿杰").performClick();
        Intent video = TestBackend.nextStarted();
        assertEquals(NewVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("502", video.getStringExtra("id"));
        // The default of 0 makes a missing "way" extra fail this check rather than pass.
        assertEquals(2, video.getIntExtra("way", 0));
    }

    /** The list row (rl_item) holding a text. */
    private static View row(RedPacketDynamicActivity history, String text) {
        View found = find(history.getWindow().getDecorView(), text);
        if (found == null) throw new AssertionError(text + " not on screen: " + texts(history));
        while (found.getId() != R.id.rl_item) found = (View) found.getParent();
        return found;
    }

    private static View find(View v, String text) {
        // Depth-first from the decor view, returning the first exact, visible match. The isShown()
        // test skips texts on hidden tabs or pages.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
