/*
 * Opens UserDetialsActivity for the seeded user 星光咖啡 while signed in as ME. It waits for the
 * profile name and for one item of each kind to be displayed. The follow control is checked before
 * and after a tap, against both the screen and the backend. Tapping a question row is then checked
 * to start DetialsActivity with that question's id. A TestBackend is started and stopped around
 * the test.
 */
package io.dcloud.H5A9C1555.code.news.details;

import static io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess.showsEventually;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import backend.TestBackend;
import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.home.home.question.detials.DetialsActivity;
import io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A user's page: the profile, their red packets, questions and tasks, and following them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class UserDetailsTest {
    private static final String ME = "13400007777";
    /** 星光咖啡: sender of packet 301, asker of question 201, publisher of task 301. */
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
    public void showsTheUsersItemsAndFollows() throws Exception {
        ShopScreensAccess.signedInWithAFix(backend, ME);
        // The page gets the user id as a String extra named "uid", built from the seeded id 9001.
        UserDetialsActivity page = Robolectric.buildActivity(UserDetialsActivity.class,
                new Intent().putExtra("uid", String.valueOf(STARLIGHT))).setup().get();

        showsEventually(page, "星光咖啡");
        // These three texts are a red packet, a question and a task of 星光咖啡. Each showsEventually
        // waits for its row to load.
        showsEventually(page, "星光咖啡开业大吉！到店第二杯半价，欢迎大家来坐坐。");
        showsEventually(page, "周末想带家人去喝早茶，市民中心附近有没有口碑好、不用排太久的茶楼？");
        showsEventually(page, "关注“星光咖啡”公众号，进入菜单领取新人券，截图上传。");
        // Before following, the button reads "关注Ta" and the fan count is "0", so after one follow
        // the count is expected to be exactly "1".
        assertEquals("关注Ta", ((TextView) page.findViewById(R.id.tv_conllect)).getText().toString());
        assertEquals("0", ((TextView) page.findViewById(R.id.tv_fans)).getText().toString());

        page.findViewById(R.id.ll_conllect).performClick();
        // The count only changes after the server replies, so the test polls until it reads "1".
        // It then checks the label and asks the backend whether the follow was recorded.
        TestBackend.until(() -> "1".equals(((TextView) page.findViewById(R.id.tv_fans)).getText().toString()));
        assertEquals("已关注Ta", ((TextView) page.findViewById(R.id.tv_conllect)).getText().toString());
        assertTrue(backend.follows(backend.userId(ME), STARLIGHT));

        // a question row opens the question
        ShopScreensAccess.tap(page, "周末想带家人去喝早茶，市民中心附近有没有口碑好、不用排太久的茶楼？");
        Intent next = TestBackend.nextStarted();
        assertEquals(DetialsActivity.class.getName(), next.getComponent().getClassName());
        // The question row passes its question id, "201", in the "id" extra.
        assertEquals("201", next.getStringExtra("id"));
    }
}
