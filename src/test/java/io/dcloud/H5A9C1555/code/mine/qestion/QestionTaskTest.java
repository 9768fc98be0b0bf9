/*
 * Checks the two lists of the my-questions screen for a seeded asker. The test logs in as that
 * user and posts an answer to question 202 through the API. It then opens the screen with no
 * extras and checks the posted list's contents and order. Finally it switches to the answered
 * page, where the single row spans the list and its details link opens DetialsActivity for 202.
 */
package io.dcloud.H5A9C1555.code.mine.qestion;

import static io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess.showsEventually;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import backend.TestBackend;
import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.home.home.question.detials.DetialsActivity;
import io.dcloud.H5A9C1555.code.mine.qestion.fragment.bid.QsAsTaskFragment;
import io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess;
import io.dcloud.H5A9C1555.code.utils.SPUtils;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** My questions: the questions the user posted and the ones it answered. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class QestionTaskTest {
    /** 星光咖啡, a seeded user: the asker of questions 201 and 203. */
    private static final int STARLIGHT = 9001;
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
    public void thePostedAndAnsweredListsShowTheUsersQuestions() throws Exception {
        // The seeded user's token and id go into SPUtils before the screen is built.
        String token = backend.sessionOf(STARLIGHT);
        SPUtils.getInstance().setLoginToken(token);
        SPUtils.getInstance().setUserId(STARLIGHT);
        // This answer to question 202 is what the answered page is expected to list, as its one
        // row.
        backend.post(token, "/api/m1/question/create-answer", "id", "202", "contents", "晚上十一点关门，停车走南门", "image", "");

        // opened from the Mine tab's 我的问答, which passes no extras
        QestionTaskActivity screen = Robolectric.buildActivity(QestionTaskActivity.class, new Intent()).setup().get();
        // The wait is on one posted title. The screen's texts are then collected once and
        // searched.
        showsEventually(screen, "福田附近哪家早茶最地道？");
        List<String> posted = ShopScreensAccess.texts(screen);
        // Order is checked by index. The bicycle question must be present and come before the
        // early-tea question, which must also be present.
        assertTrue(posted.toString(), posted.indexOf("二手自行车在哪里买比较靠谱？") >= 0
                && posted.indexOf("二手自行车在哪里买比较靠谱？") < posted.indexOf("福田附近哪家早茶最地道？"));
        assertTrue(posted.contains("5.00元"));
        // A question the user only answered must not show among the posted ones.
        assertFalse(posted.contains("深圳湾公园晚上几点关门？"));

        ShopScreensAccess.tap(screen, "参与的问答");
        showsEventually(screen, "深圳湾公园晚上几点关门？");
        RecyclerView answered = answeredList(screen);
        assertEquals(1, answered.getAdapter().getItemCount());
        // Equal widths catch a row that is laid out narrower than the list.
        assertEquals(answered.getWidth(), answered.getChildAt(0).getWidth()); // the row spans the list
        answered.getChildAt(0).findViewById(R.id.tv_look_task).performClick(); // 查看详情
        Intent open = TestBackend.nextStarted();
        assertEquals(DetialsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("202", open.getStringExtra("id"));
    }

    private static RecyclerView answeredList(QestionTaskActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Searches the fragments the manager holds for the first QsAsTaskFragment. Its
            // swipe_target view is taken as the answered list.
            if (f instanceof QsAsTaskFragment) return f.getView().findViewById(R.id.swipe_target);
        }
        throw new AssertionError("no 参与的问答 page");
    }
}
