package io.dcloud.H5A9C1555.code.mine.diamonds;

import static io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess.showsEventually;
import static io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import backend.TestBackend;
import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.MainActivity;
import io.dcloud.H5A9C1555.code.home.recharge.RechargeActivity;
import io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess;
import io.dcloud.H5A9C1555.code.utils.SPUtils;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The diamond mall sells the next title and a membership for diamonds; too few diamonds lead to recharge. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class DiamondMallTest {
    private static final String MOBILE = "13100002121";
    private TestBackend backend;

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void diamondsBuyATitleAndAMembershipAndTooFewLeadToRecharge() throws Exception {
        backend = TestBackend.start();
        ShopScreensAccess.signedInWithAFix(backend, MOBILE);
        int uid = backend.userId(MOBILE);
        backend.setDiamonds(uid, 700);
        SPUtils.getInstance().setHome("1");
        SPUtils.getInstance().setMine("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_mine).performClick();
        showsEventually(main, "用户2121");

        // the Mine tab's 钻石商城 entry {num=0}: the title page, the balance, the titles
        DiamondMallActivity mall = fromTheMineTab(main);
        showsEventually(mall, "700");
        showsEventually(mall, "100");
        mall.findViewById(R.id.iv_gz).performClick();
        TitleRuleActivity rules = Robolectric.buildActivity(TitleRuleActivity.class, TestBackend.nextStarted()).setup().get();
        showsEventually(rules, "800");
        assertTrue(ShopScreensAccess.texts(rules).contains("20"));

        tap(mall, "100"); // the level-1 title
        assertEquals("是否确定购买该头衔？", confirm().getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_yes).performClick();
        TestBackend.until(() -> "购买成功，获得青铜称号".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(600, backend.diamonds(uid));
        tap(mall, "100"); // held now: only the next level may be bought
        assertEquals("当前级别不匹配，无法购买", confirm().getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        mall.finish();

        // opened again from 我的, which passes no level: the title held is known, and the tapped next level is what is sold
        DiamondMallActivity again = fromTheMineTab(main);
        showsEventually(again, "600");
        showsEventually(again, "100"); // the titles are listed: the member page's 300 is not the one tapped
        tap(again, "300"); // the level-2 title
        assertEquals("是否确定购买该头衔？", confirm().getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_yes).performClick();
        TestBackend.until(() -> "购买成功，获得白银称号".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(300, backend.diamonds(uid));
        String token = SPUtils.getInstance().getLoginToken();
        assertEquals(1, backend.post(token, "/api/m1/main/buy-times", "pay_type", "1", "level", "1").get("code").getAsInt());
        assertEquals(300, backend.diamonds(uid));

        // the member tab; no membership yet, so the purchase wording (IsVip still empty)
        tap(again, "会员充值");
        assertEquals(1, ((ViewPager) again.findViewById(R.id.viewpager)).getCurrentItem());
        tap(again, "月度会员");
        assertEquals("您将支付300个钻石购买会员权利吗？", confirm().getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_yes).performClick();
        TestBackend.until(again::isFinishing);
        assertEquals("开通会员成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.diamonds(uid));
        assertEquals("1", SPUtils.getInstance().getIsVip());

        // the Mine tab shows the membership
        MainActivity member = Robolectric.buildActivity(MainActivity.class).setup().get();
        member.findViewById(R.id.rb_mine).performClick();
        showsEventually(member, "用户2121");
        TestBackend.until(() -> shadowOf(((ImageView) member.findViewById(R.id.iv_vip)).getDrawable()).getCreatedFromResId() == R.drawable.yes_vip);

        // the map's 开通会员 entry {titleLevel, num=1}: 800 diamonds for a quarter, with none held
        DiamondMallActivity fromTheMap = open(new Intent().putExtra("titleLevel", 2).putExtra("num", 1));
        showsEventually(fromTheMap, "季度会员");
        tap(fromTheMap, "季度会员");
        assertEquals("您将支付800个钻石延续会员权利的时间吗？", confirm().getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_yes).performClick();
        TestBackend.until(() -> confirm() != null && "钻石余额不足".equals(confirm().getText().toString()));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_yes).performClick();
        assertEquals(RechargeActivity.class.getName(), TestBackend.nextStarted().getComponent().getClassName());
        assertEquals(0, backend.diamonds(uid));

        // the month bought runs out
        assertEquals(1, backend.post(token, "/api/m1/user/new-index").getAsJsonObject("data").get("is_member").getAsInt());
        backend.advanceClock(32 * 86400L);
        assertEquals(0, backend.post(token, "/api/m1/user/new-index").getAsJsonObject("data").get("is_member").getAsInt());
    }

    /** The Mine tab's 钻石商城 entry, tapped a person's pause after any earlier tap. */
    private static DiamondMallActivity fromTheMineTab(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(main, "钻石商城");
        return Robolectric.buildActivity(DiamondMallActivity.class, TestBackend.nextStarted()).setup().get();
    }

    private static DiamondMallActivity open(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiamondMallActivity.class).putExtras(extras);
        return Robolectric.buildActivity(DiamondMallActivity.class, intent).setup().get();
    }

    /** The message of the dialog shown last. */
    private static TextView confirm() {
        return ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message);
    }
}
