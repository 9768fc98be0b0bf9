/*
 * Tests the online-task screens against a backend seeded with users 9001 and 9002 and tasks 301
 * and 303. The first test posts a proof to task 301 through the API. The publisher then approves
 * it, which pays 1.50, and rejects 阿杰's proof with a reason that 阿杰 later reads in the notices.
 * The second test fills a twelve-place task with proofs to check paging and the reload after a
 * review, and that rejecting without a reason sends nothing. The third has 阿杰 give up task 303 and
 * checks that a later page does not bring it back. Rows are found by their exact visible text
 * among a RecyclerView's attached children, so the tall screen qualifier keeps more rows laid out.
 */
package io.dcloud.H5A9C1555.code.mine.task;

import static io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess.showsEventually;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import backend.TestBackend;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.MainActivity;
import io.dcloud.H5A9C1555.code.mine.audit.AuditListActivity;
import io.dcloud.H5A9C1555.code.mine.task.fragment.bid.OLBidTaskFragment;
import io.dcloud.H5A9C1555.code.shopping.ShopScreensAccess;
import io.dcloud.H5A9C1555.code.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My online tasks: the publisher reviews the proofs sent to a task; a participant gives up a task. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class OnLineTaskTest {
    private static final String MOBILE = "13500002424";
    /** 星光咖啡, a seeded user: the publisher of task 301. */
    private static final int STARLIGHT = 9001;
    /** 阿杰, a seeded user: sent a proof to task 301 and holds a place in task 303. */
    private static final int AJIE = 9002;
    /**
     * Whole task texts as seeded; rowOf and showsEventually match them exactly, not by substring.
     */
    private static final String TASK_301 = "关注“星光咖啡”公众号，进入菜单领取新人券，截图上传。";
    private static final String TASK_303 = "下载指定App，体验十分钟后在应用商店写一条不少于50字的评价。";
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
    public void anAcceptedProofPaysTheParticipantAndARefusedOneShowsItsReason() throws Exception {
        // Signs MOBILE in; its token is read back from SPUtils and used for the raw API calls.
        ShopScreensAccess.signedInWithAFix(backend, MOBILE);
        String participant = SPUtils.getInstance().getLoginToken();
        // The participant's side goes straight to the API, first accept and then commit, so only
        // the publisher's side is driven through screens.
        backend.post(participant, "/api/m1/task-online/accept-task", "task_id", "301");
        backend.post(participant, "/api/m1/task-online/commit-task", "task_id", "301", "content", "已关注，截图在此");

        // the publisher opens 在线任务 from the Mine tab and the review list of task 301
        signedInAs(STARLIGHT);
        OnLineTaskActivity tasks = Robolectric.buildActivity(OnLineTaskActivity.class, new Intent()).setup().get();
        showsEventually(tasks, TASK_301);
        rowOf(tasks.findViewById(R.id.swipe_target), TASK_301).findViewById(R.id.tv_look_task).performClick(); // 审核列表
        Intent open = TestBackend.nextStarted();
        assertEquals(AuditListActivity.class.getName(), open.getComponent().getClassName());
        // The task id travels as a String extra, not an int.
        assertEquals("301", open.getStringExtra("task_id"));
        AuditListActivity audit = Robolectric.buildActivity(AuditListActivity.class, open).setup().get();
        showsEventually(audit, "已关注，截图在此");
        // The second proof is the one seeded for 阿杰 on task 301.
        showsEventually(audit, "已关注并领取新人券");

        // 通过: the participant is paid the task's unit price, and the proof leaves the list
        rowOf(audit, "已关注，截图在此").findViewById(R.id.tv_right).performClick();
        // Confirms the approval in the dialog that the row's button opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commint).performClick();
        TestBackend.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_sucess_ok) != null);
        // Checked while the success dialog is still open, since the payment is already on the
        // backend by then.
        assertEquals("1.50", backend.money(MOBILE));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sucess_ok).performClick();
        // The proof leaves the list only after the success dialog is dismissed, so the test waits
        // for the reload.
        TestBackend.until(() -> !ShopScreensAccess.texts(audit).contains("已关注，截图在此"));

        // 不通过 with a reason picked from the list
        rejectWithReason(audit, "已关注并领取新人券", "用户信息不正确");
        // Polled because the rejection is sent after the reason dialog closes; the record pairs a
        // status with the chosen reason.
        TestBackend.until(() -> ("4 用户信息不正确").equals(backend.review(301, AJIE)));
        // A rejected proof leaves the participant's balance untouched.
        assertEquals("0.00", backend.money(AJIE));

        // the participant reads the reason in the notices
        signedInAs(AJIE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The news tab lists the notice that carries the rejection reason.
        main.findViewById(R.id.rb_news).performClick();
        showsEventually(main, "你提交的任务审核未通过");
        showsEventually(main, "关注星光咖啡公众号并截图，原因：用户信息不正确");
    }

    @Test
    public void reviewingALongListKeepsItsRowsAndAsksForEachReason() throws Exception {
        // a task with twelve places, each sent a proof: the review list has two pages
        String publisher = backend.sessionOf("13500002425", 1);
        // 12.00 covers twelve places at unit price 1, matching the total_price sent below.
        backend.setMoney("13500002425", "12.00");
        // The new task's id comes back under data.task_id and is used for every accept and commit.
        String id = backend.post(publisher, "/api/m1/task-online/release-task", "task_title", "转发海报",
                "task_content", "转发海报", "task_require", "截图", "unit_price", "1", "award_num", "12",
                "total_price", "12", "limited_num", "1", "end_time", String.valueOf(backend.now() + 86400),
                "latitude", "22.545", "longitude", "114.062", "address", "福田区", "overtime", "2",
                "audit_time", "48").getAsJsonObject("data").get("task_id").getAsString();
        // Each pass opens a taker session, so i = 1..12 gives numbers 13500003111 to 13500003122
        // with proofs 凭证1..凭证12.
        for (int i = 1; i <= 12; i++) {
            String taker = backend.sessionOf("135000031" + (10 + i), 1);
            backend.post(taker, "/api/m1/task-online/accept-task", "task_id", id);
            backend.post(taker, "/api/m1/task-online/commit-task", "task_id", id, "content", "凭证" + i);
            // Moves the clock between commits so no two proofs share a timestamp.
            backend.advanceClock(1);
        }
        SPUtils.getInstance().setLoginToken(publisher);
        SPUtils.getInstance().setUserId(backend.userId("13500002425"));
        OnLineTaskActivity tasks = Robolectric.buildActivity(OnLineTaskActivity.class, new Intent()).setup().get();
        showsEventually(tasks, "转发海报");
        rowOf(tasks.findViewById(R.id.swipe_target), "转发海报").findViewById(R.id.tv_look_task).performClick();
        AuditListActivity audit = Robolectric.buildActivity(AuditListActivity.class, TestBackend.nextStarted()).setup().get();
        RecyclerView list = audit.findViewById(R.id.swipe_target);
        // The first page holds ten of the twelve proofs.
        TestBackend.until(() -> list.getAdapter().getItemCount() == 10);
        SwipeToLoadLayout pull = (SwipeToLoadLayout) list.getParent();
        // Triggers a load-more the way pulling up would, fetching the remaining two.
        pull.setLoadingMore(true);
        TestBackend.until(() -> list.getAdapter().getItemCount() == 12);

        // 通过 the first proof: the list reloads from its first page, without the proof and without doubles
        rowOf(audit, "凭证1").findViewById(R.id.tv_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commint).performClick();
        TestBackend.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_sucess_ok) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sucess_ok).performClick();
        TestBackend.until(() -> rowOf(audit, "凭证1") == null);
        backend.untilQuiet();
        // After approving 凭证1, 11 proofs remain and the reload starts over from page one, so
        // exactly 10 rows show: not 11 kept from before, and not 21 with doubles.
        assertEquals(10, list.getAdapter().getItemCount());

        // 不通过 one proof with a reason, then another without choosing one: nothing is sent
        rejectWithReason(audit, "凭证2", "其他问题");
        TestBackend.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_sucess_ok) != null);
        // Dismissing the success dialog is what removes the rejected row, as with an approval.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sucess_ok).performClick();
        TestBackend.until(() -> rowOf(audit, "凭证2") == null);
        rowOf(audit, "凭证3").findViewById(R.id.tv_left).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commint).performClick();
        // Confirms the reason dialog without picking a reason; this must raise a toast and send
        // nothing.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertEquals("请选择原因", ShadowToast.getTextOfLatestToast());
        backend.untilQuiet();
        // 凭证3 belongs to i = 3, that is 13500003113; its record still holds the committed status
        // with an empty reason, so the refusal was never sent.
        assertEquals("2 ", backend.review(Integer.parseInt(id), backend.userId("13500003113")));
    }

    @Test
    public void aParticipantGivesUpAnAcceptedTask() throws Exception {
        signedInAs(AJIE);
        OnLineTaskActivity tasks = Robolectric.buildActivity(OnLineTaskActivity.class, new Intent()).setup().get();
        ShopScreensAccess.tap(tasks, "竞标的任务");
        showsEventually(tasks, TASK_303);
        RecyclerView bids = bidList(tasks);
        // Equal widths show that the row spans the whole list.
        assertEquals(bids.getWidth(), rowOf(bids, TASK_303).getWidth()); // the row spans the list
        ShopScreensAccess.tap(tasks, "放弃竞标");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commint).performClick();
        // The row goes only after the confirmed give-up has reached the server and the list has
        // reloaded.
        TestBackend.until(() -> !ShopScreensAccess.texts(tasks).contains(TASK_303));
        // Giving up leaves no review record for 阿杰 on task 303.
        assertNull(backend.review(303, AJIE));
        showsEventually(tasks, TASK_301); // the proof sent to task 301 stays under review

        // meanwhile 阿杰 takes ten new tasks, so the list has a second page; pulling up loads it
        String publisher = backend.sessionOf(MOBILE, 1);
        backend.setMoney(MOBILE, "10.00");
        for (int i = 1; i <= 10; i++) {
            String id = backend.post(publisher, "/api/m1/task-online/release-task", "task_title", "转发海报" + i,
                    "task_content", "转发海报" + i, "task_require", "截图", "unit_price", "1", "award_num", "1",
                    "total_price", "1", "limited_num", "1", "end_time", String.valueOf(backend.now() + 86400),
                    "latitude", "22.545", "longitude", "114.062", "address", "福田区", "overtime", "2",
                    "audit_time", "48").getAsJsonObject("data").get("task_id").getAsString();
            // Uses the int overload of sessionOf, since 阿杰 is a seeded user known by id.
            backend.post(backend.sessionOf(AJIE), "/api/m1/task-online/accept-task", "task_id", id);
        }
        SwipeToLoadLayout pull = (SwipeToLoadLayout) bids.getParent();
        pull.setLoadingMore(true);
        // Waits for the page request to finish before the list's contents are checked.
        TestBackend.until(() -> !pull.isLoadingMore());
        // the given-up task does not come back with the next page
        assertFalse(ShopScreensAccess.texts(tasks).contains(TASK_303));
        showsEventually(tasks, TASK_301);
    }

    /**
     * Switches the signed-in user by writing both the backend session token and the user id into
     * SPUtils.
     */
    private void signedInAs(int userId) {
        SPUtils.getInstance().setLoginToken(backend.sessionOf(userId));
        SPUtils.getInstance().setUserId(userId);
    }

    /**
     * Reaches the list inside the bid fragment, because the activity's own swipe_target may belong
     * to another page.
     */
    private static RecyclerView bidList(OnLineTaskActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof OLBidTaskFragment) return f.getView().findViewById(R.id.swipe_target);
        }
        throw new AssertionError("no 竞标的任务 page");
    }

    /** 不通过 on the proof's row, with the reason picked from the list and confirmed. */
    private static void rejectWithReason(AuditListActivity audit, String proof, String reason) {
        // The reject button opens a confirm dialog, and confirming it opens the reason dialog.
        rowOf(audit, proof).findViewById(R.id.tv_left).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commint).performClick();
        Dialog reasons = ShadowDialog.getLatestDialog();
        // Reasons load into the dialog after it opens, so the row is polled before it is clicked.
        TestBackend.until(() -> rowOf(reasons.findViewById(R.id.recyclerView), reason) != null);
        rowOf(reasons.findViewById(R.id.recyclerView), reason).performClick();
        reasons.findViewById(R.id.tv_ok).performClick();
    }

    /** The row of the screen's list that shows this text. */
    private static View rowOf(AuditListActivity screen, String text) {
        // Looks only in the activity's main list, never in any dialog.
        return rowOf(screen.findViewById(R.id.swipe_target), text);
    }

    /**
     * Checks only the children that are laid out now, and returns null when none matches; the
     * tests rely on that null to see a row removed.
     */
    private static View rowOf(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * Depth-first through nested ViewGroups, returning true on the first TextView whose whole text
     * equals the given text.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
