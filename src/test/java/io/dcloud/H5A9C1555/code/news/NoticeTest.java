/*
 * Builds up notification history on the TestBackend by posting as three users: OTHER (signed in
 * through ShopScreensAccess) and the seeded users 星光咖啡 and 阿杰. It then opens MainActivity as 星光咖啡
 * and switches to the news tab. opened idles the main looper, taps a notice by its title, and
 * checks which activity started and with what extras. avatarOf searches the rows NoticeFragment
 * has laid out for a given title. The steps are ordered so that each action creates exactly one of
 * the notices that are then tapped.
 */
package io.dcloud.H5A9C1555.code.news;

import static io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess.showsEventually;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import backend.TestBackend;
import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.MainActivity;
import io.dcloud.H5A9C1555.code.home.home.question.detials.DetialsActivity;
import io.dcloud.H5A9C1555.code.home.home.task.detials.TaskDetialActivity;
import io.dcloud.H5A9C1555.code.home.reddetails.userpcg.RedPcktDtlActivity;
import io.dcloud.H5A9C1555.code.mine.audit.AuditListActivity;
import io.dcloud.H5A9C1555.code.mine.collect.CollectFriendActivity;
import io.dcloud.H5A9C1555.code.news.details.UserDetialsActivity;
import io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess;
import io.dcloud.H5A9C1555.code.shopping.activity.RefundDetailsActivity;
import io.dcloud.H5A9C1555.code.shopping.orderdetial.activity.received.GoodsReceivedDetialsActivity;
import io.dcloud.H5A9C1555.code.utils.SPUtils;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Notifications: what others did to a user's packet, question, answer, task and follows, and its orders, each opening its screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp") // a tall screen, so the list lays out the whole first page
public class NoticeTest {
    /**
     * The mobile of the user who acts on 星光咖啡's items. Its backend user id is later expected as
     * the uid of the answer avatar.
     */
    private static final String OTHER = "13400005555";
    /** 星光咖啡, a seeded user: the sender of packet 301, the asker of question 201, the publisher of task 301. */
    private static final int STARLIGHT = 9001;
    /** 阿杰, a seeded user: the asker of question 202, the publisher of task 302. */
    private static final int AJIE = 9002;
    private TestBackend backend;
    /**
     * Set once MainActivity is built, and shared by opened and avatarOf, which both search this
     * activity's views.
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
    public void eachNoticeOpensItsScreen() throws Exception {
        // This leaves OTHER's token in SPUtils, which is read on the next line and used as OTHER's
        // session for the backend.post calls.
        ShopScreensAccess.signedInWithAFix(backend, OTHER);
        String other = SPUtils.getInstance().getLoginToken();
        String starlight = backend.sessionOf(STARLIGHT);
        String ajie = backend.sessionOf(AJIE);

        // what others do to 星光咖啡's packet, question, answer and task, and a follow
        String sign = backend.post(other, "/api/m1/new-redbag/open", "longitude", "114.0579", "latitude", "22.5431",
                "type", "1", "id", "301").getAsJsonObject("data").get("sign").getAsString();
        backend.post(other, "/api/m1/redbag/new-receive", "sign", sign, "id", "301", "encrypted", "");
        backend.post(other, "/api/m1/question/create-answer", "id", "201", "contents", "华强北那家早茶也不错", "image", "");
        // 星光咖啡 answers question 202, which 阿杰 asked. 阿杰 adopts it and OTHER comments on it. Those
        // two steps give the "adopted" and "new comment" notices, both of which open question 202.
        String answer = backend.post(starlight, "/api/m1/question/create-answer", "id", "202", "contents", "地铁一号线最方便",
                "image", "").getAsJsonObject("data").get("id").getAsString();
        backend.post(ajie, "/api/m1/question/adopt", "id", answer);
        backend.post(other, "/api/m1/question/create-comment", "type", "1", "from_id", answer, "contents", "同意");
        // OTHER accepts and submits task 301, which 星光咖啡 published. This creates the "waiting for
        // your audit" notice.
        backend.post(other, "/api/m1/task-online/accept-task", "task_id", "301");
        backend.post(other, "/api/m1/task-online/commit-task", "task_id", "301", "content", "已关注，截图在此");
        // 星光咖啡 does 阿杰's task 302, and approveProof passes it. This creates the "task approved"
        // notice.
        backend.post(starlight, "/api/m1/task-online/accept-task", "task_id", "302");
        backend.post(starlight, "/api/m1/task-online/commit-task", "task_id", "302", "content", "已完成");
        backend.approveProof(302, STARLIGHT);
        // The user/concern call makes OTHER a follower of 星光咖啡, which creates the "new fan"
        // notice.
        backend.post(other, "/api/m1/user/concern", "uid", String.valueOf(STARLIGHT));
        // an order of 星光咖啡 ships, and its return is approved
        backend.post(starlight, "/api/m1/mall/save-user-address", "receive_name", "星光", "receive_mobile", "13800002222",
                "receive_address", "深南大道1号", "province", "440000", "city", "440300", "district", "440305",
                "pcd_name", "广东省_深圳市_南山区", "default", "1");
        // The address list is read back after saving, and its first entry is used as the order's
        // address.
        String address = backend.post(starlight, "/api/m1/mall/user-address").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        // The order uses the first available SKU of goods 1002, with number 1.
        String sku = backend.post(starlight, "/api/m1/mall/goods-info", "id", "1002").getAsJsonObject("data")
                .getAsJsonArray("availSku").get(0).getAsJsonObject().get("id").getAsString();
        String order = backend.post(starlight, "/api/m1/mall/order-new", "id", "1002", "attribute_id", sku, "number", "1",
                "address_id", address, "is_transform", "0").getAsJsonObject("data").get("order_no").getAsString();
        backend.post(starlight, "/api/m1/mall/order-settlement-new", "order_no", order);
        // The backend's clock is moved forward instead of waiting in real time. The after-sale
        // request is made only after this, once the order has shipped.
        backend.advanceClock(180); // shipped
        // An after-sale request of type 2. Advancing the clock again below is what produces the
        // "退款成功" notice.
        backend.post(starlight, "/api/m1/mall/apply-sale-after", "order_no", order, "type", "2", "refund_reason", "质量问题", "refund_evidence", "");
        backend.advanceClock(600); // approved

        // SPUtils now holds 星光咖啡's token and id, so MainActivity loads 星光咖啡's notices.
        SPUtils.getInstance().setLoginToken(starlight);
        SPUtils.getInstance().setUserId(STARLIGHT);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_news).performClick();
        // The refund notice is the last one created, so once it shows, the list has loaded with
        // every notice tapped below.
        showsEventually(main, "退款成功");

        Intent packet = opened("红包被领取", RedPcktDtlActivity.class);
        // The packet notice opens RedPcktDtlActivity with activity 3, way 2, type "1" and the
        // packet id "301".
        assertEquals(3, packet.getIntExtra("activity", 0));
        assertEquals("301", packet.getStringExtra("id"));
        assertEquals("1", packet.getStringExtra("type"));
        assertEquals(2, packet.getIntExtra("way", 0));
        // The question and answer notices all open DetialsActivity with the id of the question,
        // not of the answer. Both answer notices therefore carry "202".
        assertEquals("202", opened("你的回答被采纳", DetialsActivity.class).getStringExtra("id"));
        assertEquals("201", opened("你的问题有了新回答", DetialsActivity.class).getStringExtra("id"));
        assertEquals("202", opened("你的回答有了新评论", DetialsActivity.class).getStringExtra("id"));
        assertEquals("302", opened("你提交的任务审核通过", TaskDetialActivity.class).getStringExtra("task_id"));
        assertEquals("301", opened("有人提交了任务，等你审核", AuditListActivity.class).getStringExtra("task_id"));
        opened("新粉丝", CollectFriendActivity.class);
        assertEquals(order, opened("你的订单已发货", GoodsReceivedDetialsActivity.class).getStringExtra("order_id"));
        assertEquals(order, opened("退款成功", RefundDetailsActivity.class).getStringExtra("order_id"));

        // the avatar of the one who answered opens that user's page (not the question's)
        avatarOf("你的问题有了新回答").performClick();
        Intent user = TestBackend.nextStarted();
        assertEquals(UserDetialsActivity.class.getName(), user.getComponent().getClassName());
        // The uid extra is OTHER's backend id as a string, which shows that the row's avatar
        // points at the answerer.
        assertEquals(String.valueOf(backend.userId(OTHER)), user.getStringExtra("uid"));
    }

    /** Taps the notice with this title and returns the screen it started. */
    private Intent opened(String title, Class<?> screen) {
        // Idling the main looper for a second lets the previous tap and any list update finish
        // before the next notice is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShopScreensAccess.tap(main, title);
        Intent next = TestBackend.nextStarted();
        // The title is passed as the assertion message, so a failure names the notice whose screen
        // was wrong.
        assertEquals(title, screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The avatar in the notice row with this title. */
    private View avatarOf(String title) {
        // Only NoticeFragment instances are searched, and only rows that swipe_target has
        // currently laid out can match. This is why the test class sets a tall screen.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof NoticeFragment)) continue;
            RecyclerView list = f.getView().findViewById(R.id.swipe_target);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView shown = list.getChildAt(i).findViewById(R.id.tv_title);
                if (shown != null && title.equals(shown.getText().toString())) return list.getChildAt(i).findViewById(R.id.iv_img);
            }
        }
        // If no laid-out row shows this title, the search ends with an error that names the title.
        throw new AssertionError("no notice " + title);
    }
}
