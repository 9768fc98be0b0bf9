/*
 * Drives the Home tab's paid-question screens and online-task screens against a local test
 * backend, with MainActivity built after sign-in before each test. Each test reaches a screen by
 * tapping list rows through ShopScreensAccess, then builds the next activity from the intent the
 * previous one started. It waits with TestBackend.until for asynchronous replies before asserting.
 * Results from child screens are handed back by hand with receiveResult. Side effects are checked
 * on the backend itself, such as the answerer's money and the recorded task proof.
 */
package io.dcloud.H5A9C1555.code.home;

import static io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess.showsEventually;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import backend.TestBackend;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.MainActivity;
import io.dcloud.H5A9C1555.code.home.home.question.detials.DetialsActivity;
import io.dcloud.H5A9C1555.code.home.home.question.reply.ReplyActivity;
import io.dcloud.H5A9C1555.code.home.home.task.detials.TaskDetialActivity;
import io.dcloud.H5A9C1555.code.home.home.task.detials.commit.CommintActivity;
import io.dcloud.H5A9C1555.code.home.home.task.systask.SystemTaskActivity;
import io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess;
import io.dcloud.H5A9C1555.code.utils.SPUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The Home tab's paid questions and online tasks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class QaTaskTest {
    /**
     * The signed-in answerer, whose balance the first test expects to rise, and whose task proof
     * the third test reads.
     */
    private static final String MOBILE = "13100002222";
    private TestBackend backend;
    /**
     * The home screen every test starts from. It is built in setup, so tests never build their
     * own.
     */
    private MainActivity main;

    @Before
    public void theHomeTabWithAFix() {
        backend = TestBackend.start();
        ShopScreensAccess.signedInWithAFix(backend, MOBILE);
        SPUtils.getInstance().setMobile(MOBILE);
        // setup() takes the activity through create, start and resume, which makes the Home tab
        // load its lists.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void aQuestionOpensWithItsAnswersTakesANewAnswerAndTheAskersAdoptionPaysTheAnswerer() {
        // The entry text appears only once the tab's data has loaded, so each tap waits for its
        // target text first.
        showsEventually(main, "知识问答");
        ShopScreensAccess.tap(main, "知识问答");
        showsEventually(main, "福田附近哪家早茶最地道？");
        ShopScreensAccess.tap(main, "福田附近哪家早茶最地道？");
        // The tapped row starts DetialsActivity, and the same intent is reused to build it, so the
        // details match the tapped question.
        Intent open = TestBackend.nextStarted();
        assertEquals(DetialsActivity.class.getName(), open.getComponent().getClassName());
        DetialsActivity details = Robolectric.buildActivity(DetialsActivity.class, open).setup().get();
        showsEventually(details, "推荐市民中心旁边的点都德，早上八点前去基本不用排队，虾饺和凤爪都不错。");
        // a user who did not ask the question sees no 采纳 button on the answers
        assertNull(acceptButton(details.findViewById(R.id.swipe_target)));

        // tv_message starts ReplyActivity for a result, which Robolectric records rather than
        // launching.
        details.findViewById(R.id.tv_message).performClick();
        Intent answer = shadowOf(details).getNextStartedActivityForResult().intent;
        ReplyActivity reply = Robolectric.buildActivity(ReplyActivity.class, answer).setup().get();
        ((EditText) reply.findViewById(R.id.ed_content)).setText("市民中心北区的茶楼也不错，环境安静。");
        // Submitting shows a confirm dialog, and its tv_commint button sends the answer.
        reply.findViewById(R.id.tv_content).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commint).performClick();
        // The wait ends when the latest dialog no longer has a tv_commint button, or when the
        // reply screen finishes.
        TestBackend.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_commint) == null || reply.isFinishing());
        // Result code 2 is delivered to the details screen as if ReplyActivity had returned it,
        // after which the new answer is expected to appear.
        shadowOf(details).receiveResult(answer, 2, new Intent());
        showsEventually(details, "市民中心北区的茶楼也不错，环境安静。");

        // the asker opens the question and adopts the new answer: the answerer is paid the reward
        SPUtils.getInstance().setLoginToken(backend.sessionOf(9001));
        // The login token now holds user 9001's session, so this second details screen for the
        // same question is seen by that user and shows the accept buttons.
        DetialsActivity asker = Robolectric.buildActivity(DetialsActivity.class, open).setup().get();
        showsEventually(asker, "市民中心北区的茶楼也不错，环境安静。");
        RecyclerView rows = asker.findViewById(R.id.swipe_target);
        // Rows bind asynchronously, so the first visible iv_accept may not exist yet.
        TestBackend.until(() -> acceptButton(rows) != null);
        acceptButton(rows).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commint).performClick();
        // The balance starts at "0.00", so any change signals that the adoption has been paid.
        TestBackend.until(() -> !"0.00".equals(backend.money(MOBILE)));
        assertEquals("2.00", backend.money(MOBILE));
    }

    @Test
    public void theCommentDialogLoadsTheNextPageBelowTheFirstEachTimeItOpens() throws Exception {
        // A session for user 9001 posts the extra comments straight to the API, before the UI is
        // opened.
        String token = backend.sessionOf(9001);
        // Ten comments, numbered 3 to 12, are posted. With the 13-row count below, this means the
        // fixture already holds two comments: 1 answer + 2 + 10 = 13.
        for (int i = 3; i <= 12; i++) {
            backend.post(token, "/api/m1/question/create-comment", "type", "1", "from_id", "1", "contents", "第" + i + "条评论");
        }
        showsEventually(main, "知识问答");
        ShopScreensAccess.tap(main, "知识问答");
        showsEventually(main, "福田附近哪家早茶最地道？");
        ShopScreensAccess.tap(main, "福田附近哪家早茶最地道？");
        DetialsActivity details = Robolectric.buildActivity(DetialsActivity.class, TestBackend.nextStarted()).setup().get();
        showsEventually(details, "推荐市民中心旁边的点都德，早上八点前去基本不用排队，虾饺和凤爪都不错。");
        // The dialog is opened twice. The second opening must again show only the first page plus
        // one loaded page, not carry on from the first opening.
        for (int opened = 0; opened < 2; opened++) {
            RecyclerView answers = details.findViewById(R.id.swipe_target);
            // Tapping the answer's row opens its comment dialog.
            answers.findContainingItemView(ShopScreensAccess.shown(details, "推荐市民中心旁边的点都德，早上八点前去基本不用排队，虾饺和凤爪都不错。")).performClick();
            // Dialogs from the first pass stay in the shown list, so the search keeps only a
            // showing dialog that has a swipeToLoadLayout.
            android.app.Dialog comments = ShadowDialog.getShownDialogs().stream()
                    .filter(d -> d.isShowing() && d.findViewById(R.id.swipeToLoadLayout) != null).findFirst().get();
            RecyclerView rows = comments.findViewById(R.id.swipe_target);
            // the answer sits above its comments: a page of ten comments makes eleven rows
            TestBackend.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 11);

            ((SwipeToLoadLayout) comments.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
            // After one load-more: 1 answer row + 10 + 2 comments = 13 rows.
            TestBackend.until(() -> rows.getAdapter().getItemCount() == 13);
            // The row just under the answer and the twelfth row hold these texts, so the second
            // page is appended below the first rather than replacing it.
            assertEquals("谢谢，周末去试试！", shownComment(rows, 1));
            assertEquals("第12条评论", shownComment(rows, 12));
            // Closing the dialog through rl_dissmiss readies the next pass to open it afresh.
            comments.findViewById(R.id.rl_dissmiss).performClick();
        }
    }

    private static String shownComment(RecyclerView rows, int position) {
        // Only bound rows have view holders, so the row is scrolled into range and the test waits
        // for layout before reading tv_content.
        rows.scrollToPosition(position);
        TestBackend.until(() -> rows.findViewHolderForAdapterPosition(position) != null);
        android.view.View row = rows.findViewHolderForAdapterPosition(position).itemView;
        return ((android.widget.TextView) row.findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void anAcceptedTaskTakesItsProofAndAComment() throws Exception {
        showsEventually(main, "在线任务");
        ShopScreensAccess.tap(main, "在线任务");
        showsEventually(main, "关注星光咖啡公众号并截图");
        ShopScreensAccess.tap(main, "关注星光咖啡公众号并截图");
        Intent open = TestBackend.nextStarted();
        assertEquals(TaskDetialActivity.class.getName(), open.getComponent().getClassName());
        TaskDetialActivity task = Robolectric.buildActivity(TaskDetialActivity.class, open).setup().get();
        // The text waits for the task's comments, which load after the screen opens.
        showsEventually(task, "新人券可以和其他优惠一起用吗？");

        // Accepting asks for confirmation, and tv_commint confirms it. The backend then holds a
        // proof entry for task 301 and this user.
        task.findViewById(R.id.tv_accept_task).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commint).performClick();
        TestBackend.until(() -> backend.proof(301, MOBILE) != null);

        // The proof button shows only once the acceptance has come back.
        TestBackend.until(() -> task.findViewById(R.id.ll_commint).isShown());
        task.findViewById(R.id.ll_commint).performClick();
        // CommintActivity is started for a result, and its intent is used to build the proof
        // screen.
        Intent send = shadowOf(task).getNextStartedActivityForResult().intent;
        CommintActivity proof = Robolectric.buildActivity(CommintActivity.class, send).setup().get();
        ((EditText) proof.findViewById(R.id.ed_content)).setText("已关注，截图见附件");
        RecyclerView pictures = proof.findViewById(R.id.recyclerView);
        // The first cell of the picture grid opens the picker, so the grid must have laid out at
        // least one child.
        TestBackend.until(() -> pictures.getChildCount() > 0);
        pictures.getChildAt(0).findViewById(R.id.grid_image_fiv).performClick();
        Intent gallery = shadowOf(proof).getNextStartedActivityForResult().intent;
        // Stands in for the picker's reply: RESULT_OK with a list holding one LocalMedia under
        // PictureConfig.EXTRA_RESULT_SELECTION.
        shadowOf(proof).receiveResult(gallery, android.app.Activity.RESULT_OK,
                new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, new ArrayList<>(List.of(screenshot()))));
        proof.findViewById(R.id.tv_content).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commint).performClick();
        // The proof's leading field changes to "2" once the submission is stored.
        TestBackend.until(() -> backend.proof(301, MOBILE).startsWith("2 "));
        // The expected form is "2", then the text, then a non-empty bracketed part for the
        // picture. The proof itself is the failure message, so a mismatch shows the actual value.
        assertTrue(backend.proof(301, MOBILE), backend.proof(301, MOBILE).matches("2 已关注，截图见附件 \\[.+\\]"));

        task.findViewById(R.id.ll_comment).performClick();
        // The comment input is a PopupWindow, not a dialog, so it is found through the
        // application's latest popup window.
        android.view.View window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) window.findViewById(R.id.ed_reply)).setText("截图要包含时间吗？");
        // tv_pull sends the typed comment, which should then appear on the task screen.
        window.findViewById(R.id.tv_pull).performClick();
        showsEventually(task, "截图要包含时间吗？");

        // the system-task button lists the system's own tasks
        main.findViewById(R.id.ll_sys_task).performClick();
        // The system-task button is on the main screen, and its click starts SystemTaskActivity.
        Intent system = TestBackend.nextStarted();
        showsEventually(Robolectric.buildActivity(SystemTaskActivity.class, system).setup().get(), "每日分享任务");
    }

    /**
     * Scans only the rows currently attached and returns the first visible iv_accept. It returns
     * null when no row shows one, which is how the non-asker case is detected.
     */
    private static android.view.View acceptButton(RecyclerView rows) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            android.view.View accept = rows.getChildAt(i).findViewById(R.id.iv_accept);
            if (accept != null && accept.isShown()) return accept;
        }
        return null;
    }

    private static LocalMedia screenshot() throws Exception {
        // Writes a 64×64 PNG into the app's files directory, so the picked media points at a real
        // image file.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "screenshot.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF1E88E5);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia(file.getAbsolutePath(), 0, 1, "image/png");
        // The compress path is set to the same file, so both the plain path and the compress path
        // name an existing image.
        media.setCompressPath(file.getAbsolutePath());
        return media;
    }
}
