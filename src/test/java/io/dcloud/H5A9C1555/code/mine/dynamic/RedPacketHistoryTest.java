package io.dcloud.H5A9C1555.code.mine.dynamic;

import static io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.TestBackend;
import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.home.reddetails.systempcg.RedPcktSysDtlActivity;
import io.dcloud.H5A9C1555.code.home.video.NewVideoActivity;
import io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess;
import io.dcloud.H5A9C1555.code.utils.SPUtils;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J23: the red packets a user claimed and sent, and what their rows open. */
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
        String token = backend.sessionOf(SENDER);
        SPUtils.getInstance().setLoginToken(token);
        SPUtils.getInstance().setUserId(SENDER);
        // the sender claims packet 301 of another user
        BigDecimal before = new BigDecimal(backend.money(SENDER));
        String sign = backend.post(token, "/api/m1/new-redbag/open", "longitude", "114.0579", "latitude", "22.5431",
                "type", "1", "id", "301").getAsJsonObject("data").get("sign").getAsString();
        backend.post(token, "/api/m1/redbag/new-receive", "sign", sign, "id", "301", "encrypted", "");
        String share = new BigDecimal(backend.money(SENDER)).subtract(before).setScale(2).toPlainString();

        RedPacketDynamicActivity history = Robolectric.buildActivity(RedPacketDynamicActivity.class).setup().get();

        TestBackend.until(() -> texts(history).contains("收获 " + share + "金币"));
        assertTrue(texts(history).contains(share + " 金币"));
        row(history, "收获 " + share + "金币").performClick();
        Intent opened = TestBackend.nextStarted();
        assertEquals(RedPcktSysDtlActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("301", opened.getStringExtra("id"));
        assertEquals("1", opened.getStringExtra("type"));
        RedPcktSysDtlActivity details = Robolectric.buildActivity(RedPcktSysDtlActivity.class, opened).setup().get();
        ShopScreensAccess.showsEventually(details, "领取后自动存入钱包");

        history.findViewById(R.id.send_red_pcg).performClick();
        TestBackend.until(() -> texts(history).contains("阿杰"));
        assertEquals("2", ((TextView) history.findViewById(R.id.all_peplo_num)).getText().toString());
        assertEquals("¥ 5.00", ((TextView) history.findViewById(R.id.all_money)).getText().toString());
        row(history, "阿杰").performClick();
        Intent video = TestBackend.nextStarted();
        assertEquals(NewVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("502", video.getStringExtra("id"));
        assertEquals(2, video.getIntExtra("way", 0));
    }

    /** The list row (rl_item) holding a text. */
    private static View row(RedPacketDynamicActivity history, String text) {
        View found = find(history.getWindow().getDecorView(), text);
        while (found.getId() != R.id.rl_item) found = (View) found.getParent();
        return found;
    }

    private static View find(View v, String text) {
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
