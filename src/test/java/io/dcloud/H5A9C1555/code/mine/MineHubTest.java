/*
 * Exercises the Mine tab of MainActivity against a fresh backend. Through the API the user first
 * claims a packet, answers a question, takes a task and follows a user who follows back. The
 * backend clock then moves a day on, so this activity counts as yesterday. The test opens the tab,
 * steps through the three-part guide and compares each header figure with the backend. The opens
 * helpers pause, tap a label or view, and use started to check which screen the tap launched,
 * returning its intent so extras can be checked.
 */
package io.dcloud.H5A9C1555.code.mine;

import static io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess.showsEventually;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import backend.TestBackend;
import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.MainActivity;
import io.dcloud.H5A9C1555.code.home.signIn.SignInActivity;
import io.dcloud.H5A9C1555.code.home.task.TaskActivity;
import io.dcloud.H5A9C1555.code.mine.about.AppVersionActivity;
import io.dcloud.H5A9C1555.code.mine.collect.CollectFriendActivity;
import io.dcloud.H5A9C1555.code.mine.customer.CustomerServiceActivity;
import io.dcloud.H5A9C1555.code.mine.diamonds.DiamondMallActivity;
import io.dcloud.H5A9C1555.code.mine.dynamic.RedPacketDynamicActivity;
import io.dcloud.H5A9C1555.code.mine.invite.MyInvitationActivity;
import io.dcloud.H5A9C1555.code.mine.join.CooperationActivity;
import io.dcloud.H5A9C1555.code.mine.money.android.AMoneyActivity;
import io.dcloud.H5A9C1555.code.mine.money.android.AWithdrawalActivity;
import io.dcloud.H5A9C1555.code.mine.qestion.QestionTaskActivity;
import io.dcloud.H5A9C1555.code.mine.setting.PersonalInformationActivity;
import io.dcloud.H5A9C1555.code.mine.supplier.InstallationSuppliersActivity;
import io.dcloud.H5A9C1555.code.mine.task.OnLineTaskActivity;
import io.dcloud.H5A9C1555.code.mine.vipdetails.VipDetailsActivity;
import io.dcloud.H5A9C1555.code.news.details.UserDetialsActivity;
import io.dcloud.H5A9C1555.code.publicBean.bean.MyDataBean;
import io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess;
import io.dcloud.H5A9C1555.code.shopping.activity.BrowseRecordActivity;
import io.dcloud.H5A9C1555.code.shopping.activity.MyAddressActivity;
import io.dcloud.H5A9C1555.code.shopping.activity.MyCollectionActivity;
import io.dcloud.H5A9C1555.code.shopping.activity.RegularPurchaseListActivity;
import io.dcloud.H5A9C1555.code.shopping.order.MyOrderActivity;
import io.dcloud.H5A9C1555.code.shopping.refunds.AfterSaleReturnsActivity;
import io.dcloud.H5A9C1555.code.utils.SPUtils;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab: the first-run guide, the user's figures as the server works them out, and every entry. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp") // a tall screen, so the whole header lays out
public class MineHubTest {
    private static final String MOBILE = "13300002222";
    private TestBackend backend;
    /**
     * Built inside the test and read by shown and the opens helpers, so those only work after it
     * is set.
     */
    private MainActivity main;

    @Before
    public void start() {
        backend = TestBackend.start();
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void theHubShowsTheServersFiguresAndOpensItsEntries() throws Exception {
        ShopScreensAccess.signedInWithAFix(backend, MOBILE);
        SPUtils.getInstance().setHome("1"); // the Home tab's own guide was seen
        // The token and id are read after signing in; uid is the string form that the header and
        // the extras carry.
        String token = SPUtils.getInstance().getLoginToken();
        String uid = String.valueOf(backend.userId(MOBILE));
        // yesterday the user claimed a packet, answered a question, took a task and followed its sender, who follows back
        String sign = backend.post(token, "/api/m1/new-redbag/open", "longitude", "114.0579", "latitude", "22.5431",
                "type", "1", "id", "301").getAsJsonObject("data").get("sign").getAsString();
        backend.post(token, "/api/m1/redbag/new-receive", "sign", sign, "id", "301", "encrypted", "");
        backend.post(token, "/api/m1/question/create-answer", "id", "202", "contents", "地铁一号线最方便", "image", "");
        backend.post(token, "/api/m1/task-online/accept-task", "task_id", "302");
        backend.post(token, "/api/m1/user/concern", "uid", "9001");
        // User 9001 follows back through its own session, which gives the single fan shown later.
        backend.post(backend.sessionOf(9001), "/api/m1/user/concern", "uid", uid);
        // 24 × 3600 = 86400, one day counted in seconds, so everything above falls on yesterday.
        backend.advanceClock(24 * 3600);

        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The guide needs the tab to be selected first.
        main.findViewById(R.id.rb_mine).performClick();

        // the first-run guide: friends, then withdrawing, then the packets, questions and tasks row
        showsEventually(main, "这里是你的好友，关注和粉丝都在里面");
        ShopScreensAccess.tap(main, "点击任意处继续");
        showsEventually(main, "抢到的红包收益在这里提现");
        ShopScreensAccess.tap(main, "点击任意处继续");
        showsEventually(main, "你发的红包、问答和在线任务都在这里");
        ShopScreensAccess.tap(main, "点击任意处继续");
        // Finishing the last guide step stores "1" in the Mine guide value.
        assertEquals("1", SPUtils.getInstance().getMine());

        // The name ends in 2222, the last four digits of MOBILE.
        assertEquals("用户2222", shown(R.id.tv_name));
        assertEquals(uid, shown(R.id.tv_user_id));
        // One follow each way from the setup: the user follows 9001, and 9001 follows back.
        assertEquals("1", shown(R.id.tv_attention));
        assertEquals("1", shown(R.id.tv_fans));
        // Wallet and gold are compared with whatever the backend reports, not with fixed figures.
        assertEquals(backend.money(MOBILE), shown(R.id.tv_all_money));
        assertEquals("1.40", shown(R.id.tv_yesterday_money));
        assertEquals(backend.gold(MOBILE), shown(R.id.tv_today_gold));
        assertEquals("1", shown(R.id.tv_see_num));
        assertEquals("1", shown(R.id.tv_pull_task_num));
        assertEquals("1", shown(R.id.tv_tender_task_num));
        assertEquals("再发布100.00元升级为高级用户", shown(R.id.tv_ad_money));

        // the entries
        opens(R.id.iv_setting, PersonalInformationActivity.class);
        opens(R.id.iv_attention, CollectFriendActivity.class);
        // The avatar's intent carries the user's id as a string extra.
        assertEquals(uid, opens(R.id.iv_user_avatar, UserDetialsActivity.class).getStringExtra("uid"));
        // The VIP screen receives the whole MyDataBean.DataBean as a serializable extra, and its
        // uid is checked.
        assertEquals(uid, ((MyDataBean.DataBean) opens("会员特权", VipDetailsActivity.class).getSerializableExtra("bean")).getUid());
        assertEquals(3, opens("提现", AWithdrawalActivity.class).getIntExtra("num", 0));
        assertEquals(1, opens("我的余额（元）", AMoneyActivity.class).getIntExtra("num", 0));
        opens("我的红包", RedPacketDynamicActivity.class);
        opens("我的问答", QestionTaskActivity.class);
        opens("在线任务", OnLineTaskActivity.class);
        opens("每日签到", SignInActivity.class);
        opens("看视频赚金币", TaskActivity.class);
        assertEquals(1, opens("我的钱包", AMoneyActivity.class).getIntExtra("num", 0));
        assertEquals(0, opens("钻石商城", DiamondMallActivity.class).getIntExtra("num", -1));
        opens("邀请好友", MyInvitationActivity.class);
        opens("红包记录", RedPacketDynamicActivity.class);
        opens("商务合作", CooperationActivity.class);
        opens("厂商入驻", InstallationSuppliersActivity.class);
        opens("联系客服", CustomerServiceActivity.class);
        opens("版本信息", AppVersionActivity.class);
        String[] orders = {"全部订单", "待付款", "待发货", "待收货", "待评价"};
        // Order tabs: the label at index i opens MyOrderActivity with from = i, so 待发货 gives 2.
        for (int from = 0; from < orders.length; from++) {
            assertEquals(from, opens(orders[from], MyOrderActivity.class).getIntExtra("from", -1));
        }
        opens("退款/售后", AfterSaleReturnsActivity.class);
        opens("常购清单", RegularPurchaseListActivity.class);
        opens("我的收藏", MyCollectionActivity.class);
        opens("浏览足迹", BrowseRecordActivity.class);
        // The address list is reached with from = 2.
        assertEquals(2, opens("收货地址", MyAddressActivity.class).getIntExtra("from", -1));

        // Clearing the cache asks for confirmation first, and only the yes button brings the
        // success toast.
        ShopScreensAccess.tap(main, "清除缓存");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_yes).performClick();
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Reads the text of a TextView on the main screen.
     */
    private String shown(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Label variant: the label itself becomes the failure message.
     */
    private Intent opens(String label, Class<? extends Activity> screen) {
        pause();
        ShopScreensAccess.tap(main, label);
        return started(label, screen);
    }

    /**
     * View-id variant: with no label to show, the target screen's simple name becomes the failure
     * message.
     */
    private Intent opens(int id, Class<? extends Activity> screen) {
        pause();
        main.findViewById(id).performClick();
        return started(screen.getSimpleName(), screen);
    }

    /**
     * Takes the next started intent and requires its component to be the given screen.
     */
    private static Intent started(String what, Class<? extends Activity> screen) {
        Intent next = TestBackend.nextStarted();
        assertEquals(what, screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** A person's pause between two taps (the hub ignores a second tap within half a second). */
    private static void pause() {
        // A full second, longer than the half-second in which the hub ignores a repeat tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
